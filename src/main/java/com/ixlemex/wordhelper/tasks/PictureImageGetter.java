/*
 * Supplies drawables for images named in HTML text by loading each source through
 * DefineWordTask.getPicture. Each image is sized to its intrinsic dimensions plus extra height.
 */
package com.ixlemex.wordhelper.tasks;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;

import com.obreza.sdk.utils.Logger;

import java.io.IOException;

public final class PictureImageGetter implements Html.ImageGetter {
    public final DefineWordTask task;

    public PictureImageGetter(DefineWordTask task) {
        this.task = task;
    }

    @Override
    public final Drawable getDrawable(String source) {
        try {
            BitmapDrawable picture = task.getPicture(source);
            // The bounds add 5 pixels of height, so a 40 by 20 bitmap gets 40 by 25 bounds.
            picture.setBounds(new Rect(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight() + 5));
            // The bitmap draws at the top of the taller bounds.
            picture.setGravity(Gravity.TOP);
            return picture;
        } catch (IOException e) {
            Logger.e("DefineWordTask", "Error: " + e.getMessage(), e);
            // When loading fails, the error is logged and null is returned instead of a drawable.
            return null;
        }
    }
}
