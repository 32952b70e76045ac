/*
 * Tracks the lifecycle of a shown interstitial. Showing sets the app-wide isShowingInterstitialAd
 * flag. Dismissal and show failure both clear that flag, drop the spent ad, request the next one,
 * and open the pending screen through the activity that requested the load.
 */
package com.obreza.sdk.activities;

import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixlemex.scrabblesolver.AppController;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialFullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Logger.d("AdvertActivity", "Interstitial Ad was dismissed");
        AppController.getInstance().isShowingInterstitialAd = false;
        // Nulling the ad must happen before loadInterstitialAd, since that method returns early
        // while an ad is still held.
        AdvertActivity.interstitialAd = null;
        loadCallback.advertActivity.loadInterstitialAd();
        loadCallback.advertActivity.launchPendingActivity();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError err) {
        Logger.e("AdvertActivity", "Error: Interstitial Ad failed to show. " + err.getMessage());
        AppController.getInstance().isShowingInterstitialAd = false;
        AdvertActivity.interstitialAd = null;
        loadCallback.advertActivity.loadInterstitialAd();
        loadCallback.advertActivity.launchPendingActivity();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Logger.d("AdvertActivity", "Interstitial Ad was shown");
        AppController.getInstance().isShowingInterstitialAd = true;
    }
}
