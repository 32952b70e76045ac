/*
 * Whatever the kind, this client hides the privacy screen's progress bar when a page finishes
 * loading.
 */
package listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlemex.scrabblesolver.activities.PrivacyPolicyActivity;

/** Kind 0 hides the privacy screen's progress bar once the page has finished loading. */
public final class PrivacyWebViewClient extends WebViewClient {
    public final int kind;
    public final PrivacyPolicyActivity activity;

    public PrivacyWebViewClient(int kind, PrivacyPolicyActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass call keeps the default handling before the bar is hidden.
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
