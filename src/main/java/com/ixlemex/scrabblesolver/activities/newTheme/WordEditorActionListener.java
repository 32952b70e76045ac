/*
 * Handles the keyboard action key for three lookup screens: variant 0 serves check-word, 1
 * crossword and any other value define-word, with the activity cast to match. In each case a
 * Search or Done action, or an Enter key press, counts an advert and hides the keyboard. The
 * lookup reruns only when the input differs from the word held in that screen's history, and the
 * event is then reported as handled.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.obreza.sdk.utils.Constants;

public final class WordEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseSolverActivity activity;
    public final int variant;

    public WordEditorActionListener(BaseSolverActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        switch (variant) {
            case 0 -> {
                NewCheckWordActivity checkWordActivity = (NewCheckWordActivity) activity;
                handled = false;
                // The event is null when the action comes from the soft keyboard's action button,
                // so it is checked before use. Only the ACTION_DOWN of Enter counts, so one
                // hardware key press triggers once rather than on both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    checkWordActivity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    checkWordActivity.hideKeyboard(checkWordActivity.letterInput);
                    String text = checkWordActivity.letterInput.getText().toString();
                    // The lookup runs only when the text differs from checkHistory.word. If that
                    // field holds CAT and the input is CAT, no lookup happens, while the advert
                    // count and keyboard hiding still take place.
                    if (!checkWordActivity.checkHistory.word.equals(text)) {
                        checkWordActivity.checkWord();
                    }
                    handled = true;
                }
            }
            case 1 -> {
                NewCrossWordActivity crossWordActivity = (NewCrossWordActivity) activity;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    crossWordActivity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    crossWordActivity.hideKeyboard(crossWordActivity.letterInput);
                    String text = crossWordActivity.letterInput.getText().toString();
                    if (!crossWordActivity.crossWordHistory.word.equals(text)) {
                        crossWordActivity.crossWordCheck();
                    }
                    handled = true;
                }
            }
            default -> {
                NewDefineWordActivity defineWordActivity = (NewDefineWordActivity) activity;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    defineWordActivity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    defineWordActivity.hideKeyboard(defineWordActivity.letterInput);
                    String text = defineWordActivity.letterInput.getText().toString();
                    if (!defineWordActivity.history.word.equals(text)) {
                        defineWordActivity.refreshDefinition();
                    }
                    handled = true;
                }
            }
        }
        // Returning false for any other action lets the editor apply its default handling.
        return handled;
    }

}
