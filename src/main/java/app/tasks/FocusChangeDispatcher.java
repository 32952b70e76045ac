/*
 * Reacts to focus changes on text fields in the word screens. Depending on kind, it records on an
 * activity the field that just gained focus, toggles a custom on-screen keyboard, or hides the
 * system keyboard once focus leaves a group of fields. Each instance is bound to one kind and one
 * target, and the target must match the cast used in that kind's branch.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obreza.sdk.utils.Logger;
import com.google.android.material.internal.ViewUtils;
import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;

/**
 * kind picks the branch and target must match its cast: 2 to 5 remember the focused field of an
 * old-theme screen, 6 makes the custom keyboard follow focus, and any kind above 6 expects an
 * EditText array.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 2:
                // Only focus gains are recorded; losing focus leaves the stored field in place, so
                // the activity keeps pointing at the last EditText that gained focus.
                if (hasFocus && (view instanceof EditText)) {
                    ((CheckWordActivity) this.target).focusOverride = (EditText) view;
                }
                return;
            case 3:
                if (hasFocus && (view instanceof EditText)) {
                    ((CrossWordActivity) this.target).focusOverride = (EditText) view;
                }
                return;
            case 4:
                if (hasFocus && (view instanceof EditText)) {
                    ((DefineWordActivity) this.target).focusView = (EditText) view;
                }
                return;
            case 5:
                if (hasFocus && (view instanceof EditText)) {
                    ((FindWordsActivity) this.target).focusView = (EditText) view;
                }
                return;
            case 6:
                ScrabbleKeyboard scrabbleKeyboard = (ScrabbleKeyboard) this.target;
                if (scrabbleKeyboard.isCustomKeyboard()) {
                    if (hasFocus) {
                        scrabbleKeyboard.showCustomKeyboard(view);
                    } else {
                        scrabbleKeyboard.hideCustomKeyboard();
                    }
                }
                // This check runs again after the show or hide. While the custom keyboard is in
                // use, the system soft input is hidden for this view's window, so only the custom
                // keyboard remains. Any failure is logged and swallowed.
                if (scrabbleKeyboard.isCustomKeyboard()) {
                    try {
                        ((InputMethodManager) scrabbleKeyboard.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        return;
                    } catch (Exception e) {
                        Logger.e("ScrabbleKeyboard", "Error: " + e.getMessage(), e);
                        return;
                    }
                }
                return;
            // Reached by every kind other than 2 to 6, including 0 and 1.
            default:
                EditText[] fields = (EditText[]) this.target;
                // If focus moved to another field in the array, the keyboard stays. It is hidden
                // only when none of the fields holds focus, and an empty array always hides it.
                for (EditText field : fields) {
                    if (field.hasFocus()) {
                        return;
                    }
                }
                ViewUtils.hideKeyboard(view, false);
                return;
        }
    }
}
