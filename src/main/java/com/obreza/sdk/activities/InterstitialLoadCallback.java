/*
 * Receives the result of an interstitial request started by AdvertActivity.loadInterstitialAd and
 * writes it to the shared static fields. Both outcomes clear the loading flag, so
 * loadInterstitialAd can run again.
 */
package com.obreza.sdk.activities;

import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdvertActivity advertActivity;

    public InterstitialLoadCallback(AdvertActivity advertActivity) {
        this.advertActivity = advertActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        // Nothing retries here after a failure; the next call to loadInterstitialAd starts a new
        // request.
        AdvertActivity.interstitialAd = null;
        AdvertActivity.interstitialAdLoading = false;

        String errorDomain = "domain: " + err.getDomain() + ", " + "code: " + err.getCode() + ", " + "message: " + err.getMessage();
        Logger.e("AdvertActivity", "Error: Interstitial Ad failed to load. " + errorDomain);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdvertActivity.interstitialAd = ad;
        AdvertActivity.interstitialAdLoading = false;

        Logger.d("AdvertActivity", "Interstitial Ad loaded");

        // Optional, for notifications of closure
        ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }
}
