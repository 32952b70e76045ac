/*
 * Keeps one BillingClient connection and fans its events out to registered BillingStateListener
 * objects. After a successful setup, connectionListener marks the client connected, notifies each
 * listener and queries owned one-time purchases. Those query results go to purchaseListener, as
 * purchase updates do. purchaseRemoveAds uses billingClient directly, so initialize must have run
 * first. connected and isPurchasing are public flags shared with these callbacks.
 */
package com.obreza.sdk.services;

import app.dispatch.ActionDispatcher;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.billing.BillingListener;

/**
 * Singleton that wraps Google Play Billing for the Remove Ads in-app purchase.
 * <p>
 * Call {@link #initialize(Context)} to connect.
 */
public class BillingManager {

    /**
     * Callbacks fanned out to UI code; only onBillingReady is called by this class itself.
     */
    public interface BillingStateListener {
        void onAdsStateChanged(boolean adsRemoved);

        void onBillingReady();

        void onRemoveAdsPurchased();
    }

    public static BillingManager instance;

    /**
     * Copy-on-write list, so a listener may add or remove listeners while the list is being
     * iterated without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<BillingStateListener> listeners = new CopyOnWriteArrayList<>();
    public BillingClient billingClient;
    public boolean connected;
    public boolean isPurchasing;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public final BillingListener purchaseListener = new BillingListener(this);

    /**
     * Once connected, tells the listeners billing is ready and queries the owned purchases, which
     * purchaseListener turns into the ads state.
     */
    public final BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // A non-OK setup result leaves connected false and notifies no one; a later initialize
            // call starts the connection again.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            // connected is set before notifying, so a listener added during the notification is
            // told at once by addListener even though the loop's snapshot misses it.
            connected = true;
            for (BillingStateListener listener : listeners) {
                listener.onBillingReady();
            }
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), purchaseListener);
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Only the flag changes here; reconnection happens when initialize is called again.
            connected = false;
        }
    };

    /**
     * Register a billing state listener. If billing is already connected,
     * the listener is notified at once.
     * Pair with {@link #removeListener} to release it.
     */
    public void addListener(BillingStateListener listener) {
        // Duplicates are not added twice, but a listener that is already registered is still
        // notified again when connected.
        if (!listeners.contains(listener)) listeners.add(listener);
        if (connected) listener.onBillingReady();
    }

    public void removeListener(BillingStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Connect to Google Play Billing. Does nothing if already connected.
     */
    public void initialize(Context context) {
        // The client is built with the application context, so it holds no reference to the passed
        // Activity or other short-lived context.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context.getApplicationContext())
                    .setListener(purchaseListener)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            billingClient.startConnection(connectionListener);
        } else if (!connected) {
            // An existing client that lost or never finished its connection is reconnected; when
            // connected, neither branch runs.
            billingClient.startConnection(connectionListener);
        }
    }

    public boolean isReady() {
        return billingClient != null && connected;
    }

    public void purchaseRemoveAds(Activity activity) {
        // The flag is set before the async product query; within this class, only endConnection
        // clears it.
        isPurchasing = true;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("no_ads_scrabble")
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                ))
                .build();
        // Product details arrive asynchronously in ActionDispatcher, which receives this manager
        // and the activity along with the result.
        billingClient.queryProductDetailsAsync(params, new ActionDispatcher(7, this, activity));
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
            // The client object is kept, so a later initialize skips building a new one and calls
            // startConnection on it.
            connected = false;
            isPurchasing = false;
        }
    }
}
