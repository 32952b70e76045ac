/*
 * Hosts SettingsFragment and acts as its callback. The base context is wrapped with LocaleHelper
 * before the activity attaches. The fragment is added only on first creation, and the activity
 * restarts itself when the fragment reports a dictionary change or a restore of defaults.
 */
package com.ixlemex.scrabblesolver.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obreza.sdk.utils.WindowInsetsUtils;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.helpers.LocaleHelper;

public class SettingsActivity extends AppCompatActivity implements SettingsFragment.SettingsFragmentCallback {

    // This method overrides the existing base context with the specified (or default Locale)
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens before the base context is attached, so every resource lookup uses the
        // helper's locale.
        super.attachBaseContext(LocaleHelper.updateBaseContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Passing false twice gives light status-bar and navigation-bar icons on this screen.
        AppController.configureEdgeToEdgeAndStatusBars(this, false, false);

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_settings);

        // Set up the insets for edge-to-edge
        WindowInsetsUtils.applyInsetsToView(findViewById(ResourceIds.id.settings_container));

        setTitle(ResourceIds.string.lbl_menu_settings);

        // After a configuration change the fragment manager restores the fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.id.settings_container, new SettingsFragment())
                    .commit();
        }

        // Enable the Up button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back, and returning true marks the navigation as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * The dictionary name is not used here. Restarting reloads the screen.
     */
    @Override
    public void onDictionarySelected(String dictionary) {
        // Restart activity
        AppController.restartActivity(this);
    }

    @Override
    public void onRestoreDefaults() {

        Toast.makeText(this, "Default Settings Restored!", Toast.LENGTH_SHORT).show();

        // The toast is shown before the restart and stays up across it.
        AppController.restartActivity(this);
    }
}
