/*
 * Applies typefaces loaded from the assets/fonts folder to TextViews and Buttons found by id in an
 * AbstractActivity or AbstractDialog, optionally setting a text size. Each method does nothing
 * when the id is not found. Each creates a new Typeface from the file on every call. Callers use
 * the shared static instance.
 */
package com.obreza.sdk.utils.helpers;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.obreza.sdk.SDKAppController;
import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.dialogs.AbstractDialog;

public class FontHelper {

	public static FontHelper instance = new FontHelper();
	public final String TAG = getClass().getSimpleName();

	public FontHelper() {
	}

	public static FontHelper getInstance() {
		return instance;
	}

	/************************************* Activity Set ************************************/
	public void applyTextView(AbstractActivity activity, int viewID, String font) {
		if (activity.findViewById(viewID) != null) {
			// font is a file name inside assets/fonts; a value of X reads fonts/X, and a missing
			// file makes createFromAsset throw.
			Typeface tf = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + font);
			TextView view = (TextView) activity.findViewById(viewID);
			view.setTypeface(tf);
		}
	}

	public void applyTextView(AbstractActivity activity, int viewID, String font, int size) {
		if (activity.findViewById(viewID) != null) {
			Typeface tf = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + font);
			TextView view = (TextView) activity.findViewById(viewID);
			view.setTypeface(tf);
			// setTextSize(float) takes scaled pixels, so size is in sp.
			view.setTextSize(size);
		}
	}

	public void applyButton(AbstractActivity activity, int viewID, String font) {
		if (activity.findViewById(viewID) != null) {
			Typeface tf = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + font);
			// The view is cast to Button, so the id must name a Button or a subclass of it.
			Button view = (Button) activity.findViewById(viewID);
			view.setTypeface(tf);
		}
	}

	public void applyButton(AbstractActivity activity, int viewID, String font, int size) {
		if (activity.findViewById(viewID) != null) {
			Typeface tf = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + font);
			Button view = (Button) activity.findViewById(viewID);
			view.setTypeface(tf);
			view.setTextSize(size);
		}
	}

	/************************************* Dialog Set ************************************/
	public void applyTextView(AbstractDialog activity, int viewID, String font) {
		// Same steps as the activity overload, for a view inside a dialog.
		if (activity.findViewById(viewID) != null) {
			Typeface tf = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + font);
			TextView view = (TextView) activity.findViewById(viewID);
			view.setTypeface(tf);
		}
	}

}
