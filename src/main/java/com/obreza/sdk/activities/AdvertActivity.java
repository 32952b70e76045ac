/*
 * Base activity that places an adaptive banner, preloads one interstitial and one native ad, and
 * shows the interstitial every N user actions before moving to the next screen. The interstitial,
 * the native ad, their loading flags and the pending destination are static, so all subclasses
 * share one of each across screens. Loads run asynchronously. InterstitialLoadCallback and
 * AdvertNativeAdListener store the results in these statics, and InterstitialFullScreenCallback
 * opens the pending screen after the ad closes. The loading and showing paths first check the
 * remove-ads purchase and skip ads when it is set.
 */
package com.obreza.sdk.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

import listeners.AdListenerImpl;

@SuppressLint("Registered")
public class AdvertActivity extends AbstractActivity {

    /**
     * Set while an interstitial request is in flight and cleared by InterstitialLoadCallback.
     * Together with a non-null interstitialAd, it keeps at most one interstitial requested at a
     * time.
     */
    public static boolean interstitialAdLoading = false;
    public static InterstitialAd interstitialAd = null;
    /**
     * Screen to open once the current ad flow ends. launchPendingActivity consumes and clears it,
     * so it opens only once.
     */
    public static Class pendingActivityClass = null;

    public static boolean nativeAdLoading = false;
    public static NativeAd mNativeAd = null;
    /**
     * Unlike mNativeAd, this is per instance: the time the last native request on this activity
     * started, used by the one-minute throttle in refreshNativeAd.
     */
    public long nativeAdLoadedTime = 0;
    /**
     * Called by AdvertNativeAdListener after a native ad is stored. When it is null, nothing is
     * notified.
     */
    protected NativeAdCallback mNativeAdCallback;

    public RelativeLayout bannerContainer;
    public AdView bannerAdView;
    public static boolean adWasClicked = false;
    
    protected static boolean isDirty = false;

    /**
     * Releases the shared native ad and nulls it so later checks see no ad. With no ad loaded, it
     * does nothing.
     */
    public static void destroyNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /**
     * Builds an anchored adaptive banner size from the window width in density-independent pixels.
     * For example, 1080 px at density 2.75 gives 392 dp, because the cast truncates 392.7.
     */
    public static AdSize getAdSize(Activity activity) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        final int adWidthPixels;

