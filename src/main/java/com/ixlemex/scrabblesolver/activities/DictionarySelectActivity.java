/*
 * Lets the user pick a word dictionary from a spinner and, when the pick differs from the stored
 * one, saves it, switches the app's resource locale to match and restarts the screen. onStart
 * fills the spinner from two parallel string arrays, display names and stored values, matched by
 * position, then preselects the stored value. The selection listener compares each pick against
 * Storage, writes the value to default SharedPreferences and to Storage, notifies an optional
 * callback and calls changeLocale. initialSelection makes the first differing selection after
 * onStart update settings without restarting, while later ones restart.
 */
package com.ixlemex.scrabblesolver.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.KeithLog;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;

import java.util.Locale;

@SuppressLint({ "Registered" })
public class DictionarySelectActivity extends AdvertActivity {

    // Reset to true in onStart; the first differing selection after that only clears it, and each
    // later differing selection restarts the activity.
    public boolean initialSelection = true;

    // A null or empty code falls back to the device default locale; any other code replaces
    // config.locale before the configuration is applied.
    public void changeLocale(Activity activity, String newCountryCode) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();

        if ((newCountryCode == null) || (newCountryCode.length() == 0)) {
            config.locale = Locale.getDefault();
        } else {

            // Hyphenated codes are split into language and region, and the region's first
            // character is dropped: "en-rUS" becomes "en" and "rUS" and yields Locale("en", "US").
            if (newCountryCode.indexOf('-') != -1) {
                String[] countryLocale = newCountryCode.split("-");
                Locale locale = new Locale(countryLocale[0], countryLocale[1].substring(1));
                config.locale = locale;
            } else {
                Locale locale = new Locale(newCountryCode);
                config.locale = locale;
            }
        }

        // Applies the locale to this activity's Resources; the null metrics argument keeps the
        // current display metrics.
        res.updateConfiguration(config, null);

        // Invalidation only repaints the root view if the layout has one; it does not reload
        // strings already set on views.
        RelativeLayout rootLayout = findViewById(R.id.rootView);
        if (rootLayout != null) {
            rootLayout.invalidate(); // refresh the whole layout
        }

        KeithLog.debug("Dictionary Locale Changed");
    }

    public interface IDictionarySelectAction {
        /**
         * Called after a different dictionary has been selected.
         */
        void onDictionarySelect();
    }

    // Optional listener set through setDictionaryCallback; it is invoked only when the stored
    // dictionary actually changes, before the locale switch.
    public IDictionarySelectAction mCallback;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Spinner dictionarySpinner = findViewById(R.id.dictSelector);

        if (dictionarySpinner != null) {
            // Stored values indexed by spinner position, so this array must keep the same order
            // and length as R.array.solverDictionaries, which fills the spinner.
            final String[] mValues = getResources().getStringArray(R.array.solverDictionaryValues);

            // Defaults to "csw2015" when nothing is stored; the value read here is used only for
            // logging and for the preselection loop below.
            String currentDictionary = Storage.getInstance().getString("dictionary", "csw2015");

            KeithLog.debug(String.format("%s Dictionary Selected", currentDictionary));

            dictionarySpinner.setAdapter(
                    ArrayAdapter.createFromResource(this,
                            R.array.solverDictionaries, R.layout.spinner_item));

            dictionarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String selectedItem = (String) adapterView.getItemAtPosition(i);

                    // Re-read on every selection rather than captured once, so a value saved by an
                    // earlier selection is seen.
                    String currentDictionary = Storage.getInstance().getString("dictionary", "csw2015");

                    Log.d("DictionarySelectTag=", "item=" + selectedItem + " currentDictionary=" + currentDictionary);

                    // Compares the chosen value with the stored one. The save, locale and
                    // restart steps run only when they differ.
                    if (!currentDictionary.equals(mValues[i])) {
                        SharedPreferences sharedPrefs = PreferenceManager
                                .getDefaultSharedPreferences(DictionarySelectActivity.this);

                        SharedPreferences.Editor e = sharedPrefs.edit();

                        // The comparison above reads Storage, so the value is written there as
                        // well below, not only to SharedPreferences.
                        e.putString("dictionary", mValues[i]);
                        e.apply();

                        if (mCallback != null) {
                            mCallback.onDictionarySelect();
                        }

                        Storage.getInstance().storeString("dictionary", mValues[i]);

                        String startLocale = "us";

                        // Maps spinner position to a locale code: positions 0, 1 and 6 to 8 keep
                        // "us", 2 to 4 choose "uk", "es" and "fr", 5 chooses "wwf", and any
                        // position from 9 up falls to "en". Example: picking position 3 calls
                        // changeLocale with "es".
                        switch (i) {
                            case 0:
                                break;

                            case 1:
                                break;

                            case 2:
                                startLocale = "uk";
                                break;

                            case 3:
                                startLocale = "es";
                                break;

                            case 4:
                                startLocale = "fr";
                                break;

                            case 5:
                                startLocale = "wwf";
                                break;

                            case 6:
                                startLocale = "us";
                                break;
                            case 7:
                                startLocale = "us";
                                break;
                            case 8:
                                startLocale = "us";
                                break;

                            default:
                                startLocale = "en";
                                break;
                        }

                        changeLocale(DictionarySelectActivity.this, startLocale);

                        final DictionarySelectActivity currentActivity = DictionarySelectActivity.this;

                        if (currentActivity.initialSelection) {
                            currentActivity.initialSelection = false;
                        } else {
                            currentActivity.restartActivity();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Set just before setSelection, so any selection event caused by the preselection
            // counts as the initial one.
            initialSelection = true;

            // Case-insensitive search for the stored value; the first match is selected. If
            // nothing matches, setSelection is not called and the spinner keeps its current
            // position.
            for (int i = 0; i < mValues.length; i++) {
                if (currentDictionary.equalsIgnoreCase(mValues[i])) {
                    dictionarySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    // Relaunches this activity with its own intent and no transition animation, then finishes the
    // current instance, so the new instance builds its views under the updated configuration.
    public void restartActivity() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Lets the parent activity know a dictionary has been changed
     */
    public void setDictionaryCallback(IDictionarySelectAction callback) {
        mCallback = callback;
    }

    @Override
    public void slideLeft() {

    }
    @Override
    public void slideRight() {

    }
}
