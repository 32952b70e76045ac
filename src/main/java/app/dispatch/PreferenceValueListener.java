package app.dispatch;

import androidx.preference.Preference;

import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.activities.SettingsFragment;
import com.obreza.sdk.utils.Storage;

/**
 * Settings change listener: kind 3 stores a check box's value, kind 4 a list's value and summary.
 * A change made by the user, not while the preferences are being bound, marks the settings as
 * changed, so the open solver screen restarts.
 */
public final class PreferenceValueListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public PreferenceValueListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (kind == 4) {
            SettingsFragment.updateSummary(preference, newValue);
            return true;
        }
        Storage.getInstance().storeBoolean(preference.getKey(), (Boolean) newValue);
        if (!SettingsFragment.isCreatingPreferences) {
            AppController.hasSettingsChanged.set(true);
        }
        return true;
    }
}
