/*
 * On any kind, the animation's end starts consent gathering, and all later steps run in its
 * callback. The app-open ad loads only when the consent manager allows ad requests. Navigation is
 * guarded by the activity's navigationStarted flag, which LoadingBackPressedCallback also sets, so
 * a back press or a second callback opens nothing more.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.activities.LoadingActivity;
import com.ixlemex.scrabblesolver.activities.WelcomeActivity;
import com.obreza.sdk.activities.ComplianceActivity;
import com.obreza.sdk.services.GoogleMobileAdsConsentManager;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;

/**
 * Kind 2 ends the splash: consent is gathered, then the app moves on once, to the welcome screen
 * or, when the welcome was dismissed for good ("show_welcome"), to ComplianceActivity.
 */
public final class LoadingAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final LoadingActivity activity;

    public LoadingAnimatorListener(int kind, LoadingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.consentManager = GoogleMobileAdsConsentManager.getInstance(activity.getApplicationContext());
        // An error does not stop the flow; it is only logged, and navigation still follows.
        activity.consentManager.gatherConsent(activity, error -> {
            if (error != null) {
                Logger.e("LoadingActivity", "Consent: " + error.getMessage());
            }
            // Whether ads may load comes from canRequestAds, not from the error, so a failed
            // update can still allow ads.
            activity.consentGiven.set(activity.consentManager.canRequestAds());
            if (activity.consentGiven.get()) {
                AppController.getInstance().loadAppOpenAd(activity);
            }
            // The flag flips from false to true only once, so only the first caller gets past it.
            if (!activity.navigationStarted.compareAndSet(false, true)) {
                return;
            }
            boolean welcomeDismissed = Storage.getInstance().getBoolean("show_welcome", false);
            new Switch().from(activity).to(welcomeDismissed ? ComplianceActivity.class : WelcomeActivity.class).go();
            // Finishing the splash keeps Back on the next screen from returning to it.
            activity.finish();
        });
    }
}
