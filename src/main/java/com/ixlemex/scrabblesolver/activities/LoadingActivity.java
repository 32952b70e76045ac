/*
 * Splash screen that sets up the window and first-run state, then plays the logo animation. It
 * stores the first-launch timestamp once, creates the shared resource helper, and installs a
 * back-press callback built from this activity. The animation gets a LoadingAnimatorListener that
 * also receives this activity, and the two public atomic flags and the consent manager are left
 * for such collaborators to use.
 */
package com.ixlemex.scrabblesolver.activities;

import app.tasks.LoadingAnimatorListener;

import listeners.LoadingBackPressedCallback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.obreza.sdk.services.GoogleMobileAdsConsentManager;
import com.obreza.sdk.utils.Resource;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingActivity extends FragmentActivity {

    public static final int NONE = 0;
    public final AtomicBoolean navigationStarted = new AtomicBoolean(false);
    public final AtomicBoolean consentGiven = new AtomicBoolean(false);
    // Helper variable to handle Google Mobile Ads Consent and Privacy Options presentation.
    public GoogleMobileAdsConsentManager consentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView, as edge-to-edge requires.
        AppController.configureEdgeToEdgeAndStatusBars(this);

        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.activity_loading);

        // Load defaults for app settings
        PreferenceManager.setDefaultValues(this, ResourceIds.xml.settings, false);

        // Set the app install time
        // This number stays the same until you save a value to it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A value of zero means no install time has been saved yet.
        long appInstallTime = sharedPreferences.getLong("app_install_time", 0);

        // Only the first run writes the time, so later launches keep the original value. apply()
        // saves asynchronously.
        if (appInstallTime == 0) {
            editor.putLong("app_install_time", Calendar.getInstance().getTimeInMillis()).apply();
        }

        // Create a common resource helper
        Resource.getInstance(this);

        // The callback is tied to this activity's lifecycle
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback onBackPressedCallback = new LoadingBackPressedCallback(this, 0);
        // Passing this activity as the lifecycle owner removes the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);

        // Animation 250ms delay, 1000ms duration
        ObjectAnimator logoRotationAnimator = ObjectAnimator.ofFloat(findViewById(ResourceIds.id.mdMobileLogo), "rotationX", 90f, 0f);
        // Both animators act on the same logo view. rotationX goes from 90 to 0, flipping the logo
        // into view while its alpha rises from 0 to 1.
        ObjectAnimator logoFadeInAnimator = ObjectAnimator.ofFloat(findViewById(ResourceIds.id.mdMobileLogo), "alpha", 0f, 1f);
        AnimatorSet logoAnimations = new AnimatorSet();
        logoAnimations.playTogether(logoRotationAnimator, logoFadeInAnimator);
        // The delay and duration are set on the set, so both animators share them.
        logoAnimations.setStartDelay(250);
        logoAnimations.setDuration(1000);
        logoAnimations.addListener(new LoadingAnimatorListener(2, this));
        logoAnimations.start();
    }
}
