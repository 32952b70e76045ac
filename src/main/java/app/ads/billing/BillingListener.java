/*
 * Handles Play Billing callbacks for a BillingManager. Purchase updates acknowledge each newly
 * purchased, unacknowledged item and then clear the manager's isPurchasing flag. Purchase queries
 * look for a purchased no_ads_scrabble product, acknowledge it if needed, and tell every
 * registered BillingStateListener whether ads are removed. Acknowledgement results go to an
 * ActionDispatcher built with the manager and the purchase.
 */
package app.ads.billing;

import app.dispatch.ActionDispatcher;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.services.BillingManager.BillingStateListener;
import com.obreza.sdk.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final BillingManager manager;

    public BillingListener(final BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
        // An OK result with a null list falls through to the last branch and logs code 0.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
            Logger.d("BillingManager", "Purchases Updated: " + list);
            for (final Purchase purchase : list) {
                // Pending purchases are skipped here, and already-acknowledged ones are not sent
                // again.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    this.manager.billingClient.acknowledgePurchase(params, new ActionDispatcher(8, this.manager, purchase));
                }
            }
        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            Logger.d("BillingManager", "User cancelled purchase flow");
        } else {
            Logger.d("BillingManager", "Purchases Update Return Code: " + billingResult.getResponseCode());
        }
        // This line is reached on every branch, so a cancelled or failed flow also ends the
        // purchasing state.
        this.manager.isPurchasing = false;
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> list) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // notification do not disturb the loop.
        final CopyOnWriteArrayList<BillingStateListener> listeners = manager.listeners;
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // True once a purchased "no ads" product is found.
            boolean removeAdsPurchased = false;
            if (!list.isEmpty()) {
                for (final Purchase purchase : list) {
                    Logger.d("BillingManager", "Purchase Found: " + purchase);
                    // Other products and pending purchases neither set the flag nor get acknowledged.
                    if (!purchase.getProducts().contains("no_ads_scrabble") || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    // A purchase whose product list merely contains no_ads_scrabble among others
                    // still counts. An already-acknowledged one sets the flag without any
                    // acknowledge call.
                    removeAdsPurchased = true;
                    if (purchase.isAcknowledged()) {
                        continue;
                    }
                    final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    this.manager.billingClient.acknowledgePurchase(params, new ActionDispatcher(8, this.manager, purchase));
                }
            }
            // Listeners hear false when the list is empty or holds no purchased no_ads_scrabble
            // item.
            for (final BillingStateListener listener : listeners) {
                listener.onAdsStateChanged(removeAdsPurchased);
            }
            return;
        }
        // On a failed query listeners are not notified, so they keep whatever ad state they last
        // received.
        Logger.e("BillingManager", "Failed to query purchases: " + billingResult.getDebugMessage());
    }
}
