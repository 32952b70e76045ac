/* Stand-in for Meta Audience Network (not served here): settings are kept and nothing else. */
package com.facebook.ads;

public final class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static IntegrationErrorMode integrationErrorMode;

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }
}
