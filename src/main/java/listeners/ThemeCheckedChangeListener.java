/*
 * Only a check acts; the uncheck this listener causes on the other radio does nothing, so the two
 * radios' listeners do not bounce off each other.
 */
package listeners;

import android.widget.CompoundButton;

import com.ixlemex.scrabblesolver.activities.SelectThemeActivity;

/** Checking one theme's radio (kind 0 new, 1 old) clears the other and enables Continue. */
public final class ThemeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectThemeActivity activity;
    public final int kind;

    public ThemeCheckedChangeListener(SelectThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Continue is never disabled here, so it stays enabled once either theme has been checked.
        if (isChecked) {
            (kind == 0 ? activity.themeRadio2 : activity.themeRadio1).setChecked(false);
            activity.continueButton.setEnabled(true);
        }
    }
}
