package app.tasks;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;

/**
 * Kind 1 is the touch listener of a field that the custom keyboard edits: while the keyboard is
 * on, a tap focuses the field and shows the custom keyboard instead of the system one.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final ScrabbleKeyboard keyboard;

    public TouchListener(int kind, ScrabbleKeyboard keyboard) {
        this.kind = kind;
        this.keyboard = keyboard;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!keyboard.isCustomKeyboard()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.requestFocus();
            keyboard.showCustomKeyboard(v);
        }
        return true;
    }
}
