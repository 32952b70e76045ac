package common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.OldContextActivity;
import com.obreza.sdk.utils.Constants;

/**
 * Editor action listener of the old-theme screens, the counterpart of the new theme's
 * WordEditorActionListener: kind 0 checks a word, 1 runs the crossword search, 2 looks up a
 * definition and 3 finds words. Search, Done or a hardware Enter key-down submit.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final OldContextActivity activity;
    public final int kind;

    public EditorActionHandler(OldContextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        activity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        switch (kind) {
            case 0:
                ((CheckWordActivity) activity).checkWord();
                break;
            case 1:
                ((CrossWordActivity) activity).crossWordCheck();
                break;
            case 2:
                ((DefineWordActivity) activity).searchDefinition();
                break;
            default:
                ((FindWordsActivity) activity).findWords();
                break;
        }
        return true;
    }
}
