/*
 * A change to the dictionary setting updates its summary and, when the change comes from the user,
 * is passed to the fragment's callback. A click asks for confirmation, and only the positive
 * button runs restoreDefaults. That method clears the preference screen's saved values, writes
 * each default into Storage, raises the settings-changed flag and then notifies the callback.
 */
package listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.SettingsFragment;
import com.ixlemex.scrabblesolver.models.Settings;
import com.obreza.sdk.utils.Storage;

/**
 * The dictionary setting's change listener (the value and its summary are stored, and a user's
 * change goes to the host, which restarts in the dictionary's language) and the restore-defaults
 * click listener (after a confirmation, AppController's defaults are put back).
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * These are the keys removed from the default shared preferences; each key written back below
     * appears here too.
     */
    public static final String[] KEYS = {"dictionary", "sort", "sort_direction", "max_results", "word_defintions",
            "toggle_keyboard", "word_numbers", "blank_highlighting", "word_headings"};

    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment.updateSummary(preference, newValue);
        // Binding the preferences also fires this listener, so the isCreatingPreferences check
        // keeps setup from being treated as the user choosing a dictionary.
        if (!SettingsFragment.isCreatingPreferences && fragment.callback != null) {
            fragment.callback.onDictionarySelected(newValue.toString());
        }
        // Returning true lets the preference save the new value.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(ResourceIds.string.lbl_restore_defaults)
                .setMessage(ResourceIds.string.lbl_restore_defaults_confirm)
                .setPositiveButton(ResourceIds.string.lbl_restore, (dialog, which) -> restoreDefaults())
                .setNegativeButton(ResourceIds.string.lbl_cancel, null)
                .show();
        // Returning true marks the click as handled.
        return true;
    }

    public void restoreDefaults() {
        // The preference widgets read their saved values from here, so removing the keys makes
        // them show their XML defaults when rebuilt.
        SharedPreferences.Editor persisted = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit();
        for (String key : KEYS) {
            persisted.remove(key);
        }
        // apply writes in the background, while the Storage writes below continue.
        persisted.apply();
        // Storage is a separate store from the shared preferences above, so it is given each
        // default explicitly.
        Storage storage = Storage.getInstance();
        storage.storeString("dictionary", Settings.DEFAULT_DICTIONARY);
        storage.storeString("sort", Settings.DEFAULT_ORDER_BY);
        storage.storeString("sort_direction", Settings.DEFAULT_ORDER_DIRECTION);
        storage.storeString("max_results", Settings.DEFAULT_MAX_RESULTS);
        storage.storeBoolean("word_defintions", Settings.DEFAULT_WORD_DEFINITIONS);
        storage.storeBoolean("toggle_keyboard", Settings.DEFAULT_TOGGLE_KEYBOARD);
        storage.storeBoolean("word_numbers", Settings.DEFAULT_WORD_NUMBERS);
        storage.storeBoolean("blank_highlighting", Settings.DEFAULT_BLANK_HIGHLIGHTING);
        storage.storeBoolean("word_headings", Settings.DEFAULT_WORD_HEADINGS);
        // The same flag a user's change raises in PreferenceValueListener, so the solver screen
        // restarts with the defaults.
        AppController.hasSettingsChanged.set(true);
        if (fragment.callback != null) {
            fragment.callback.onRestoreDefaults();
        }
    }
}
