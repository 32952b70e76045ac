package com.obreza.sdk.activities;

import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.obreza.sdk.utils.Logger;

/**
 * Base screen of the SDK: view helpers, events, exit, the rating dialog, and the remove-ads button
 * (btnAdfree) bought through PurchaseActivity's billing.
 */
public class AbstractActivity extends PurchaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.btnAdfree) {
            purchaseRemoveAds();
        }
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** No analytics service is used: events go to the log. */
    public void trackEvent(String category, String action, String label) {
        Logger.i("Event", category + " | " + action + " | " + label);
    }

    public void exitApp() {
        finishAffinity();
    }

    /** Asks for a rating on the fifth time it is called; the dialog counts the sessions itself. */
    public void showRatingDialog() {
        new RatingDialog.Builder(this)
                .session(5)
                .threshold(4)
                .title(getString(ResourceIds.string.lbl_rate_dialog_title))
                .positiveButtonText(getString(ResourceIds.string.lbl_not_now))
                .negativeButtonText(getString(ResourceIds.string.lbl_never))
                .formTitle(getString(ResourceIds.string.lbl_submit_feedback))
                .formHint(getString(ResourceIds.string.lbl_tell_us_where))
                .formSubmitText(getString(ResourceIds.string.lbl_submit))
                .formCancelText(getString(ResourceIds.string.lbl_cancel))
                .build()
                .show();
    }
}
