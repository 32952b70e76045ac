/*
 * Click handler shared by the crossword and check-word screens. It picks its action from the
 * variant given at construction and casts the stored activity to match. Variant 0 clears the
 * crossword screen, 1 counts an advert and runs the crossword check, and any other value clears
 * the check-word screen.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;
import com.obreza.sdk.utils.Constants;

public final class WordButtonClickListener implements View.OnClickListener {

    public final BaseSolverActivity activity;
    public final int variant;

    public WordButtonClickListener(BaseSolverActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0 -> {
                NewCrossWordActivity crossWordActivity = (NewCrossWordActivity) activity;
                // The clear sequence empties the input, cancels the running task, clears the
                // history and shows the prompt, with isClearingWords raised throughout.
                crossWordActivity.isClearingWords = true;
                crossWordActivity.letterInput.setText("");
                crossWordActivity.crossWordTask.cancel();
                crossWordActivity.crossWordHistory.clear();
                crossWordActivity.showPrompt();
                crossWordActivity.isClearingWords = false;
            }
            case 1 -> {
                NewCrossWordActivity crossWordActivity = (NewCrossWordActivity) activity;
                crossWordActivity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                crossWordActivity.hideSoftKeyboard();
                crossWordActivity.crossWordCheck();
            }
            // The cast requires a NewCheckWordActivity for any variant other than 0 or 1, just as
            // those two require a NewCrossWordActivity; a mismatched pair throws
            // ClassCastException.
            default -> {
                NewCheckWordActivity checkWordActivity = (NewCheckWordActivity) activity;
                checkWordActivity.isClearingWords = true;
                checkWordActivity.letterInput.setText("");
                checkWordActivity.checkTask.cancel();
                checkWordActivity.checkHistory.clear();
                checkWordActivity.showPrompt();
                checkWordActivity.isClearingWords = false;
            }
        }
    }

}
