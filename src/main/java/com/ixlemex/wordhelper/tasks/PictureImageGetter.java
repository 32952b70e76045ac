package com.ixlemex.wordhelper.tasks;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.obreza.sdk.utils.Logger;

import java.io.IOException;

public final class PictureImageGetter implements Html.ImageGetter {
    public final DefineWordTask task;

    public PictureImageGetter(DefineWordTask defineWordTask) {
        this.task = defineWordTask;
    }

    @Override
    public final Drawable getDrawable(String source) {
        DefineWordTask defineWordTask = this.task;
        try {
            BitmapDrawable picture = defineWordTask.getPicture(source);
            // Five pixels are added below the image. For example, a 40×20 drawable gets 40×25
            // bounds.
            picture.setBounds(new Rect(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight() + 5));
            // 48 is Gravity.TOP, so the bitmap draws at the top of the taller bounds.
            picture.setGravity(48);
            return picture;
        } catch (IOException e) {
            Logger.e("DefineWordTask", "Error: " + e.getMessage(), e);
            return null;
        }
    }
}
