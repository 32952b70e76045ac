/*
 * Static helpers that find an ImageView by id in an activity, mark it clickable and attach click
 * and touch listeners. navigate wires a PagedSearchJob built with 3; dialog attaches a
 * NoOpClickListener. A non-ImageView id throws ClassCastException, and a missing one throws
 * NullPointerException.
 */
package com.obreza.sdk.elements;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import paging.PagedSearchJob;
import ui.click.NoOpClickListener;

public class SocialButtons {
    public static void init(Activity activity, int id, View.OnClickListener listener) {
        ImageView _view = (ImageView) activity.findViewById(id);
        _view.setClickable(true);
        _view.setOnClickListener(listener);
    }

    public static void init(Activity activity, int id, View.OnClickListener listener, View.OnTouchListener touch) {
        ImageView _view = (ImageView) activity.findViewById(id);
        _view.setClickable(true);
        _view.setOnClickListener(listener);
        _view.setOnTouchListener(touch);
    }

    public static void navigate(Activity activity, int id, Class<?> callback) {
        init(activity, id, new PagedSearchJob(3, activity, callback));
    }

    public static void dialog(Activity activity, int id, Class<?> callback) {
        init(activity, id, new NoOpClickListener());
    }
}
