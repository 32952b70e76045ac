/*
 * Static helpers that find a CheckBox by id in a dialog or activity, attach a click listener and,
 * in some overloads, a touch listener, then set its initial checked state. One more helper enables
 * or disables a view. The cast throws ClassCastException if the id names another widget type, and
 * a missing id throws NullPointerException.
 */
package com.obreza.sdk.elements;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

public class Checkboxes {
    public static void init(Dialog dialog, int id, View.OnClickListener listener, boolean checked) {
        CheckBox _view = (CheckBox) dialog.findViewById(id);
        _view.setOnClickListener(listener);
        // setChecked does not fire the click listener, so setting the initial state triggers no
        // callback.
        _view.setChecked(checked);
    }

    public static void init(Activity activity, int id, View.OnClickListener listener, boolean checked) {
        CheckBox _view = (CheckBox) activity.findViewById(id);
        _view.setOnClickListener(listener);
        _view.setChecked(checked);
    }

    public static void init(Dialog dialog, int id, View.OnClickListener listener, View.OnTouchListener touch, boolean checked) {
        CheckBox _view = (CheckBox) dialog.findViewById(id);
        _view.setOnClickListener(listener);
        _view.setOnTouchListener(touch);
        _view.setChecked(checked);
    }

    public static void init(Activity activity, int id, View.OnClickListener listener, View.OnTouchListener touch, boolean checked) {
        CheckBox _view = (CheckBox) activity.findViewById(id);
        _view.setOnClickListener(listener);
        _view.setOnTouchListener(touch);
        _view.setChecked(checked);
    }

    /**
     * Does no cast, so it works on any view type, not only checkboxes.
     */
    public static void state(Activity activity, int id, boolean value) {
        activity.findViewById(id).setEnabled(value);
    }
}
