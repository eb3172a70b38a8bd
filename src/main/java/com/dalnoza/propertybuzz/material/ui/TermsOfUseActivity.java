/*
 * Loads the terms page into a WebView under a toolbar with an up arrow, and keeps a progress
 * overlay up until the page finishes. It also reports the screen to the event tracker each time it
 * starts.
 */
package com.dalnoza.propertybuzz.material.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.utils.EventTracker;

/**
 * Shows the terms of use page, opened from the sign-up form. The page comes from the server
 * named by the "server.url" setting when it is set.
 */
public class TermsOfUseActivity extends AppCompatActivity {

    /**
     * Read once, when the class loads; the system property's value has "/terms" appended as given,
     * so a value that ends in a slash yields a double slash.
     */
    private static final String TERMS_URL = System.getProperty("server.url", "https://www.listings.example") + "/terms";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.account_terms_of_use);

        // Shown before the client is attached so the overlay covers the blank view from the start.
        progressLayout.setVisibility(View.VISIBLE);
        // The progress stays until the page has loaded, or failed to.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressLayout.setVisibility(View.GONE);
            }
        });
        // Loading comes after setWebViewClient so this page's finish reaches the client that hides
        // the overlay.
        webView.loadUrl(TERMS_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen counts again.
        EventTracker.trackScreen(TermsOfUseActivity.class.getSimpleName(), null);
    }
}
