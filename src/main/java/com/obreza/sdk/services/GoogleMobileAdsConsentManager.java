package com.obreza.sdk.services;

import app.dispatch.ActionDispatcher;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import jobs.WordListResultJob;

/**
 * Manages UMP consent for Google Mobile Ads.
 */
public final class GoogleMobileAdsConsentManager {
    public final ConsentInformation consentInformation;
    public static GoogleMobileAdsConsentManager instance;

    public GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Only the first context is used. Later calls return the same instance whatever they pass.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * Interface for consent gathering completion.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Check if ads can be requested.
     */
    public boolean canRequestAds() {
        // Reflects the consent state UMP has stored, which can come from an earlier session.
        return consentInformation.canRequestAds();
    }

    /**
     * Request a consent information update.
     *
     * @param activity The activity requesting consent
     * @param listener Callback for completion
     */
    public void gatherConsent(
            final Activity activity,
            final OnConsentGatheringCompleteListener listener) {
        
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The third argument handles a successful update and the fourth a failure; both receive
        // the listener.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ActionDispatcher(9, activity, listener),
                new WordListResultJob(7, listener));
    }

    /**
     * Check if a privacy options button is required in the UI.
     */
    public boolean isPrivacyOptionsRequired() {
        // UNKNOWN, which holds before consent info is updated, counts as not required.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Show the privacy options form.
     */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // UMP shows the form itself. On dismissal the listener gets a FormError, or null.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
