package com.obreza.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * Checkboxes Utility
 *
 * This utility class to set checkbox events
 */

public class Checkboxes {

    /**
     * Initialise
     *
     * Set a checkbox on click event in activity
     *
     * @param activity    the activity being constructed
     * @param resValue    the java resource id for the checkbox
     * @param listener    the click listener
     * @param checkedState set the checked state true or false
     *
     */
    public static void init( Activity activity, int resValue, View.OnClickListener listener, boolean checkedState ){
        // The cast requires resValue to be a CheckBox. The listener is set before the checked
        // state, and setChecked does not fire an OnClickListener, so the initial state never
        // reaches the listener.
        CheckBox checkBox = (CheckBox) activity.findViewById( resValue );
        checkBox.setOnClickListener(listener);
        checkBox.setChecked(checkedState);
    }

    /**
     * Initialise
     *
     * Set a checkbox on click and on touch event in activity
     *
     * @param activity    the activity being constructed
     * @param resValue    the java resource id for the checkbox
     * @param listener    the click listener
     * @param touchListener the touch listener
     * @param checkedState set the checked state true or false
     *
     */
    public static void init( Activity activity, int resValue, View.OnClickListener listener, View.OnTouchListener touchListener, boolean checkedState ){
        // Same order as above. A touch listener that returns true stops the click listener from
        // firing.
        CheckBox checkBox = (CheckBox) activity.findViewById( resValue );
        checkBox.setOnClickListener(listener);
        checkBox.setOnTouchListener(touchListener);
        checkBox.setChecked(checkedState);
    }

    /**
     * Initialise
     *
     * Set a checkbox on click event in dialog
     *
     * @param dialog    the dialog being constructed
     * @param resValue    the java resource id for the checkbox
     * @param listener    the click listener
     * @param checkedState set the checked state true or false
     *
     */
    public static void init( Dialog dialog, int resValue, View.OnClickListener listener, boolean checkedState ){
        // Dialog forms take android.app.Dialog, so any dialog works, not only AbstractDialog.
        CheckBox checkBox = (CheckBox) dialog.findViewById( resValue );
        checkBox.setOnClickListener(listener);
        checkBox.setChecked(checkedState);
    }

    /**
     * Initialise
     *
     * Set a checkbox on click and on touch event in dialog
     *
     * @param dialog    the dialog being constructed
     * @param resValue    the java resource id for the checkbox
     * @param listener    the click listener
     * @param touchListener the touch listener
     * @param checkedState set the checked state true or false
     *
     */
    public static void init( Dialog dialog, int resValue, View.OnClickListener listener, View.OnTouchListener touchListener, boolean checkedState ){
        CheckBox checkBox = (CheckBox) dialog.findViewById( resValue );
        checkBox.setOnClickListener(listener);
        checkBox.setOnTouchListener(touchListener);
        checkBox.setChecked(checkedState);
    }


    /**
     * Set State
     *
     * Set Checkbox enabled state
     *
     * @param activity the current activity being viewed
     * @param resValue the java resource id for view
     * @param state    true to activate
     *
     */
    public static void state( Activity activity, int resValue, boolean state ){
        // Disabling leaves the checked state unchanged.
        activity.findViewById(resValue).setEnabled(state);
    }
}
