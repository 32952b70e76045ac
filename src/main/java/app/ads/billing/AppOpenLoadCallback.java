/*
 * Reports the result of an app-open ad load back into its AppOpenAdManager: either outcome clears
 * isLoadingAd, and only a success stores the ad.
 */
package app.ads.billing;

import com.obreza.sdk.services.AppOpenAdManager;
import com.obreza.sdk.utils.Logger;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(final AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        this.manager.isLoadingAd = false;
        Logger.e("AppOpenAdManager", "Error: App Open Ad failed to load: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(final AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.isLoadingAd = false;
        // Load time is kept in milliseconds since the epoch, read from the current clock.
        manager.loadTime = new Date().getTime();
        Logger.d("AppOpenAdManager", "App Open Ad loaded");
    }
}
