/*
 * Settings screen that binds each preference to a listener and mirrors values into shared Storage.
 * onCreatePreferences raises the static isCreatingPreferences flag, then binds each preference.
 * Binding calls the listener once with the stored value, so summaries are filled in at startup
 * without marking a user change. It then syncs the list values with storage and lowers the flag.
 * updateSummary writes the value to Storage and, outside that setup window, sets
 * AppController.hasSettingsChanged. The host activity is cast to the callback in onAttach and
 * released in onDetach.
 */
package com.ixlemex.scrabblesolver.activities;

import app.dispatch.PreferenceValueListener;

import listeners.SettingsPreferenceListener;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

public class SettingsFragment extends PreferenceFragmentCompat{

    /**
     * The two static listeners are shared by every bound preference of their kind.
     */
    public static final PreferenceValueListener booleanPreferenceListener = new PreferenceValueListener(3);
    public static final PreferenceValueListener stringPreferenceListener = new PreferenceValueListener(4);
    /**
     * Static, and true only inside onCreatePreferences, so updateSummary does not treat the
     * initial binding as a user change.
     */
    public static boolean isCreatingPreferences;
    public SettingsFragmentCallback callback;

    // Hosting activity must implement this interface
    public interface SettingsFragmentCallback {
        void onDictionarySelected(String dictionary);
        void onRestoreDefaults();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, the exception is rethrown with a message naming the context that
            // lacks the interface.
            callback = (SettingsFragmentCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement SettingsFragmentCallback");
        }
    }

    /**
     * Attaches the listener, then invokes it once with the stored boolean, which defaults to false
     * if the key is absent. Null preferences are ignored.
     */
    public static void bindBooleanPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceChangeListener(booleanPreferenceListener);
            booleanPreferenceListener.onPreferenceChange(preference, Storage.getInstance().getBoolean(preference.getKey(), false));
        }
    }

    /**
     * Attaches the listener and fills in the summary from the stored string right away.
     */
    public static void bindStringPreference(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceChangeListener(stringPreferenceListener);
            updateSummary(preference, Storage.getInstance().getString(preference.getKey(), ""));
        }
    }

    /**
     * Turns the value into a summary and persists it as a string. For a ListPreference, the value
     * is mapped to its display label: if "2" is at index 1, the summary becomes entries[1], and an
     * unknown value gives a null summary. Other preference types show the raw text. A null value
     * throws at toString.
     */
    public static void updateSummary(Preference preference, Object value) {
        final String settingValue = value.toString();
        final CharSequence valueText;
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int prefIndex = listPreference.findIndexOfValue(settingValue);
            valueText = prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null;
        } else {
            valueText = settingValue;
        }
        preference.setSummary(valueText);
        final String storageKey = preference.getKey();
        // The value is stored as its string form whatever its type, so a Boolean true is stored as
        // "true".
        Storage.getInstance().storeString(storageKey, settingValue);
        if (!isCreatingPreferences) {
            AppController.hasSettingsChanged.set(true);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be loaded before any findPreference call can find entries.
        setPreferencesFromResource(ResourceIds.xml.settings, rootKey);

        // Initialise all preference setup
        isCreatingPreferences = true;

        // Lists / Dropdowns
        Preference dictionary = findPreference("dictionary");
        // The dictionary list gets its own listener, which holds this fragment. It is primed with
        // the stored choice, or "osdp6" if none is stored.
        if (dictionary != null) {
            SettingsPreferenceListener preferenceListener = new SettingsPreferenceListener(this);
            dictionary.setOnPreferenceChangeListener(preferenceListener);
            preferenceListener.onPreferenceChange(dictionary, Storage.getInstance().getString(dictionary.getKey(), "osdp6"));
        }
        bindStringPreference(findPreference("sort"));
        bindStringPreference(findPreference("sort_direction"));
        bindStringPreference(findPreference("max_results"));

        // Check Boxes
        bindBooleanPreference(findPreference("word_defintions"));
        bindBooleanPreference(findPreference("toggle_keyboard"));
        bindBooleanPreference(findPreference("word_numbers"));
        bindBooleanPreference(findPreference("blank_highlighting"));
        bindBooleanPreference(findPreference("word_headings"));

        // Restore Defaults button
        Preference restoreDefaults = findPreference("restore_defaults");
        if (restoreDefaults != null) {
            // The same listener class handles clicks here, on the restore button.
            restoreDefaults.setOnPreferenceClickListener(new SettingsPreferenceListener(this));
        }

        // Keep the preference values in sync with the values in storage
        ListPreference listPreference = findPreference("dictionary");
        // Each list's selected value, and its default, are set to the stored value, with the same
        // fallbacks AppController writes at startup.
        if (listPreference != null) {
            String selectedDict = Storage.getInstance().getString("dictionary", "osdp6");
            listPreference.setValue(selectedDict);
            listPreference.setDefaultValue(selectedDict);
        }
        listPreference = findPreference("sort");
        if (listPreference != null) {
            String selectedSort = Storage.getInstance().getString("sort", "2");
            listPreference.setValue(selectedSort);
            listPreference.setDefaultValue(selectedSort);
        }
        listPreference = findPreference("sort_direction");
        if (listPreference != null) {
            String selectedSortDirection = Storage.getInstance().getString("sort_direction", "2");
            listPreference.setValue(selectedSortDirection);
            listPreference.setDefaultValue(selectedSortDirection);
        }
        listPreference = findPreference("max_results");
        if (listPreference != null) {
            String selectedMaxResults = Storage.getInstance().getString("max_results", "500000");
            listPreference.setValue(selectedMaxResults);
            listPreference.setDefaultValue(selectedMaxResults);
        }
        // Checkboxes get only a default value here; their checked state is not set in this block.
        CheckBoxPreference checkboxPreference = findPreference("word_defintions");
        if (checkboxPreference != null) {
            final boolean isEnabled = Storage.getInstance().getBoolean("word_defintions", true);
            checkboxPreference.setDefaultValue(isEnabled);
        }
        checkboxPreference = findPreference("toggle_keyboard");
        if (checkboxPreference != null) {
            final boolean isEnabled = Storage.getInstance().getBoolean("toggle_keyboard", true);
            checkboxPreference.setDefaultValue(isEnabled);
        }
        checkboxPreference = findPreference("word_numbers");
        if (checkboxPreference != null) {
            final boolean isEnabled = Storage.getInstance().getBoolean("word_numbers", true);
            checkboxPreference.setDefaultValue(isEnabled);
        }
        checkboxPreference = findPreference("blank_highlighting");
        if (checkboxPreference != null) {
            final boolean isEnabled = Storage.getInstance().getBoolean("blank_highlighting", true);
            checkboxPreference.setDefaultValue(isEnabled);
        }
        checkboxPreference = findPreference("word_headings");
        if (checkboxPreference != null) {
            final boolean isEnabled = Storage.getInstance().getBoolean("word_headings", true);
            checkboxPreference.setDefaultValue(isEnabled);
        }

        // Settings setup completed
        isCreatingPreferences = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        callback = null;
    }
}
