/*
 * Shows full-screen interstitial adverts through the Google Mobile Ads SDK and then opens a
 * follow-up activity. The constructor starts the first load. The load callback stores the advert
 * and attaches the full-screen callback. When the advert is dismissed or fails to show, that
 * callback opens the class held in mClosedClass, clears the advert and loads the next one. Callers
 * go through showAdvertInCount, which uses a counter kept in Storage to decide whether an advert
 * is due, or through doAdvertCall and showAdvertWithPassback, which try to show one at once.
 * Nothing loads or shows while PurchaseActivity.IS_ADFREE is set.
 */
package com.obreza.sdk.utils.helpers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obreza.sdk.activities.PurchaseActivity;
import com.obreza.sdk.utils.KeithLog;
import com.obreza.sdk.utils.Storage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdvertHelper {
    public boolean mAdFreeSet = false;
    /**
     * Set from the purchase flag only in showAdvertInCount; showAdvertForActivity reads it just
     * for a log line.
     */
    public boolean mAdFree = false;
    /**
     * Used as the load context and, cast to Activity, to show adverts and start the follow-up
     * screen, so the show paths expect an Activity here.
     */
    public Context context;
    public AdvertHelper advertHelper;
    /**
     * Advert ready to show; null until a load succeeds and again after each show or show failure,
     * since a loaded interstitial is used once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, so each new instance replaces the unit used by every later load, including loads
     * started by older instances.
     */
    public static String adUnitId;
    /**
     * Activity class to open once the current advert closes; cleared after it opens, so it opens
     * only once.
     */
    public Class<?> mClosedClass = null;


    /**
     * Stores the unit in the shared static field, initialises the Mobile Ads SDK and starts the
     * first load. The callback fields further down are initialised before this body runs, so this
     * load already has its listener.
     */
    public AdvertHelper(Context context, String api, String adUnitId) {
        this.context = context;
        AdvertHelper.adUnitId = adUnitId;
        if (!mAdFree) {
            this.context = context;
            MobileAds.initialize(this.context);
            requestNewAdmobInterstitial();
        } else {
            KeithLog.debug("[AdvertHelper]->AdFree");
        }
    }


    public static void onResume() {

    }

    public static void onStart() {

    }

    public static void onPause() {

    }

    public void resetAdvertStatus() {
    }

    public boolean checkIsAdFree() {
        // Reads the static purchase flag on every call, so a purchase made later stops further
        // loads and shows.
        return PurchaseActivity.IS_ADFREE;

    }


    public void doAdvertCall(boolean canNotifyUser) {
        // Leads through requestNewInterstitial and showAdvertWithPassback to an immediate show
        // attempt, with no counter check and no follow-up screen.
        requestNewInterstitial(canNotifyUser);
    }


    public static void requestNewInterstitial() {
    }

    public void requestNewAdmobInterstitial() {
        try {
            boolean isAdFree = checkIsAdFree();

            if (!isAdFree) {
                // The result arrives later in interstitialAdLoadCallback. Any exception from
                // building or starting the load is caught and dropped, so callers never see a
                // failure.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, interstitialAdLoadCallback);
            }
        } catch (Exception e) {

        }
    }

    public void requestNewInterstitial(boolean canNotifyUser) {
        KeithLog.debug("[AdvertHelper]->Show Admob Passback");
        showAdvertWithPassback((Activity) context);
    }


    public void showAdMobAdvert() {
        try {
            KeithLog.debug("[AdvertHelper]->Show Admob");
            if (!checkIsAdFree()) {
                // If no advert has loaded yet, a load starts instead, nothing is shown on this
                // call and the follow-up screen opens now.
                if (interstitialAd != null) {
                    KeithLog.debug("[AdvertHelper]-->Admob full page show");
                    // The full-screen callback later opens mClosedClass and loads the next advert.
                    interstitialAd.show((Activity) context);
                } else {
                    requestNewAdmobInterstitial();
                    if (mClosedClass != null) {
                        new Switch().from((Activity) context).to(mClosedClass).go();
                        mClosedClass = null;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean isCached() {
        return false;
    }


    public InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            interstitialAd = ad;

            // Attaching this callback is what later opens mClosedClass and starts the next load
            // after this advert.
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            interstitialAd = null;
            // A new load starts straight away, once per failure, so loading keeps repeating while
            // the SDK keeps failing.
            requestNewAdmobInterstitial();
        }
    };

    /**
     * Show Advert in a count specified will only show if passed into showAdvertInCount()
     *
     * @param adCount      Integer
     * @param closedClass  Activity to switch to after the advert, may be null
     */
    public void showAdvertInCount(int adCount, Class<?> closedClass) {

        // The catch below drops any exception, for example when context is not an Activity, and
        // the follow-up screen then does not open.
        try {
            // Set before the checks so the full-screen callback can open it after an advert; the
            // other branches open closedClass directly.
            mClosedClass = closedClass;
            KeithLog.debug("[AdvertHelper]--> showAdvertInCount");
            boolean isAdFree = checkIsAdFree();
            mAdFree = isAdFree;

            if (!isAdFree) {
                // A missing counter reads as 1, the start of a cycle.
                int storedCount = Storage.getInstance().getInt("ADVERT_COUNT", 1);

                KeithLog.debug("[AdvertHelper]-->Current Advert Count " + storedCount);
                KeithLog.debug("[AdvertHelper]-->Checking if " + adCount + " actions have been made.");
                // Example: with adCount 3 and a stored value of 1 this logs 2; once the stored
                // value reaches adCount it logs 0.
                KeithLog.debug("[AdvertHelper]-->Advert will show in " + (adCount > storedCount ? adCount - storedCount : 0) + " actions.");

                // With adCount 3 the stored value goes 1, 2, 3. At 3 the advert path runs and the
                // count resets to 1, so every third call reaches it; an adCount of 1 reaches it on
                // every call.
                if (storedCount >= adCount) {
                    KeithLog.debug("[AdvertHelper12]-->Show advert with passback called");

                    // The counter resets even when no advert is loaded yet and showAdMobAdvert
                    // only starts a load and opens the follow-up screen.
                    Storage.getInstance().storeInt("ADVERT_COUNT", 1);
                    // Passes the same class, so mClosedClass stays set for the full-screen
                    // callback.
                    showAdvertForActivity((Activity) context, closedClass);
                } else {
                    // When no advert is due, the follow-up screen opens now. When one is due, it
                    // opens through mClosedClass once the advert closes or fails to show, or at
                    // once when none has loaded.
                    if (closedClass != null) {
                        new Switch().from((Activity) context).to(closedClass).go();
                    }
                    storedCount++;
                    Storage.getInstance().storeInt("ADVERT_COUNT", storedCount);
                }
            } else {
                KeithLog.debug("[AdvertHelper]-->Ad Free");

                // Ad-free users go straight to the follow-up screen and the counter is left
                // unchanged.
                if (closedClass != null) {
                    new Switch().from((Activity) context).to(closedClass).go();
                }
            }

        } catch (Exception e) {

        }

    }


    /**
     * The activity argument is only checked for null; the advert itself is shown on the helper's
     * context. A null closedClass, as from showAdvertWithPassback, clears any follow-up screen
     * still pending.
     */
    public final void showAdvertForActivity(Activity activity, Class<?> closedClass) {
        mClosedClass = closedClass;
        if (!mAdFree) {
            KeithLog.debug("[AdvertHelper]->Ads Allowed");
        }

        if (activity != null) {
            showAdMobAdvert();
        } else {
            KeithLog.debug("[AdvertHelper]->Show Admob Passback - No Activity Passed");
        }

    }

    public FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Opens the pending screen once, then drops the used advert and loads a replacement
            // for the next show.
            if (mClosedClass != null) {
                new Switch().from((Activity) context).to(mClosedClass).go();
                mClosedClass = null;
            }
            interstitialAd = null;
            requestNewAdmobInterstitial();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            KeithLog.debug("[AdvertHelper]-->Admob full page advert failed to load " + adError);
            // The follow-up screen opens as when the advert is dismissed.
            if (mClosedClass != null) {
                new Switch().from((Activity) context).to(mClosedClass).go();
                mClosedClass = null;
            }
            // Drops the advert that could not show so a fresh one replaces it.
            interstitialAd = null;

            requestNewAdmobInterstitial();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            KeithLog.debug("[AdvertHelper]-->Admob full page advert clicked");
        }
    };

    public void showAdvertWithPassback(Activity activity) {
        // Null follow-up class: nothing opens after this advert.
        showAdvertForActivity(activity, null);
    }

    public void showAdvertInCount(int adCount) {
        // Same counter logic with no follow-up screen.
        showAdvertInCount(adCount, null);
    }

}
