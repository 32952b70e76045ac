package com.obreza.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.obreza.sdk.utils.helpers.Switch;

/**
 * Social Buttons Utility
 *
 * This utility class to set image button events on activities
 */
public class SocialButtons {

    /**
     * Init
     *
     * Make a social image button clickable and set its click and touch listeners
     *
     * @param activity the activity being constructed
     * @param resValue the java resource id for the button
     * @param listener the click listener
     * @param touchListener the touch listener
     *
     */
    public static void init( Activity activity, int resValue, View.OnClickListener listener, View.OnTouchListener touchListener ){
        // This casts to ImageView, so resValue must name an ImageView. Unlike Buttons, it takes a
        // plain Activity.
        ImageView btn = (ImageView)activity.findViewById( resValue );
        btn.setClickable(true);
        btn.setOnClickListener( listener );
        // A touch listener that returns true consumes the event before the click listener sees it.
        btn.setOnTouchListener( touchListener );
    }

    /**
     * Init
     *
     * Make a social image button clickable and set its click listener
     *
     * @param activity the activity being constructed
     * @param resValue the java resource id for the button
     * @param listener the click listener
     *
     */
    public static void init( Activity activity, int resValue, View.OnClickListener listener ){
        ImageView btn = (ImageView)activity.findViewById( resValue );
        btn.setClickable(true);
        btn.setOnClickListener( listener );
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
    public static void dialog(final Activity activity, int resValue, final Class<?> dialog ) {
        // The dialog class is never read. The listener only swallows clicks.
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
    public static void navigate(final Activity activity, int resValue, final Class<?> destination  ) {
        init(activity, resValue, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // A new Switch is built on every click from the activity captured at setup.
                new Switch().from(activity).to(destination).go();
            }
        });
    }
}
