/* Stand-in for the old Android support library (not served here), which ratingdialog 1.0.8 is built against: forwards to AndroidX. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
