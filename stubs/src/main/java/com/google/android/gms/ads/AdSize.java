/* Stand-in for Google Mobile Ads (not served here): only the members the app calls; every load answers that no ad was filled. */
package com.google.android.gms.ads;

import android.content.Context;

/** An anchored adaptive banner: the given width, and a phone banner's 50 dp of height. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
