/*
 * Static helpers that find a view by id in a dialog or activity, then attach click and touch
 * listeners, switch visibility or toggle the enabled state. Every helper calls a method on the
 * found view at once, so an id missing from the current layout throws NullPointerException.
 */
package com.obreza.sdk.elements;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.dialogs.AbstractDialog;

import paging.PagedSearchJob;
import ui.click.NoOpClickListener;

public class Buttons {
    public static void init(AbstractDialog dialog, int id, View.OnClickListener listener) {
        View _view = dialog.findViewById(id);
        _view.setOnClickListener(listener);
    }

    public static void init(AbstractDialog dialog, int id, View.OnClickListener listener, View.OnTouchListener touch) {
        View _view = dialog.findViewById(id);
        _view.setOnClickListener(listener);
        _view.setOnTouchListener(touch);
    }


    public static void init(AbstractActivity activity, int id, View.OnClickListener listener) {
        View _view = activity.findViewById(id);
        _view.setOnClickListener(listener);
    }

    /**
     * Unlike the other init overloads this casts to Button, so an id naming another widget type
     * throws ClassCastException.
     */
    public static void init(AbstractActivity activity, int id, View.OnClickListener listener, View.OnTouchListener touch) {
        Button _view = (Button) activity.findViewById(id);
        _view.setOnClickListener(listener);
        _view.setOnTouchListener(touch);
    }

    public static void show(AbstractActivity activity, int id) {
        activity.findViewById(id).setVisibility(View.VISIBLE);
    }

    public static void hide(AbstractActivity activity, int id) {
        // GONE removes the view from layout, so the views around it close the gap; show restores
        // it with VISIBLE.
        activity.findViewById(id).setVisibility(View.GONE);
    }

    public static void state(Activity activity, int id, boolean state) {
        activity.findViewById(id).setEnabled(state);
    }

    /**
     * Wires the view to a PagedSearchJob built with 2, the activity and the given class;
     * SocialButtons.navigate passes 3 instead.
     */
    public static void navigate(AbstractActivity activity, int id, Class<?> callback) {
        init(activity, id, new PagedSearchJob(2, activity, callback));
    }

    /**
     * Attaches a NoOpClickListener; the class argument is not passed on to it.
     */
    public static void dialog(AbstractActivity activity, int id, Class<?> callback) {
        init(activity, id, new NoOpClickListener());
    }
}
