/*
 * Shows Google Mobile Ads app open adverts when the app comes to the foreground on one of twelve
 * listed activity classes. The constructor registers for activity callbacks, which keep
 * currentActivity at the last started activity, and for process lifecycle events, whose ON_START
 * runs onStart. onStart checks the activity type, the purchase flag and a counter in Storage. It
 * then calls showAdIfAvailable, which shows the cached advert or calls fetchAd instead. The
 * dismissal callback clears the advert and loads the next one.
 */
package com.obreza.sdk.utils.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obreza.sdk.SDKAppController;
import com.obreza.sdk.activities.PurchaseActivity;
import com.obreza.sdk.utils.Storage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.activities.theme.NewAtoZActivity;
import com.ixlemex.scrabblesolver.activities.theme.NewCheckWordActivity;
import com.ixlemex.scrabblesolver.activities.theme.NewCrossWordActivity;
import com.ixlemex.scrabblesolver.activities.theme.NewDefineWordActivity;
import com.ixlemex.scrabblesolver.activities.theme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.theme.NewWordListActivity;
import com.ixlemex.scrabblesolver.activities.tools.AtoZActivity;
import com.ixlemex.scrabblesolver.activities.tools.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.tools.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.tools.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.tools.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.tools.WordListActivity;

import java.util.Date;

/**
 * Loads and shows app open adverts, tracking the current activity through the
 * Application.ActivityLifecycleCallbacks interface.
 */

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Cached advert; null before the first load and after each dismissal.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static; true only from the SDK's shown report until dismissal, and it blocks a second show
     * meanwhile.
     */
    public static boolean isShowingAd = false;
    public final AppController appController;
    /**
     * Last started activity, used for the type check and as the host of the advert. It is cleared
     * when any activity is destroyed, not only this one, so it can be null until the next start.
     */
    public Activity currentActivity;
    /**
     * Time of the last successful load in milliseconds, read by isAdAvailable.
     */
    public long loadTimeMillis = 0;


    /**
     * Constructor
     */
    public AppOpenManager(AppController appController) {
        this.appController = appController;
        // Both registrations are needed: activity callbacks feed currentActivity and process
        // events trigger onStart.
        this.appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public void fetchAd() {

        // A cached advert under three hours old is kept; an older one falls through and is
        // replaced.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Starts the three-hour window checked by isAdAvailable.
                        loadTimeMillis = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry here; the next load comes from a later show attempt that finds
                        // no advert, or from a dismissal.
                        Log.d("AppOpenManager", "Can not show ad.  " + loadAdError);
                    }
                };
        AdRequest request = new AdRequest.Builder().build();

        // Only logged; the result does not change the request.
        boolean isTestDevice = request.isTestDevice(currentActivity);
        Log.d("AppOpenManager", "is test device  " + isTestDevice);
        // The unit id comes from a string resource, and the load uses the application as context,
        // so it does not depend on currentActivity.
        String appOpenAddUnit = SDKAppController.getInstance().getString(R.string.app_open_add_unit);
        AppOpenAd.load(appController, appOpenAddUnit, request, 1, loadCallback);
    }

    /**
     * Check if ad exists and was loaded less than three hours ago.
     */
    public boolean isAdAvailable() {
        // 10800000 ms is 3 × 60 × 60 × 1000, three hours; an advert loaded at time T stops
        // counting as available at T + 10800000.
        return appOpenAd != null && (new Date()).getTime() - this.loadTimeMillis < 10800000L;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground
     * on one of the tool screens.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "" + currentActivity);
        Activity myActivity = currentActivity;

        // A null currentActivity fails every instanceof test, so nothing happens then.
        if (myActivity instanceof NewAtoZActivity || myActivity instanceof NewCheckWordActivity || myActivity instanceof NewCrossWordActivity || myActivity instanceof NewDefineWordActivity || myActivity instanceof NewFindWordsActivity || myActivity instanceof NewWordListActivity || myActivity instanceof AtoZActivity || myActivity instanceof CheckWordActivity || myActivity instanceof CrossWordActivity || myActivity instanceof DefineWordActivity || myActivity instanceof FindWordsActivity || myActivity instanceof WordListActivity) {

            // A missing value reads 1. A show sets it to 0, the next qualifying start raises it to
            // 1, and the start after that tries to show again, so an advert shows at most every
            // other start. If nothing can show at 1, the value stays 1 and a load starts, so the
            // next start retries. While ad-free, it only grows.
            int storedCount = Storage.getInstance().getInt("ADVERT_APP_OPEN_COUNT", 1);

            if (!PurchaseActivity.IS_ADFREE && storedCount == 1) {
                showAdIfAvailable();
                Log.d("AppOpenManager", "onStart");
            } else {

                storedCount++;
                Storage.getInstance().storeInt("ADVERT_APP_OPEN_COUNT", storedCount);

            }


        }

    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        // Needs both no advert on screen and a cached advert under three hours old; otherwise a
        // load starts instead.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                /**
                 * Called when full screen content is dismissed.
                 */
                @Override
                public void onAdDismissedFullScreenContent() {

                    // Set the reference to null so isAdAvailable() returns false.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                    // The replacement load is ready in time for a later foreground start.
                    fetchAd();

                }

                /**
                 * Called when fullscreen content failed to show.
                 */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                /**
                 * Called when fullscreen content is shown.
                 */
                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            // The failure callback does nothing: the advert stays cached and isShowingAd stays
            // false, so the next eligible start tries it again.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            // The counter resets right after the show request, before the SDK reports the advert
            // on screen.
            Storage.getInstance().storeInt("ADVERT_APP_OPEN_COUNT", 0);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();
        }

    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracks the most recently started activity for onStart and as the host passed to show.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }
}
