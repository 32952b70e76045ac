/* Stand-in for Google Mobile Ads (not served here): only the members the app calls; every load answers that no ad was filled. */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
