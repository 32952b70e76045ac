package com.ixlemex.scrabblesolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.services.GoogleMobileAdsConsentManager;
import com.obreza.sdk.utils.Resource;
import com.obreza.sdk.utils.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import definitionservice.DefinitionServer;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: each test starts as a freshly installed app. The sandbox keeps static
 * state from one test to the next, so each test clears the app's singletons when it ends, before
 * the next test's application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The definition service's stand-in, for the whole run. */
    static DefinitionServer definitions;

    @After
    public void clearSingletons() {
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

    @Before
    public void onlineWithDefinitions() {
        // The device is online: its network reaches the internet and has passed the system's check.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        try {
            if (definitions == null) {
                definitions = new DefinitionServer(Path.of("stubs/definitions.txt"), 0);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Storage.getInstance().storeString("definition_api_url", definitions.baseUrl());
    }

    /** Lets the main looper run what is due, and what comes due in the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, as a task's answer arrives from its thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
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
