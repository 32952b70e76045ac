package listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Logger;

/**
 * Ad listener; kind 0 is the action bar's native ad, 1 the banner and 2 the shared native ad. A
 * failed native load clears its loading flag so a later request can start; a click on any ad is
 * remembered, so the app-open ad skips the return from it.
 */
public final class AdListenerImpl extends AdListener {
    public final int kind;

    public AdListenerImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdClicked() {
        AdvertActivity.adWasClicked = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.d("AdvertActivity", "Ad failed to load: " + loadAdError.getMessage());
        if (kind == 0) {
            ScrabbleActionBar.adLoading = false;
        } else if (kind == 2) {
            AdvertActivity.nativeAdLoading = false;
        }
    }
}
