/*
 * Runnable that applies a change in ad-free state to the screen. For action 0 it treats the target
 * as a PurchaseActivity. When ad-free, it hides the remove-ads button, empties and hides the
 * banner container, and destroys the shared native ad. In every case it calls the action bar's
 * onResume when a no-ads key is on screen. Any other action treats the target as a View and passes
 * the adFree value to ViewUtils.showKeyboard.
 */
package com.obreza.sdk.activities;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.internal.ViewUtils;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;

public final class PurchaseUiUpdater implements Runnable {
    public final KeyEvent.Callback target;
    public final boolean adFree;
    public final int action;

    public PurchaseUiUpdater(KeyEvent.Callback target, boolean adFree, int action) {
        this.action = action;
        this.target = target;
        this.adFree = adFree;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Action 0 requires a PurchaseActivity target; any other type throws
                // ClassCastException here.
                Activity activity = (PurchaseActivity) target;
                View adFreeButton = activity.findViewById(ResourceIds.id.btnAdfree);
                if (adFree && adFreeButton != null) {
                    adFreeButton.setVisibility(View.GONE);
                }
                View noAdsKey = activity.findViewById(ResourceIds.id.keyNOADS);
                ScrabbleActionBar actionBar = ScrabbleActionBar.getInstance();
                if (actionBar != null && noAdsKey != null) {
                    actionBar.onResume();
                }
                RelativeLayout bannerLayout = (RelativeLayout) activity.findViewById(ResourceIds.id.bannerAdView);
                if (adFree && bannerLayout != null) {
                    bannerLayout.removeAllViews();
                    bannerLayout.setVisibility(View.GONE);
                }
                if (adFree) {
                    AdvertActivity.destroyNativeAd();
                }
                return;
            }
            default:
                ViewUtils.showKeyboard((View) target, adFree);
                return;
        }
    }
}
