/*
 * Runs an on-screen letter keyboard built from a layout of rows of TextView keys. Key taps edit
 * whichever EditText has focus: they insert a letter or a "?" blank, or delete the character
 * before the cursor. Whether the custom keyboard is used is kept in the "toggle_keyboard"
 * preference, default on, which ScrabbleActionBar also writes. mKeyboardVisible tracks the panel's
 * visibility. Methods that show the panel check that preference first, and the system soft
 * keyboard is hidden when the custom panel takes over. Touch handlers dim a pressed key and
 * restore it on release.
 */
package com.ixlemex.scrabblesolver.elements;

import app.tasks.FocusChangeDispatcher;
import app.tasks.TouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;

public class ScrabbleKeyboard implements View.OnClickListener, View.OnTouchListener {

    /**
     * Static, so one value applies to every keyboard instance; while true, showCustomKeyboard does
     * nothing.
     */
    public static boolean mIsLandscape;

    public AbstractActivity activity;
    public LinearLayout container;
    public boolean mKeyboardVisible;
    /**
     * Optional extra listener, called before this class handles each key.
     */
    public View.OnClickListener clickListener;

    public ScrabbleKeyboard(AbstractActivity activity, int layoutId) {
        init(activity, layoutId);
    }

    public ScrabbleKeyboard(AbstractActivity activity, int layoutId, View.OnClickListener clickListener) {
        init(activity, layoutId);
        this.clickListener = clickListener;
    }

    public boolean isCustomKeyboard() {
        // Default true means the custom keyboard is used until the user turns it off.
        return Storage.getInstance().getBoolean("toggle_keyboard", true);
    }

