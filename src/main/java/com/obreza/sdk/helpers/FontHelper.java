/*
 * Sets a typeface loaded from the app's assets on a view found by id in an activity or dialog, and
 * in some overloads also a text size. Every method builds the asset path as fonts/ plus the given
 * file name, so a fontName of bold.ttf loads fonts/bold.ttf. Each does nothing when the id finds
 * no view. Each also loads a fresh Typeface on every call rather than caching one.
 */
package com.obreza.sdk.helpers;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.obreza.sdk.SDKAppController;
import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.dialogs.AbstractDialog;

public class FontHelper {

    public static final FontHelper INSTANCE = new FontHelper();
    public final String TAG = this.getClass().getSimpleName();

    public static FontHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The view found by id is cast to Button, so the id must name a Button or a subclass, or the
     * cast throws ClassCastException.
     */
    public void applyButton(AbstractActivity abstractActivity, int id, String fontName) {
        if (abstractActivity.findViewById(id) != null) {
            Typeface font = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + fontName);
            ((Button) abstractActivity.findViewById(id)).setTypeface(font);
        }
    }

    /**
     * Dialog variant that looks the id up among the dialog's own views; the view it finds must be
     * a TextView.
     */
    public void applyTextView(AbstractDialog dialog, int id, String fontName) {
        if (dialog.findViewById(id) != null) {
            Typeface font = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + fontName);
            ((TextView) dialog.findViewById(id)).setTypeface(font);
        }
    }

    /**
     * textSize goes to setTextSize(float), which reads the number as scaled pixels (sp), so 16
     * gives 16sp rather than 16 pixels.
     */
    public void applyButton(AbstractActivity abstractActivity, int id, String fontName, int textSize) {
        if (abstractActivity.findViewById(id) != null) {
            Typeface font = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + fontName);
            Button btn = ((Button) abstractActivity.findViewById(id));
            btn.setTypeface(font);
            btn.setTextSize(textSize);
        }
    }

    public void applyTextView(AbstractActivity abstractActivity, int id, String fontName) {
        if (abstractActivity.findViewById(id) != null) {
            Typeface font = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + fontName);
            ((TextView) abstractActivity.findViewById(id)).setTypeface(font);
        }
    }

    /**
     * Same as the font-only overload, then sets textSize in sp as the Button variant does.
     */
    public void applyTextView(AbstractActivity abstractActivity, int id, String fontName, int textSize) {
        if (abstractActivity.findViewById(id) != null) {
            Typeface font = Typeface.createFromAsset(SDKAppController.getInstance().getAssets(), "fonts/" + fontName);
            TextView txt = ((TextView) abstractActivity.findViewById(id));
            txt.setTypeface(font);
            txt.setTextSize(textSize);
        }
    }
}
