/*
 * Single touch listener shared by several solver screens: the mode chosen at construction picks
 * how the soft keyboard is dismissed before the touched view gets a performClick. Mode 0 works
 * with any BaseSolverActivity, while mode 1, mode 2 and every other value cast the activity to the
 * crossword, define-word and find-words screens respectively, so the mode must match the activity
 * it was built with.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.MotionEvent;
import android.view.View;

import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Logger;

/**
 * Touch listener whose behaviour depends on the screen it is attached to
 */
public final class ActivityTouchListener implements View.OnTouchListener {

    /**
     * Fixed per instance; values other than 0, 1 and 2 all fall through to the find-words branch.
     */
    public final int mode;
    public final BaseSolverActivity activity;

    public ActivityTouchListener(BaseSolverActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                activity.hideSoftKeyboard();
                view.performClick();
                break;

            // region Crossword
            case 1:
                // The cast happens before the try, so only failures from hiding the keyboard or
                // performing the click are caught and logged.
                NewCrossWordActivity crossWordActivity = (NewCrossWordActivity) activity;
                try {
                    crossWordActivity.hideKeyboard(crossWordActivity.letterInput);
                    view.performClick();
                } catch (Exception e) {
                    Logger.e("NewCrossWordActivity", "Error: " + e.getMessage(), e);
                }
                break;
            // endregion

            // region Define word
            case 2:
                NewDefineWordActivity defineWordActivity = (NewDefineWordActivity) activity;
                // Unlike the other branches, the keyboard is hidden only when the shared
                // visibility flag says it is showing.
                if (Constants.isKeyboardVisible) {
                    defineWordActivity.hideSoftKeyboard();
                }

                view.performClick();
                break;
            // endregion

            // region Find words
            default:
                NewFindWordsActivity findWordsActivity = (NewFindWordsActivity) activity;
                try {
                    findWordsActivity.hideKeyboard(findWordsActivity.letterInput);
                    view.performClick();

                } catch (Exception e) {
                    Logger.e("NewFindWordsActivity", "Error: " + e.getMessage(), e);
                }
                break;
            // endregion
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the keyboard is dismissed.
        return false;
    }
}
