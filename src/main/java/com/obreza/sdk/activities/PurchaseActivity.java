/*
 * Base activity that connects to the shared BillingManager and copies its remove-ads state into
 * the stored ADFREE_VERSION flag. Billing events update the flag and then post a PurchaseUiUpdater
 * to the UI thread, which hides ad views when ads are removed. The listener is added in onCreate
 * and removed in onDestroy, so the singleton stops calling this activity once it is destroyed.
 */
package com.obreza.sdk.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obreza.sdk.services.BillingManager;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.ResourceIds;

public class PurchaseActivity extends FragmentActivity implements BillingManager.BillingStateListener {
    /**
     * Selects case 0 in PurchaseUiUpdater, the branch that updates views.
     */
    public static final int DEFAULT_UI_ACTION = 0;
    protected BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(ResourceIds.layout.activity_main);

        this.billingManager = BillingManager.getInstance();
        this.billingManager.initialize(getApplicationContext());
        this.billingManager.addListener(this);

    }

    @Override
    public void onBillingReady() {
    }

    @Override
    public void onDestroy() {
        if (this.billingManager != null) {
            this.billingManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAdsStateChanged(boolean removeAdsEnabled) {
        if (removeAdsEnabled) {
            Storage.getInstance().storeBoolean("ADFREE_VERSION", true);
            runOnUiThread(new PurchaseUiUpdater(this, true, DEFAULT_UI_ACTION));
        }
        else {
            // Writing false as well overwrites an earlier true when the billing state reports ads
            // as enabled.
            Storage.getInstance().storeBoolean("ADFREE_VERSION", false);
            runOnUiThread(new PurchaseUiUpdater(this, false, DEFAULT_UI_ACTION));
        }
    }

    @Override
    public void onRemoveAdsPurchased() {
        Storage.getInstance().storeBoolean("ADFREE_VERSION", true);
        runOnUiThread(new PurchaseUiUpdater(this, true, DEFAULT_UI_ACTION));
    }

    public void purchaseRemoveAds() {
        billingManager.purchaseRemoveAds (this);
    }


}
