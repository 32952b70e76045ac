/*
 * Routes a click on the find-words screen by variant: 0 counts an interstitial advert, hides the
 * keyboard and runs the search, while any other value clears the screen through the activity.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;
import com.obreza.sdk.utils.Constants;

public final class FindWordsClickListener implements View.OnClickListener {

    public final NewFindWordsActivity activity;
    public final int variant;

    public FindWordsClickListener(NewFindWordsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0 -> {
                activity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                activity.hideSoftKeyboard();
                activity.findWords();
            }
            default -> activity.clear();
        }
    }

}