    public void forceShowKeyboard() {
        if (isCustomKeyboard()) {
            mKeyboardVisible = true;
            this.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the panel and, when a view has focus, the system soft keyboard too; hideSoftKeyboard
     * below does only the latter.
     */
    public void hideCustomKeyboard() {
        mKeyboardVisible = false;
        this.container.setVisibility(View.GONE);
        if (this.activity.getCurrentFocus() != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Logger.e("ScrabbleKeyboard", "Error: " + e.getMessage(), e);
            }
        }
    }

    public void hideSoftKeyboard() {
        if (this.activity.getCurrentFocus() != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Logger.e("ScrabbleKeyboard", "Error: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Each call clears clickListener, which is why the three-argument constructor sets it after
     * calling this method.
     */
    public void init(AbstractActivity activity, int layoutId) {
        this.activity = activity;
        this.clickListener = null;

        this.mKeyboardVisible = false;
        this.container = (LinearLayout) activity.findViewById(layoutId);

        View row;
        View cell;
        LinearLayout layout;
        // Only two levels are walked, rows then cells; keys nested deeper, or other than
        // TextViews, get no listeners.
        for (int r = 0; r < this.container.getChildCount(); r++) {
            row = this.container.getChildAt(r);
            if (row instanceof LinearLayout) {
                layout = (LinearLayout) row;
                for (int c = 0; c < layout.getChildCount(); c++) {
                    cell = layout.getChildAt(c);
                    if (cell instanceof TextView) {
                        cell.setOnClickListener(this);
                        cell.setOnTouchListener(this);
                    }
                }
            }
        }

        FontHelper.getInstance().applyTextView(activity, R.id.keyBACKSPACE, "fa.ttf");
        FontHelper.getInstance().applyTextView(activity, R.id.keyBLANK, "fa.ttf");
        FontHelper.getInstance().applyTextView(activity, R.id.keyTOGGLE, "fa.ttf");
    }

    public void onClick(View v) {
        // The extra listener runs first, before the text is changed.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
        View view = null;
        if (this.activity != null) {
            // Keys act on the focused view only when it is an EditText; otherwise editable stays
            // null and inserts and deletes are skipped.
            view = this.activity.getWindow().getCurrentFocus();
        }
        EditText editText = null;
        if (view instanceof EditText) {
            editText = (EditText) view;
        }
        Editable editable = null;
        if (editText != null) {
            editable = editText.getText();
        }
        int selectionStart = 0;
        if (editText != null) {
            selectionStart = editText.getSelectionStart();
        }
        // Every key was registered only if it was a TextView, so the cast holds for keys wired up
        // by init.
        TextView keyTextView = (TextView) v;

        int keyId = v.getId();
        if (keyId == R.id.keyTOGGLE) {
            // Turning the preference off makes showCustomKeyboard and forceShowKeyboard no-ops
            // until it is turned on again.
            Storage.getInstance().storeBoolean("toggle_keyboard", false);
            hideCustomKeyboard();
            return;
        }
        if (keyId == R.id.keyA
                || keyId == R.id.keyB
                || keyId == R.id.keyC
                || keyId == R.id.keyD
                || keyId == R.id.keyE
                || keyId == R.id.keyF
                || keyId == R.id.keyG
                || keyId == R.id.keyH
                || keyId == R.id.keyI
                || keyId == R.id.keyJ
                || keyId == R.id.keyK
                || keyId == R.id.keyL
                || keyId == R.id.keyM
                || keyId == R.id.keyN

                || keyId == R.id.keyO
                || keyId == R.id.keyP
                || keyId == R.id.keyQ
                || keyId == R.id.keyR
                || keyId == R.id.keyS
                || keyId == R.id.keyT
                || keyId == R.id.keyU) {
            if (editable != null) {
                // Inserts the key's own label, so the layout's key text sets the letter entered.
                editable.insert(selectionStart, keyTextView.getText());
            }
        } else if (keyId == R.id.keyV
                || keyId == R.id.keyW
                || keyId == R.id.keyX
                || keyId == R.id.keyY
                || keyId == R.id.keyZ) {
            if (editable != null) {
                editable.insert(selectionStart, keyTextView.getText());
            }
        } else if (keyId == R.id.keyBLANK) {
            if (editable != null) {
                editable.insert(selectionStart, "?");
            }
        } else if (keyId == R.id.keyBACKSPACE) {
            // Deletes the character before the cursor; at position 0 there is nothing to remove.
            if (editable != null && selectionStart > 0) {
                editable.delete(selectionStart - 1, selectionStart);
            }
        }
    }

    public boolean isCustomKeyboardVisible() {
        return this.mKeyboardVisible;
    }

    /**
     * Brings the panel in line with the stored preference when the screen resumes.
     */
    public void onResume() {
        if (!isCustomKeyboard()) {
            hideCustomKeyboard();
        } else {
            forceShowKeyboard();
        }
    }

    /**
     * Recursively applies alpha to text colours, drawables and backgrounds so a key and its
     * children fade together.
     */
    public void onSetAlpha(int alpha, View v) {
        if (v != null) {
            if ((v instanceof ViewGroup)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    onSetAlpha(alpha, ((ViewGroup) v).getChildAt(i));
                    if (v.getBackground() != null) {
                        v.getBackground().setAlpha(alpha);
                    }
                }
            } else if ((v instanceof ImageView)) {
                if (((ImageView) v).getDrawable() != null) {
                    ((ImageView) v).getDrawable().setAlpha(alpha);
                }
                if (v.getBackground() != null) {
                    v.getBackground().setAlpha(alpha);
                }
            } else if ((v instanceof TextView)) {
                TextView tv = (TextView) v;
                tv.setTextColor(tv.getTextColors().withAlpha(alpha));
                if (v.getBackground() != null) {
                    v.getBackground().setAlpha(alpha);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 170 of 255 dims the key while pressed; release restores full opacity.
            onSetAlpha(170, v);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onSetAlpha(255, v);
        }
        // Returning false lets the click still fire after the touch.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void registerEditText(int resId) {
        EditText edtxtWord = (EditText) this.activity.findViewById(resId);

        edtxtWord.setOnFocusChangeListener(new FocusChangeDispatcher(6, this));

        edtxtWord.setOnTouchListener(new TouchListener(1, this));

        // Adds the no-suggestions flag and keeps the field's existing input type bits.
        int inputType = edtxtWord.getInputType();
        edtxtWord.setInputType(inputType|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void showCustomKeyboard(View paramView) {
        if (isCustomKeyboard()) {
            // In landscape the panel is neither shown nor used to replace the system keyboard.
            if (!mIsLandscape) {
                this.mKeyboardVisible = true;
                this.container.setVisibility(View.VISIBLE);
            }
            if (!mIsLandscape && paramView != null) {
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden using the window token of the view passed in,
                    // not the focused view.
                    inputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
                } catch (Exception e) {
                    Logger.e("ScrabbleKeyboard", "Error: " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * When the preference is on, the panel's visibility flips; when it is off, both keyboards are
     * hidden.
     */
    public void toggleCustomKeyboard() {
        if (isCustomKeyboard()) {
            if (this.mKeyboardVisible) {
                this.mKeyboardVisible = false;
                this.container.setVisibility(View.GONE);
            } else {
                this.mKeyboardVisible = true;
                this.container.setVisibility(View.VISIBLE);
            }
        } else {
            hideCustomKeyboard();
        }
    }
}
