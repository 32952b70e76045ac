/*
 * Shows a word's definition with a loading state first. The constructor sets up the title,
 * progress bar and placeholder text, hides the ad template, takes the current shared native ad and
 * then starts a `DefineWordTask` with this dialog as its callback. When the task calls
 * `doPostExecute`, the loading bar is hidden, the title and text are replaced by the definition,
 * and the ad is shown if one was taken.
 */
package com.ixlemex.scrabblesolver.dialogs;

import app.tasks.ClickDispatcher;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.dialogs.AbstractDialog;
import com.obreza.sdk.helpers.FontHelper;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlemex.scrabblesolver.ResourceIds.id;
import com.ixlemex.scrabblesolver.ResourceIds.layout;
import com.ixlemex.scrabblesolver.ResourceIds.string;
import com.ixlemex.wordhelper.tasks.DefineWordTask;

import java.util.Locale;

public class DefinitionDialog extends AbstractDialog implements DefineWordTask.DefineWordCallback {

	/**
	 * Taken once at construction, so a later change to `AdvertActivity.mNativeAd` does not reach
	 * this dialog.
	 */
	public final NativeAd nativeAd;
	public final TemplateView adView;
	public final ProgressBar loadingBar;
	public final String word;
	public final Context context;
	public final TextView definitionText;
	public final TextView titleView;

	public DefinitionDialog(Context context, String word) {
		super(context);

		this.context = context;
		this.word = word;
		this.setContentView(layout.dialog_definition);
		this.setCancelable(true);
		FontHelper.getInstance().applyTextView(this, id.dialogTitle, "opensans.ttf");
		TextView close = this.findViewById(id.dialogClose);
		close.setOnClickListener(new ClickDispatcher(4, this));
		this.loadingBar = this.findViewById(id.definitionLoading);
		this.loadingBar.setVisibility(View.VISIBLE);
		this.definitionText = this.findViewById(id.definitionText);
		this.definitionText.setText(String.format(Locale.ENGLISH, context.getString(string.lbl_loading_definition), word.toUpperCase(Locale.ENGLISH)));
		this.titleView = this.findViewById(id.dialogTitle);
		this.titleView.setText(string.loading_definition);
		this.nativeAd = AdvertActivity.mNativeAd;
		this.adView = this.findViewById(id.my_template);
		// `findViewById` returns null when the layout has no template view, so every use of
		// `adView` is guarded.
		if (this.adView != null) {
			this.adView.setVisibility(View.GONE);
		}

		// The request starts last, so every field that `doPostExecute` reads is already assigned,
		// even if the callback comes back straight away.
		new DefineWordTask(context, this).getDefinition(word);
	}

	@Override
	public void doPostExecute(Spanned definition) {
		this.loadingBar.setVisibility(View.GONE);
		String title = String.format(Locale.ENGLISH, this.context.getString(string.definition_of), this.word.toUpperCase(Locale.ENGLISH));
		this.titleView.setText(title);
		this.definitionText.setText(definition);
		// The ad shows only when both the template view and the captured ad exist; otherwise the
		// template stays hidden.
		if (this.adView != null && this.nativeAd != null) {
			this.adView.setNativeAd(this.nativeAd);
			this.adView.setVisibility(View.VISIBLE);
			this.adView.hideRating();
		} else {
			if (this.adView != null) {
				this.adView.setVisibility(View.GONE);
			}
		}
	}
}
