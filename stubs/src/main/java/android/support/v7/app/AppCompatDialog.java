/* Stand-in for the old Android support library (not served here), which ratingdialog 1.0.8 is built against: forwards to AndroidX. */
package android.support.v7.app;

import android.content.Context;

public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
