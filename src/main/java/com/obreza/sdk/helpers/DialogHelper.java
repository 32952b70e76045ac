/*
 * Shows a message dialog with a positive button and an optional negative one, then resizes its
 * text from dimension resources looked up by name in the app package. Both prompt overloads run
 * the same steps. Each skips an activity that is finishing, builds and shows the dialog, and only
 * then sizes the buttons to textMedium and the message to textLarge. setButtonTextSize does the
 * actual sizing and can also be called on its own.
 */
package com.obreza.sdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obreza.sdk.SDKAppController;

public class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Reads the dimension resource whose id is passed as dp and applies it in pixels.
     * COMPLEX_UNIT_PX is needed because getDimension already returns a pixel value, so any other
     * unit would scale it a second time.
     */
    public static void setButtonTextSize(Activity activity, AlertDialog dialog, int whichButton, int dp) {
        dialog.getButton(whichButton).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(dp));
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Java picks this overload over the Activity one for FragmentActivity callers, and its body is
     * the same. The positive button runs clickListener, while the negative one only closes the
     * dialog.
     */
    public void prompt(FragmentActivity context, String message, String positiveText, String negativeText, DialogInterface.OnClickListener clickListener) {
        // No dialog is shown for an activity that is finishing, since its window is going away;
        // the method does nothing in that case.
        if (!context.isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(positiveText, clickListener);

            // A null or empty negativeText gives a dialog with a single button.
            if (negativeText != null && !negativeText.equals("")) {
                dialogBuilder.setNegativeButton(negativeText, null);
            }

            // The buttons and the message view exist only once the dialog is shown, so all sizing
            // comes after show().
            AlertDialog dialog = dialogBuilder.show();

            // button:
            setButtonTextSize(context, dialog, DialogInterface.BUTTON_POSITIVE,
                    SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
            // The resource id is looked up by name at run time, so the textMedium dimension must
            // exist in the app package for getDimension to resolve it.
            setButtonTextSize(context, dialog, DialogInterface.BUTTON_NEGATIVE,
                    SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));

            //text:
            int textLarge = SDKAppController.getInstance().getResources().getIdentifier("textLarge", "dimen", SDKAppController.getInstance().getPackageName());
            // The message is the platform's android.R.id.message view inside the dialog layout.
            TextView messageText = dialog.findViewById(android.R.id.message);
            // Sized in pixels for the same reason as the buttons.
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textLarge));

        }


    }

    /**
     * Same steps as the FragmentActivity overload, for any other Activity.
     */
    public void prompt(Activity context, String message, String positiveText, String negativeText, DialogInterface.OnClickListener clickListener) {
        if (!context.isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(positiveText, clickListener);

            if (negativeText != null && !negativeText.equals("")) {
                dialogBuilder.setNegativeButton(negativeText, null);
            }

            AlertDialog dialog = dialogBuilder.show();

            // button:
            setButtonTextSize(context, dialog, DialogInterface.BUTTON_POSITIVE,
                    SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));
            setButtonTextSize(context, dialog, DialogInterface.BUTTON_NEGATIVE,
                    SDKAppController.getInstance().getResources().getIdentifier("textMedium", "dimen", SDKAppController.getInstance().getPackageName()));

            //text:
            int textLarge = SDKAppController.getInstance().getResources().getIdentifier("textLarge", "dimen", SDKAppController.getInstance().getPackageName());
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textLarge));

        }


    }
}
