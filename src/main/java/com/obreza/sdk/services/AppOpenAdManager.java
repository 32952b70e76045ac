package com.obreza.sdk.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.billing.AppOpenLoadCallback;

import com.obreza.sdk.SDKAppController;
import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {
    public final GoogleMobileAdsConsentManager consentManager;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;
    public long lastShownTime = 0;

    public AppOpenAdManager() {
      consentManager = GoogleMobileAdsConsentManager.getInstance(SDKAppController.getInstance().getApplicationContext());
    }

    public boolean isAppOpenAdTimedOut(){

        // True while fewer than ten minutes (600000 ms) have passed since lastShownTime, which
        // starts at 0.
        return (System.currentTimeMillis() - lastShownTime) < 10 * 60 * 1000;

    }

    /** Load an ad. */
    public void loadAppOpenAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        // A loaded ad is kept for up to four hours.
        if (isLoadingAd) {
            return;
        }else if (appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L) {
            return;
        }

        // Set before the asynchronous load so that calls made in the meantime return at the first
        // check.
        isLoadingAd = true;
        AppOpenAd.load(
                context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(),
                new AppOpenLoadCallback(this));
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Show the ad if one isn't already showing. */
    public void showAdIfAvailable(@NonNull final Activity activity) {
        // Fall back to a default completion listener when none is given.
        showAdIfAvailable(
                activity,
                () -> {});
    }

    /** Show the ad if one isn't already showing. */
    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Logger.d("AppOpenAdManager", "App Open Ad is already showing");
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (appOpenAd == null || (new Date()).getTime() - loadTime >= 14400000L) {
            Logger.d("AppOpenAdManager", "App Open Ad is not ready yet");
            // The listener runs at once when no ad is ready, so the caller never waits on a load.
            onShowAdCompleteListener.onShowAdComplete();
            // Loading needs stored consent that allows ad requests.
            if (consentManager.canRequestAds()) {
                loadAppOpenAd(activity);
            }
            return;
        }

        // The callback is attached before show so that dismissal and failure reset the state here.
        appOpenAd.setFullScreenContentCallback(
                new AppOpenAdCallback(this, onShowAdCompleteListener, activity));
        // Set before show so that a second call during display returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
