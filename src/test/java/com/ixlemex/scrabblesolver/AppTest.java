package com.ixlemex.scrabblesolver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.services.GoogleMobileAdsConsentManager;
import com.obreza.sdk.utils.Resource;
import com.obreza.sdk.utils.Storage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Base of the app's tests: each test starts as a freshly installed app, the app's singletons
 * cleared, since the sandbox keeps static state from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() {
        Storage.instance = null;
        Resource.instance = null;
        BillingManager.instance = null;
        GoogleMobileAdsConsentManager.instance = null;
        ScrabbleActionBar.instance = null;
        ScrabbleActionBar.adLoading = false;
        AppController.hasSettingsChanged.set(false);
        AdvertActivity.interstitialAd = null;
        AdvertActivity.interstitialAdLoading = false;
        AdvertActivity.pendingActivityClass = null;
        AdvertActivity.mNativeAd = null;
        AdvertActivity.nativeAdLoading = false;
        AdvertActivity.adWasClicked = false;
    }

    /** Lets the main looper run what is due, and what comes due in the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that the activity opened, checking which one it is. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        idle(0);
        return screen;
    }
}
