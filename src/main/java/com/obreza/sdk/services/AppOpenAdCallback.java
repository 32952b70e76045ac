/*
 * Reacts to the full-screen events of one shown app open ad by updating the shared state fields of
 * the AppOpenAdManager that created it. Dismissal and failure both clear the ad, end the showing
 * state and tell the caller's listener the show is over. Both then start a new load when consent
 * allows, while a successful show records its time.
 */
package com.obreza.sdk.services;

import android.app.Activity;

import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdManager.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, AppOpenAdManager.OnShowAdCompleteListener listener, Activity activity) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the used ad so that a new one gets loaded.
        manager.appOpenAd = null;
        // isShowingAd must be reset here, since showAdIfAvailable returns early while it is true.
        manager.isShowingAd = false;

        Logger.d("AppOpenAdManager", "App Open Ad was dismissed");
        // The listener runs before the reload starts, so the caller continues without waiting for
        // a new ad.
        listener.onShowAdComplete();

        // loadAppOpenAd returns early while an ad under four hours old is held, so clearing
        // appOpenAd above is what lets this reload proceed.
        if (manager.consentManager.canRequestAds()) {
            manager.loadAppOpenAd(activity);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Drop the used ad so that a new one gets loaded.
        manager.appOpenAd = null;
        manager.isShowingAd = false;

        Logger.e("AppOpenAdManager", "Error: App Open Ad failed to show: " + adError.getMessage());
        listener.onShowAdComplete();

        if (manager.consentManager.canRequestAds()) {
            manager.loadAppOpenAd(activity);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The recorded time feeds isAppOpenAdTimedOut, which stays true for ten minutes after this
        // point.
        Logger.d("AppOpenAdManager", "App Open Ad was shown");
        // Record the timestamp of when the ad was shown
        manager.lastShownTime = System.currentTimeMillis();
    }
}
