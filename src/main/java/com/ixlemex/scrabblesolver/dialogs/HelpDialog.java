/*
 * Shows a cancelable dialog with a title and help text whose links can be tapped; the close view
 * or a cancel dismisses it. Everything is set up in the constructor, once the layout is set.
 */
package com.ixlemex.scrabblesolver.dialogs;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obreza.sdk.dialogs.AbstractDialog;
import com.obreza.sdk.utils.Resource;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.obreza.sdk.utils.helpers.LinkifyExtra;
import com.ixlemex.scrabblesolver.R;

public class HelpDialog extends AbstractDialog {

    public HelpDialog(Context context) {
        super(context);

        // Must come first, because the findViewById calls below look up views in this layout.
        setContentView(R.layout.dialog_about);
        setCancelable(true);

        final TextView close = findViewById(R.id.dialogClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDialog.this.dismiss();
            }
        });
        TextView txtAbout = findViewById(R.id.aboutText);

        FontHelper.getInstance().applyTextView(this, R.id.dialogTitle, "opensans.ttf");
        FontHelper.getInstance().applyTextView(this, R.id.aboutText, "opensans.ttf");

        txtAbout.setText(LinkifyExtra.addLinksHtmlAware(Resource.getInstance(

        ).getString(R.string.help_text)));
        // Without LinkMovementMethod, tapping a link span in the text would not open it.
        txtAbout.setMovementMethod(LinkMovementMethod.getInstance());
        txtAbout.setLinksClickable(true);

        final TextView dialogTitle = (TextView) findViewById(R.id.dialogTitle);
        dialogTitle.setText("How to use");
    }

}
