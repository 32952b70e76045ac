/*
 * Receives each loaded native ad, destroys the previously shared one, stores the new ad in the
 * static field of AdvertActivity, clears the loading flag, and then calls the requesting
 * activity's callback if it has one.
 */
package com.obreza.sdk.activities;

import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdvertNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdvertActivity advertActivity;

    public AdvertNativeAdListener(AdvertActivity advertActivity) {
        this.advertActivity = advertActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdvertActivity.destroyNativeAd();

        Logger.d("AdvertActivity", "Native Ad loaded");
        AdvertActivity.mNativeAd = nativeAd;
        AdvertActivity.nativeAdLoading = false;
        if (this.advertActivity.mNativeAdCallback != null) {
            this.advertActivity.mNativeAdCallback.onNativeAdLoaded();
        }
    }
}
