/*
 * Builds the about dialog: it loads its layout, routes the close button through a
 * `ClickDispatcher`, and shows the about text as HTML in the Open Sans font, under the about
 * title. Everything happens in the constructor, so callers only need to call `show()`.
 */
package com.ixlemex.scrabblesolver.dialogs;

import app.tasks.ClickDispatcher;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.obreza.sdk.dialogs.AbstractDialog;
import com.obreza.sdk.helpers.FontHelper;
import com.ixlemex.scrabblesolver.ResourceIds.id;
import com.ixlemex.scrabblesolver.ResourceIds.layout;
import com.ixlemex.scrabblesolver.ResourceIds.string;

public class AboutDialog extends AbstractDialog {

	public AboutDialog(Context context) {
		super(context);

		// The content view must be set before any `findViewById` or `FontHelper` lookup below,
		// since those search this layout.
		this.setContentView(layout.dialog_about);
		this.setCancelable(true);

		TextView close = this.findViewById(id.dialogClose);
		close.setOnClickListener(new ClickDispatcher(3, this));

		TextView aboutText = (TextView) this.findViewById(id.aboutText);
		FontHelper.getInstance().applyTextView(this, id.aboutText, "opensans.ttf");
		String aboutStr = context.getString(string.about_text);
		// The resource string is parsed as HTML, so markup in it is shown as formatting, not as
		// literal text.
		aboutText.setText(HtmlCompat.fromHtml(aboutStr, HtmlCompat.FROM_HTML_MODE_LEGACY));

		TextView title = this.findViewById(id.dialogTitle);
		title.setText(context.getString(string.about_scrabble_title));
	}
}
