/*
 * Shows the preference screen from R.xml.settings and copies each change into the app's Storage,
 * which the other screens read. Two shared listeners do the work: one sets the summary and stores
 * a string for list and text preferences, the other sets and stores a checkbox state. Each apply
 * method attaches its listener and then calls it once with the stored value, so summaries and
 * ticks match Storage when the screen opens.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;

public class SettingsActivity extends PreferenceActivity {

    public static Preference.OnPreferenceChangeListener summaryChangeListener = new SummaryChangeListener();
    public static Preference.OnPreferenceChangeListener checkBoxChangeListener = new CheckBoxChangeListener();

    /**
     * For a ListPreference the summary becomes the label shown for the chosen value; any other
     * preference shows the raw value. Both store the value as a string under the preference key.
     */
    private static class SummaryChangeListener implements Preference.OnPreferenceChangeListener{
        public boolean onPreferenceChange(Preference preference, Object value){

            if(preference != null) {
                String val = null;
                if (preference instanceof ListPreference) {
                    val = value.toString();
                    ListPreference listPreference = (ListPreference) preference;
                    int prefIndex = listPreference.findIndexOfValue(val);

                    // A value with no matching entry clears the summary instead of throwing on a
                    // negative index.
                    preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
                    Storage.getInstance().storeString(preference.getKey(), value.toString());
                } else {
                    preference.setSummary(value.toString());
                    Storage.getInstance().storeString(preference.getKey(), value.toString());
                }
            }

            // Returning true lets the preference framework accept and persist the new value as
            // well.
            return true;
        }
    }

    /**
     * Casts the new value to boolean, ticks the box to match and stores it under the preference
     * key; other preference types are ignored.
     */
    private static class CheckBoxChangeListener implements Preference.OnPreferenceChangeListener{
        public boolean onPreferenceChange(Preference preference, Object newValue){
            if (preference != null && preference instanceof CheckBoxPreference) {
                boolean checked = (boolean)newValue;

                CheckBoxPreference chk = (CheckBoxPreference)preference;
                chk.setChecked(checked);
                Storage.getInstance().storeBoolean(preference.getKey(), checked);
            }

            return true;
        }
    }


    /**
     * Attaches the checkbox listener, then calls it directly with the stored flag (false when
     * missing) so the tick reflects Storage.
     */
    public static void applyCheckBoxListener(Preference preference){
        preference.setOnPreferenceChangeListener(checkBoxChangeListener);

        Boolean newValue = Storage.getInstance().getBoolean(preference.getKey(), false);

        ((CheckBoxChangeListener)checkBoxChangeListener).onPreferenceChange(preference, newValue);
    }


    public static void applySummaryListener(Preference preference){
        preference.setOnPreferenceChangeListener(summaryChangeListener);

        // A missing key gives an empty string, which matches no list entry and so clears a list
        // summary.
        String newValue = Storage.getInstance().getString(preference.getKey(), "");


        ((SummaryChangeListener)summaryChangeListener).onPreferenceChange(preference, newValue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // With readAgain false, defaults from the XML are only written if they have not been
        // applied before.
        PreferenceManager.setDefaultValues(this, R.xml.settings,	false);


        applySummaryListener(findPreference("dictionary"));
        applySummaryListener(findPreference("sort"));
        applySummaryListener(findPreference("sort_direction"));
        applySummaryListener(findPreference("max_results"));


        applyCheckBoxListener(findPreference("blank_highlighting"));
        applyCheckBoxListener(findPreference("toggle_keyboard"));
        applyCheckBoxListener(findPreference("word_numbers"));
        applyCheckBoxListener(findPreference("word_headings"));
        applyCheckBoxListener(findPreference("word_defintions"));


        // Copies the stored dictionary, and below the stored checkbox flags with true as the
        // fallback, into each preference's default value.
        String dict = Storage.getInstance().getString("dictionary", "csw2015");

        findPreference("dictionary").setDefaultValue(dict);

        findPreference("blank_highlighting").setDefaultValue(Storage.getInstance().getBoolean("blank_highlighting", true));
        findPreference("word_headings").setDefaultValue(Storage.getInstance().getBoolean("word_headings", true));
        findPreference("toggle_keyboard").setDefaultValue(Storage.getInstance().getBoolean("toggle_keyboard", true));
        findPreference("word_numbers").setDefaultValue(Storage.getInstance().getBoolean("word_numbers", true));
        findPreference("word_defintions").setDefaultValue(Storage.getInstance().getBoolean("word_defintions", true));


    }



    @Override
    public void onResume() {
        super.onResume();

    }
}
