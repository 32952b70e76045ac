/* Stand-in for the old Android support library (not served here), which ratingdialog 1.0.8 is built against: forwards to AndroidX. */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static void setTint(Drawable drawable, int tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tint);
    }
}
