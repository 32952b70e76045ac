/*
 * Base for the SDK's dialogs: builds a dialog from the style named "Dialog_NoTitlebar" via
 * Resource, clears the window background to transparent and hides the title bar.
 */
package com.obreza.sdk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.obreza.sdk.utils.Resource;

public abstract class AbstractDialog extends Dialog {

    public AbstractDialog(Context context) {
        super(context, Resource.getInstance(context).forStyle("Dialog_NoTitlebar"));
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismiss runs after the default back handling even when the dialog is not cancelable, so
        // back always closes it.
        dismiss();
    }
}
