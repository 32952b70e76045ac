package jobs;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.obreza.sdk.services.GoogleMobileAdsConsentManager;

/**
 * Shared listener; kind 7 is the consent update's failure listener, which ends consent gathering
 * with the error.
 */
public final class WordListResultJob implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;

    public WordListResultJob(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) target).consentGatheringComplete(formError);
    }
}
