package app.tasks;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.scrabblesolver.dialogs.AboutDialog;
import com.ixlemex.scrabblesolver.dialogs.DefinitionDialog;

/**
 * kind picks the branch and target must match its cast; default covers every kind above 4.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchInputHelper searchHelper = (SearchInputHelper) this.target;
                EditText searchInput = searchHelper.editText;
                if (searchInput != null) {
                    Editable text = searchInput.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The icon is refreshed only when the field exists, even if its text was null.
                    searchHelper.refreshIconState();
                    return;
                }
                return;
            case 1:
                KeyboardFocusController controller = (KeyboardFocusController) this.target;
                controller.toggle();
                return;
            case 2:
                PasswordVisibilityHelper passwordHelper = (PasswordVisibilityHelper) this.target;
                TextView passwordField = passwordHelper.textView;
                if (passwordField != null) {
                    // The cursor is saved before swapping the transformation and restored
                    // afterwards; getSelectionEnd returns -1 with no selection, so nothing is
                    // restored then.
                    int cursorCurrentPosition = passwordField.getSelectionEnd();
                    TextView passwordField2 = passwordHelper.textView;
                    // Toggles: masked text becomes plain, and anything else, including no
                    // transformation, becomes masked.
                    if (passwordField2 != null && (passwordField2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHelper.textView.setTransformationMethod(null);
                    } else {
                        passwordHelper.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorCurrentPosition >= 0) {
                        passwordHelper.textView.setSelection(cursorCurrentPosition);
                    }
                    passwordHelper.refreshIconState();
                    return;
                }
                return;
            case 3:
                Dialog dialog = (AboutDialog) this.target;
                int i = AboutDialog.NO_FLAGS;
                dialog.dismiss();
                return;
            case 4:
                Dialog dialog2 = (DefinitionDialog) this.target;
                int i2 = DefinitionDialog.NO_FLAGS;
                dialog2.dismiss();
                return;
            default:
                com.google.android.material.sidesheet.a_2 sheetDialog = (com.google.android.material.sidesheet.a_2) this.target;
                // Acts only when p is set and the dialog is showing.
                if (sheetDialog.p && sheetDialog.isShowing()) {
                    if (!sheetDialog.r) {
                        // windowCloseOnTouchOutside is read from the theme once and cached in q,
                        // with r marking it read; a theme without it counts as true.
                        TypedArray a = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.q = a.getBoolean(0, true);
                        a.recycle();
                        sheetDialog.r = true;
                    }
                    if (sheetDialog.q) {
                        sheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
