/*
 * Application-wide singleton that connects app-open ads to the process and activity lifecycles and
 * writes default settings at startup. In onCreate it registers itself for activity callbacks and
 * process-lifecycle events, and creates the ad manager, but only while the ad-free flag is unset.
 * onActivityStarted records the activity that the process-level onResume later shows an app-open
 * ad on, after a chain of skip checks. isAppOpenAdEnabled guards each ad call, so a null manager
 * simply turns ads off. The static helpers for restarting an activity and for edge-to-edge setup
 * are used by the screens.
 */
package com.ixlemex.scrabblesolver;

import filters.AppOpenAdExclusionFilter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obreza.sdk.SDKAppController;
import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.services.AppOpenAdManager;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppController extends SDKAppController implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // Set when a setting is changed outside of the initial preference setup
    public static AtomicBoolean hasSettingsChanged = new AtomicBoolean(false);

    /**
     * This is the target for the app-open ad in onResume. It is updated only while ads are enabled
     * and no app-open ad is on screen.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    /**
     * While true, onResume skips the app-open ad, so it is not shown on top of an interstitial.
     */
    public boolean isShowingInterstitialAd;

    /**
     * Casts the base class's singleton field. The cast throws if that field holds any other type.
     */
    public static AppController getInstance() {
        return (AppController)singleton;
    }

    /**
     * Reads the stored ADFREE_VERSION flag. It defaults to false, so ads count as enabled until
     * the flag is stored.
     */
    public static boolean isRemovedAdsPurchased() {
        return Storage.getInstance().getBoolean("ADFREE_VERSION", false);
    }

    public static void restartActivity(Activity activity) {
        // Relaunch the same activity without a transition animation
        Intent intent = activity.getIntent();
        // The activity's own intent is reused, so the new instance gets the same extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // Passing zero for both animations suppresses the transition that startActivity would
        // otherwise play.
        activity.overridePendingTransition(0, 0);
        // Finishing after the start lets the new instance replace this one in the back stack.
        activity.finish();
    }

    public static void configureEdgeToEdgeAndStatusBars(ComponentActivity activity) {
        // Defaults to dark status-bar icons and light navigation-bar icons.
        configureEdgeToEdgeAndStatusBars(activity, true, false);
    }

    public static void configureEdgeToEdgeAndStatusBars(ComponentActivity activity, Boolean isStatusBarIconsDark, Boolean isNavigationBarIconsDark) {
        // Enable edge-to-edge before setting content view
        EdgeToEdge.enable(activity);

        // Make status bar icons dark or light
        Window window = activity.getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // A light appearance means dark icons, so passing true gives dark status-bar icons for a
        // light background.
        windowInsetsController.setAppearanceLightStatusBars(isStatusBarIconsDark);
        windowInsetsController.setAppearanceLightNavigationBars(isNavigationBarIconsDark);
    }

    public final boolean isAppOpenAdEnabled() {
        // Both conditions are checked on every call. A purchase made after startup therefore turns
        // ads off even though the callbacks stay registered.
        return !isRemovedAdsPurchased() && appOpenAdManager != null;
    }

    public void loadAppOpenAd(@NonNull Activity activity) {
        if (isAppOpenAdEnabled()) {
            appOpenAdManager.loadAppOpenAd(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skipped while an ad is showing, so the activity that hosts the ad does not become the
        // next target.
        if (isAppOpenAdEnabled() && !appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize app open ads
        if (!isRemovedAdsPurchased()) {
            // Registered only when ads are on. If the app starts ad-free, appOpenAdManager stays
            // null and every ad path returns early.
            this.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdManager = new AppOpenAdManager();
        }

        // Set default values for SharedPreferences
        Storage sharedPreference = Storage.getInstance();

        // Each line writes back the stored value, or the default if the key is absent. A first
        // launch persists the defaults, and later launches keep the user's choices; for example, a
        // stored sort of "1" is rewritten as "1".
        sharedPreference.storeString("dictionary",sharedPreference.getString("dictionary","osdp6"));
        sharedPreference.storeString("sort",sharedPreference.getString("sort","2"));
        sharedPreference.storeString("sort_direction",sharedPreference.getString("sort_direction","2"));
        sharedPreference.storeString("max_results",sharedPreference.getString("max_results","500000"));
        sharedPreference.storeBoolean("word_defintions",sharedPreference.getBoolean("word_defintions",true));
        sharedPreference.storeBoolean("toggle_keyboard",sharedPreference.getBoolean("toggle_keyboard",true));
        sharedPreference.storeBoolean("word_numbers",sharedPreference.getBoolean("word_numbers",true));
        sharedPreference.storeBoolean("blank_highlighting",sharedPreference.getBoolean("blank_highlighting",true));
        sharedPreference.storeBoolean("word_headings",sharedPreference.getBoolean("word_headings",true));
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);

        // True only when the exclusion filter rejects both screen names, because noneMatch
        // requires the predicate to be false for each one.
        boolean isAllowedScreen = Arrays.stream(new String[]{"LoadingActivity", "ProxyBillingActivity"})
                .noneMatch(new AppOpenAdExclusionFilter(0,this));

        // All four gates must pass before the skip checks below run in order.
        if (isAppOpenAdEnabled() && currentActivity != null && !isShowingInterstitialAd && isAllowedScreen) {

            // Check if the user clicked on any of the ads
            if (AdvertActivity.adWasClicked) {
                Logger.d("AppController", "Skipping App Open Ad, adWasClicked = true");
                // Resetting the flag means a click suppresses only one resume.
                AdvertActivity.adWasClicked = false;
                return;
            }

            // Check if enough time has passed since showing an ad last
            if (appOpenAdManager.isAppOpenAdTimedOut()) {
                Logger.d("AppController", "Skipping App Open Ad, not enough time has passed");
                return;
            }

            // Check if we will be showing an interstitial ad next
            int advCount = Storage.getInstance().getInt("ADVERT_COUNT",1);
            int advDisplayFreq = Constants.INTERSTITIAL_AD_INTERVAL;

            // Skips when the count has reached the interval. For example, with an interval of 5, a
            // count of 5 gives 0 and skips, while a count of 4 gives 1 and shows.
            if (advDisplayFreq - advCount <= 0) {
                Logger.d("AppController", "Skipping App Open Ad, only one action left before showing Interstitial Ad");
                return;
            }

            // The overload without a completion listener is used here.
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    /**
     * Shows the ad if one isn't already shown.
     */
    public void showAdIfAvailable(
            @NonNull final Activity activity, @NonNull final AppOpenAdManager.OnShowAdCompleteListener onShowAdCompleteListener) {
        // When ads are disabled nothing happens, so the listener is never called on that path.
        if (isAppOpenAdEnabled()) {
            appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
        }
    }

    /**
     * These empty bodies satisfy ActivityLifecycleCallbacks; only onActivityStarted does any work.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}
    @Override
    public void onActivityResumed(@NonNull Activity activity) {}
    @Override
    public void onActivityPaused(@NonNull Activity activity) {}
    @Override
    public void onActivityStopped(@NonNull Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
}
