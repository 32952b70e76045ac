/* Stand-in for the User Messaging Platform consent SDK (not served here): consent is not required, ads may be requested and forms dismiss at once. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
