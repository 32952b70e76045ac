/*
 * Handles clicks on the define-word screen, with the action chosen by a variant fixed at
 * construction. Variant 0 clears the input, definition and history and returns to the title and
 * watermark, while any other value counts an advert, hides the keyboard and fetches the definition
 * again.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;
import com.obreza.sdk.utils.Constants;

public final class DefineWordClickListener implements View.OnClickListener {

    public final NewDefineWordActivity activity;
    public final int variant;

    public DefineWordClickListener(NewDefineWordActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0 -> {
                // isClearingWords stays true while the input is emptied and the task is cancelled,
                // and is reset only at the end of the block.
                activity.isClearingWords = true;
                activity.letterInput.setText("");
                activity.definitionText.setText("");
                activity.definitionTask.cancel();
                activity.history.clear();
                activity.hideView(activity.definitionScroll);
                activity.hideView(activity.loadingBar);
                activity.showView(activity.titleView);
                activity.showView(activity.watermark);
                activity.isClearingWords = false;
            }
            default -> {
                activity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                activity.hideSoftKeyboard();
                activity.refreshDefinition();
            }
        }
    }

}
