/*
 * Builds and shows a message dialog with a positive button and an optional negative button, then
 * resizes the button and message text. The sizes come from the textMedium and textLarge dimension
 * resources, looked up by name in the app package. Both prompt overloads run the same steps and
 * differ only in the declared activity type. getInstance returns one shared static instance.
 */
package com.obreza.sdk.utils.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obreza.sdk.SDKAppController;

public class DialogHelper {

	public static DialogHelper instance = new DialogHelper();

	public static DialogHelper getInstance() {
		return instance;
	}
	
	public final void setButtonTextSize(Activity activity, AlertDialog dialog,  int button, int dimensionID){
		// getDimension returns pixels already scaled for the screen, which is why the unit is
		// COMPLEX_UNIT_PX.
		dialog.getButton(button).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(dimensionID));
	}

	public void prompt(FragmentActivity activity, String message, String ok, String cancel, DialogInterface.OnClickListener listener) {
		// A finishing activity gets no dialog and the call has no effect.
		if (!activity.isFinishing()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(ok, listener);
			
			// With a null or empty cancel label only the positive button is added. The negative
			// button has no listener, so pressing it just closes the dialog.
			if(cancel != null && !cancel.equals("")){
			builder.setNegativeButton(cancel,null);
			}
			
			// Sizes are set after show because the buttons and the message view exist only once
			// the dialog has been shown.
			AlertDialog dialog = builder.show();			

			// The id is resolved by name on every call; if the name does not exist getIdentifier
			// returns 0 and getDimension throws.
			setButtonTextSize(activity, dialog, AlertDialog.BUTTON_POSITIVE,
					SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
			setButtonTextSize(activity, dialog, AlertDialog.BUTTON_NEGATIVE,
					SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
	
			
			int messageID = SDKAppController.getInstance().getResources().getIdentifier("textLarge", "dimen", SDKAppController.getInstance().getPackageName());
					
			// android.R.id.message is the standard message view inside an AlertDialog.
			TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(messageID));
			
			
		}
	}

	/**
	 * Same steps as the FragmentActivity overload, for a plain Activity.
	 */
	public void prompt(Activity activity, String message, String ok, String cancel, DialogInterface.OnClickListener listener) {
		if (!activity.isFinishing()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(ok, listener);
			
			if(cancel != null && !cancel.equals("")){
			builder.setNegativeButton(cancel,null);
			}
			
			AlertDialog dialog = builder.show();			

			setButtonTextSize(activity, dialog, AlertDialog.BUTTON_POSITIVE,
					SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
			setButtonTextSize(activity, dialog, AlertDialog.BUTTON_NEGATIVE,
					SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
	
			
			int messageID = SDKAppController.getInstance().getResources().getIdentifier("textLarge", "dimen", SDKAppController.getInstance().getPackageName());
					
			TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(messageID));
			
			
		}
	}
	
	
}
