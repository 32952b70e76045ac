/*
 * Looks up definitions through DefineWordTask and follows BillingManager from initialization to a
 * purchase attempt, checking AppController's ads-removed state on the way. define blocks until the
 * task's callback has answered, so each assertion reads a finished lookup. The billing test
 * registers its Listener before initialize, so every ads state billing reports lands in the
 * recorded list.
 */
package com.ixlemex.scrabblesolver.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.AppTest;
import com.ixlemex.wordhelper.tasks.DefineWordTask;
import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.utils.Storage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Definitions through the definition service's stand-in, and billing through Play Billing's. */
public class DefinitionAndBillingTest extends AppTest {
    static String define(String word) {
        AtomicReference<String> answer = new AtomicReference<>();
        // The callback's value is turned to text and set on the reference; that set is what ends
        // the wait below, so define returns only after the callback has run.
        new DefineWordTask(RuntimeEnvironment.getApplication(), html -> answer.set(html.toString())).getDefinition(word);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aKnownWordGetsItsDefinitionAndAnUnknownOneTheServiceNote() throws Exception {
        String cat = define("cat");
        assertTrue(cat, cat.contains("CAT") && cat.contains("domesticated"));
        assertTrue(define("zzxq").contains("No definition was found for ZZXQ"));
    }

    @Test
    public void withNoConnectionTheNoInternetMessageComes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default network and the active network info are switched off, so the lookup
        // answers with the no-internet message, trimmed here of surrounding whitespace.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("An internet connection is required to look up definitions.", define("cat").trim());
    }

    @Test
    public void billingStaysUnpaidAndAPurchaseFindsNoProduct() {
        List<Boolean> states = new ArrayList<>();
        BillingManager billing = BillingManager.getInstance();
        // Added before initialize so the state initialize reports is caught: exactly one false.
        billing.addListener(new Listener(states));
        billing.initialize(RuntimeEnvironment.getApplication());
        // The billing client posts its answers to the main thread, so the ready and ads-state
        // checks follow idle(0).
        idle(0);
        assertTrue(billing.isReady());
        assertEquals(List.of(false), states);
        assertFalse(AppController.isRemovedAdsPurchased());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The purchase finds no product, so isPurchasing ends false and ads are still not removed.
        billing.purchaseRemoveAds(activity);
        idle(0);
        assertFalse(billing.isPurchasing);
        assertFalse(AppController.isRemovedAdsPurchased());
    }

    /** Records the ads states billing reports. */
    static final class Listener implements BillingManager.BillingStateListener {
        final List<Boolean> states;

        Listener(List<Boolean> states) {
            this.states = states;
        }

        /**
         * Each report is appended in order, so the list shows every state and how often it came.
         */
        public void onAdsStateChanged(boolean adsRemoved) {
            states.add(adsRemoved);
        }

        public void onBillingReady() {
        }

        public void onRemoveAdsPurchased() {
        }
    }
}
