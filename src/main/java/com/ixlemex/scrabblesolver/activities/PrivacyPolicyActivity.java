/*
 * Shows the privacy policy page in a WebView with a back button. The progress bar is made visible
 * before loading, and the page's web view client is given this activity. A click on the back
 * button finishes the activity.
 */
package com.ixlemex.scrabblesolver.activities;

import listeners.PrivacyWebViewClient;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.obreza.sdk.activities.PurchaseActivity;
import com.obreza.sdk.utils.WindowInsetsUtils;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

public class PrivacyPolicyActivity extends PurchaseActivity implements View.OnClickListener {

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppController.configureEdgeToEdgeAndStatusBars(this);

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_privacy);

        WindowInsetsUtils.applyInsetsToView(findViewById(ResourceIds.id.rootView));

        progressBar = findViewById(ResourceIds.id.progressBar);
        // The bar starts visible while the page loads.
        progressBar.setVisibility(View.VISIBLE);

        int webViewId = ResourceIds.id.webView;
        WebView myWebView = (WebView) findViewById(webViewId);

        WebSettings settings = myWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is enabled so the remote page can run its scripts, and the default cache mode
        // applies.
        settings.setJavaScriptEnabled(true);

        myWebView.loadUrl("https://developer.example/mobile-app-privacy-policy-2/");
        myWebView.setWebViewClient(new PrivacyWebViewClient(0, this));

        int btnBackId = ResourceIds.id.btnBack;
        Button btn = (Button) findViewById(btnBackId);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int btnBackId = ResourceIds.id.btnBack;
        // The id is compared because this activity is the click listener, and only the back button
        // is handled.
        if(v.getId() == btnBackId) {
            finish();
        }
    }
}
