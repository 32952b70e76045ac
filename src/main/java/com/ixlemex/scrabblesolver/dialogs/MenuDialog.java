/*
 * A navigation menu dialog for the old-theme screens. The constructor sets fonts, registers this
 * dialog as the click listener for ten keys, and shows the given native ad unless ad removal was
 * bought. `onClick` dispatches by view id. Most keys start the chosen old-theme activity through
 * `Switch`, finish the current one and dismiss the menu, doing nothing but dismiss when the user
 * is already on that screen. The switch key moves to the new-theme counterpart of the current
 * screen and saves that choice.
 */
package com.ixlemex.scrabblesolver.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obreza.sdk.dialogs.AbstractDialog;
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds.id;
import com.ixlemex.scrabblesolver.ResourceIds.layout;
import com.ixlemex.scrabblesolver.activities.PrivacyPolicyActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewAtoZActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCheckWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewCrossWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewDefineWordActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.newTheme.NewWordListActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.AtoZActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.WordListActivity;

public class MenuDialog extends AbstractDialog implements View.OnClickListener {

	/**
	 * The screen hosting the menu; `onClick` casts it to `Activity`, so it must be one, and its
	 * class picks the target of the theme switch.
	 */
	public final Context context;

	public MenuDialog(Context context, NativeAd nativeAd) {
		super(context);

		this.context = context;

		this.setContentView(layout.dialog_menu);
		this.setCancelable(true);

		FontHelper instance = FontHelper.getInstance();

		instance.applyTextView(this, id.dialogTitle, "opensans.ttf");
		instance.applyTextView(this, id.keyFindWords, "fa.ttf");
		instance.applyTextView(this, id.keyDefineWord, "fa.ttf");
		instance.applyTextView(this, id.keyWordList, "fa.ttf");
		instance.applyTextView(this, id.keyCheckWord, "fa.ttf");
		instance.applyTextView(this, id.keyAbout, "fa.ttf");
		instance.applyTextView(this, id.keyCrossWord, "fa.ttf");
		instance.applyTextView(this, id.keyAtoZ, "fa.ttf");
		instance.applyTextView(this, id.keySwitch, "fa.ttf");
		instance.applyTextView(this, id.keyPrivacy, "fa.ttf");
		instance.applyTextView(this, id.keyCLOSEDIALOG, "fa.ttf");

		// Only views registered here reach `onClick`; a key added to the layout must also be
		// registered here, or taps on it do nothing.
		Buttons.init(this, id.keyCLOSEDIALOG, this);
		Buttons.init(this, id.keySwitch, this);
		Buttons.init(this, id.keyPrivacy, this);
		Buttons.init(this, id.keyAbout, this);
		Buttons.init(this, id.keyCrossWord, this);
		Buttons.init(this, id.keyFindWords, this);
		Buttons.init(this, id.keyDefineWord, this);
		Buttons.init(this, id.keyAtoZ, this);
		Buttons.init(this, id.keyWordList, this);
		Buttons.init(this, id.keyCheckWord, this);

		TemplateView templateView = this.findViewById(id.my_template);
		if (templateView != null) {
			// The ad shows only if ads were not removed and a non-null ad was passed in; otherwise
			// the template is hidden.
			if (!AppController.isRemovedAdsPurchased() && nativeAd != null) {
				templateView.setNativeAd(nativeAd);
				templateView.setVisibility(View.VISIBLE);
				templateView.hideRating();
			} else {
				templateView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == id.keySwitch) {
			// Each old-theme class maps to its new-theme counterpart. If the context is none of
			// these six classes, no activity is started, but the current one is still finished and
			// the setting is still saved.
			Activity activity = (Activity) context;
			if (context instanceof FindWordsActivity) {
				new Switch().from(activity).to(NewFindWordsActivity.class).go();
			} else if (context instanceof DefineWordActivity) {
				new Switch().from(activity).to(NewDefineWordActivity.class).go();
			} else if (context instanceof CrossWordActivity) {
				new Switch().from(activity).to(NewCrossWordActivity.class).go();
			} else if (context instanceof CheckWordActivity) {
				new Switch().from(activity).to(NewCheckWordActivity.class).go();
			} else if (context instanceof WordListActivity) {
				new Switch().from(activity).to(NewWordListActivity.class).go();
			} else if (context instanceof AtoZActivity) {
				new Switch().from(activity).to(NewAtoZActivity.class).go();
			}

			activity.finish();

			// Saving "NEW_THEME" as true affects later reads of that setting, such as the ad row
			// background in `WordAdapter`.
			Storage.getInstance().storeBoolean("NEW_THEME", true);
			this.dismiss();
		} else if (viewId == id.keyPrivacy) {
			// The privacy policy opens on top: the current activity is not finished and the menu
			// is not dismissed.
			Activity activity = (Activity) this.context;
			new Switch().from(activity).to(PrivacyPolicyActivity.class).go();
		} else if (viewId == id.keyFindWords) {
			// The `instanceof` check turns a tap on the current screen's own key into a plain
			// dismiss, so the screen is not restarted.
			if (!(this.context instanceof FindWordsActivity)) {
				Activity activity = (Activity) this.context;
				activity.finish();
				new Switch().from(activity).to(FindWordsActivity.class).go();
			}

			this.dismiss();
		} else if (viewId == id.keyDefineWord) {
			if (!(this.context instanceof DefineWordActivity)) {
				Activity activity = (Activity) this.context;
				new Switch().from(activity).to(DefineWordActivity.class).go();
				activity.finish();
			}

			this.dismiss();
		} else if (viewId == id.keyCheckWord) {
			if (!(this.context instanceof CheckWordActivity)) {
				Activity activity = (Activity) this.context;
				new Switch().from(activity).to(CheckWordActivity.class).go();
				activity.finish();
			}

			this.dismiss();
		} else if (viewId == id.keyCrossWord) {
			if (!(this.context instanceof CrossWordActivity)) {
				Activity activity = (Activity) this.context;
				new Switch().from(activity).to(CrossWordActivity.class).go();
				activity.finish();
			}

			this.dismiss();
		} else if (viewId == id.keyWordList) {
			if (!(this.context instanceof WordListActivity)) {
				Activity activity = (Activity) this.context;
				new Switch().from(activity).to(WordListActivity.class).go();
				activity.finish();
			}

			this.dismiss();
		} else if (viewId == id.keyAtoZ) {
			if (!(this.context instanceof AtoZActivity)) {
				Activity activity = (Activity) this.context;
				new Switch().from(activity).to(AtoZActivity.class).go();
				activity.finish();
			}

			this.dismiss();
		} else if (viewId == id.keyAbout) {
			// The menu is dismissed before the about dialog is shown, and that dialog uses the
			// same context.
			this.dismiss();
			AboutDialog aboutDialog = new AboutDialog(this.context);
			aboutDialog.show();
		} else if (viewId == id.keyCLOSEDIALOG) {
			this.dismiss();
		}
	}
}
