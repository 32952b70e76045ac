package com.obreza.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.dialogs.AbstractDialog;
import com.obreza.sdk.utils.helpers.Switch;

/**
 * Buttons Utility
 *
 * This utility class to set button events on dialogs and activities
 */
public class Buttons {

    /**
     * Init - dialog
     *
     * Set a view's click and touch listeners in a dialog
     *
     * @param dialog the dialog being constructed
     * @param resValue the java resource id for the view
     * @param listener the click listener
     * @param touchListener the touch listener
     *
     */
    public static void init( AbstractDialog dialog, int resValue, View.OnClickListener listener, View.OnTouchListener touchListener ){
        // The view is looked up in the dialog's content. An id not in that layout gives null and a
        // NullPointerException on the next line.
        View btn = dialog.findViewById( resValue );
        btn.setOnClickListener( listener );
        btn.setOnTouchListener( touchListener );
    }

    /**
     * Init - dialog
     *
     * Set a view's click listener in a dialog
     *
     * @param dialog the dialog being constructed
     * @param resValue the java resource id for the view
     * @param listener the click listener
     *
     */
    public static void init( AbstractDialog dialog, int resValue, View.OnClickListener listener ){
        dialog.findViewById( resValue ).setOnClickListener( listener );
    }

    /**
     * Init - activity
     *
     * Set a button's click and touch listeners in an activity
     *
     * @param activity the activity being constructed
     * @param resValue the java resource id for the button
     * @param listener the click listener
     * @param touchListener the touch listener
     *
     */
    public static void init( AbstractActivity activity, int resValue, View.OnClickListener listener, View.OnTouchListener touchListener ){
        // This casts to Button, so resValue must name a Button or a subclass. The dialog variant
        // accepts any View.
        Button btn = (Button)activity.findViewById( resValue );
        btn.setOnClickListener( listener );
        btn.setOnTouchListener( touchListener );
    }

    /**
     * Init - activity
     *
     * Set a view's click listener in an activity
     *
     * @param activity the activity being constructed
     * @param resValue the java resource id for the view
     * @param listener the click listener
     *
     */
    public static void init( AbstractActivity activity, int resValue, View.OnClickListener listener ){
        // There is no cast here, so any View works, unlike the four-argument activity form.
        activity.findViewById(resValue).setOnClickListener(listener);
    }

    /**
     * Dialog
     *
     * Set a click listener on the button that does nothing
     *
     * @param activity the activity being constructed
     * @param resValue the java resource id for the button
     * @param dialog   the dialog class (unused)
     *
     */
    public static void dialog(final AbstractActivity activity, int resValue, final Class<?> dialog ) {
        // The dialog class is never read. The button only gets a listener that swallows clicks.
        init(activity, resValue, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // no action
            }
        });
    }

    /**
     * Navigate
     *
     * Routing button
     *
     * @param activity   the current activity being viewed
     * @param resValue   the java resource id for the button
     * @param destination the activity to route to
     *
     */
    public static void navigate(final AbstractActivity activity, int resValue, final Class<?> destination ) {
        init(activity, resValue, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // A new Switch is built on every click from the activity captured at setup.
                new Switch().from(activity).to(destination).go();
            }
        });
    }

    /**
     * Hide
     *
     * Set button visibility to gone
     *
     * @param activity the current activity being viewed
     * @param resValue the java resource id for the button
     *
     */
    public static void hide(AbstractActivity activity, int resValue){
        // GONE also frees the view's layout space, unlike INVISIBLE.
        activity.findViewById(resValue).setVisibility(View.GONE);
    }

    /**
     * Show
     *
     * Set button state to visible
     *
     * @param activity the current activity being viewed
     * @param resValue the java resource id for the button
     *
     */
    public static void show(AbstractActivity activity, int resValue){
        activity.findViewById(resValue).setVisibility(View.VISIBLE);
    }

    /**
     * State
     *
     * Set button enabled state
     *
     * @param activity the current activity being viewed
     * @param resValue the java resource id for the button
     * @param state    true to enable
     *
     */
    public static void state(Activity activity, int resValue, boolean state){
        // This takes a plain Activity, so it also works outside AbstractActivity.
        activity.findViewById(resValue).setEnabled(state);
    }
}