        // Only use getCurrentWindowMetrics on API 30+, otherwise fall back to the display bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adWidthPixels = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        final float density = displayMetrics.density;
        final int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }

    /**
     * Does nothing when the layout has no banner container; otherwise it clears any AdView and
     * hides the container.
     */
    public void removeBannerAdContainer() {
        if (this.bannerContainer == null) {
            return;
        }
        this.bannerContainer.removeAllViews();
        super.hideView(this.bannerContainer);
    }

    public void initializeBannerAd() {

        // The container is looked up before the purchase check so that removeBannerAdContainer can
        // hide it for ad-free users.
        this.bannerContainer = (RelativeLayout)findViewById(ResourceIds.id.bannerAdView);
        if (AppController.isRemovedAdsPurchased()) {
            removeBannerAdContainer();
            return;
        }


        if (this.bannerContainer == null) {
            return;
        }

        // Clearing first stops a second AdView from stacking up when this is called again on the
        // same activity.
        this.bannerContainer.removeAllViews();
        super.showView(this.bannerContainer);

        this.bannerAdView = new AdView(this);
        this.bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdSize adSize = getAdSize(this);
        this.bannerAdView.setAdSize(adSize);
        this.bannerAdView.setAdListener(new AdListenerImpl(1));

        this.bannerContainer.addView(this.bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAdView.loadAd(adRequest);
    }

    public void loadInterstitialAd() {
        // Returns early when ads are removed, a load is in flight or an ad is already waiting, so
        // repeated calls never stack requests.
        if (AppController.isRemovedAdsPurchased() || interstitialAdLoading || interstitialAd != null) {
            return;
        }

        interstitialAdLoading = true;

        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));
    }

    public void loadNativeAd() {
        if (AppController.isRemovedAdsPurchased()) {
            destroyNativeAd();
            return;
        }

        // Only the in-flight flag guards here, so a new request can replace an ad that is already
        // loaded. AdvertNativeAdListener destroys the old ad when the new one arrives.
        if (nativeAdLoading) {
            return;
        }

        nativeAdLoading = true;
        // Recorded when the request starts, not when it finishes, so refreshNativeAd measures from
        // the start of the last request.
        nativeAdLoadedTime = System.currentTimeMillis();

        AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(new AdvertNativeAdListener(this))
                .withAdListener(new AdListenerImpl(2))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Clears the pending class even when it was already null, so the same destination is never
     * opened twice.
     */
    public final void launchPendingActivity(){
        if (pendingActivityClass != null){
            new Switch().from (this).to(pendingActivityClass).go ();
        }
        pendingActivityClass = null;
    }

    public void showAdvertInCount(int count) {
        showAdvertInCount(count, null);
    }

    /**
     * Counts calls in the stored ADVERT_COUNT and shows the interstitial on every count-th call.
     * With count 3: stored 1 becomes 2 and the screen opens; 2 becomes 3; then 3 reaches 3, so the
     * counter resets to 1 and the ad shows. A count of 1 or less shows the ad on every call.
     */
    public void showAdvertInCount (int count, Class<?> activityToNavigate) {

        isDirty = false;

        // store the pending activity - dont launch activity until an advert completes
        pendingActivityClass = activityToNavigate;

        if (AppController.isRemovedAdsPurchased()) {
            launchPendingActivity();
            return;
        }

        Storage appStorage = Storage.getInstance ();
        int showAdIn = 0;

        int actionStore = appStorage.getInt ("ADVERT_COUNT", 1);

        // showAdIn only feeds the log message and stays 0 once the limit is reached.
        if (count > actionStore) {
            showAdIn = count - actionStore;
        }

        if (showAdIn != 0){
            Logger.d ("AdvertActivity", "Interstitial Ad will show in " + showAdIn + " actions");
        }

        if (actionStore >= count) {

            // reset the counter back to 1
            actionStore = 1;

            appStorage
                    .storeInt ("ADVERT_COUNT", actionStore);

            // play the advert
            if (interstitialAd != null){
                interstitialAd.show (this);
            }
            else {
                // With no ad ready, this starts a load for next time and navigates now instead of
                // waiting.
                loadInterstitialAd ();
                launchPendingActivity();
            }

        } else {
            // counter as not reached limit yet so just increment
            actionStore++;
            appStorage
                    .storeInt ("ADVERT_COUNT", actionStore);
            launchPendingActivity();
        }
    }

    /** onPause Activity lifecycle event */
    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
    }

    /** onResume Activity lifecycle event */
    @Override
    public void onResume() {
        super.onResume();

        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }

        // The remove-ads button is optional, and layouts without it skip the rest. Its visibility
        // is checked again on every resume, so it hides after a purchase made while this screen
        // was in the background.
        final TextView btnRemoveAds = findViewById(ResourceIds.id.btnAdfree);
        if (btnRemoveAds == null){
            return;
        }

        if (!AppController.isRemovedAdsPurchased()) {
            FontHelper.getInstance().applyTextView(this, ResourceIds.id.btnAdfree, "noads.ttf");
            Buttons.init(this, ResourceIds.id.btnAdfree, this);

            super.showView(btnRemoveAds);
        }
        else {
            super.hideView(btnRemoveAds);
        }
    }

    /** onDestroy Activity lifecycle event */
    @Override
    public void onDestroy() {
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Skips while a request is in flight or while under 60,000 ms have passed since the last
     * request started. At 30 s nothing happens; at 61 s a new load starts. A fresh instance holds
     * time 0, so its first call loads.
     */
    public void refreshNativeAd(){
        if(nativeAdLoading){
            return;
        }

        long timeElapsed = System.currentTimeMillis() - nativeAdLoadedTime;
        if (timeElapsed < (60 * 1000)){
            return;
        }

        Logger.d ("AdvertActivity", "Refreshing Native Ad");

        loadNativeAd();
    }

    /**
     * Called by AdvertNativeAdListener after mNativeAd has been replaced.
     */
    public interface NativeAdCallback {
        void onNativeAdLoaded();
    }

}
