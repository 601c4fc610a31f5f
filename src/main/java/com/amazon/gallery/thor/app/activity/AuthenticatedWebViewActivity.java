package com.amazon.gallery.thor.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;

/**
 * Shows the page of the "URL_EXTRA_KEY" extra in a web view whose client signs the customer in.
 * A spinner is shown while the page loads; the web view is made visible once the page is ready.
 */
public class AuthenticatedWebViewActivity extends BeanAwareActivity {
    public static final String TAG = AuthenticatedWebViewActivity.class.getSimpleName();

    /**
     * How long a page that waits for its campaign has to become ready before the screen closes.
     */
    public static final long CAMPAIGN_READY_TIMEOUT = 10000L;

    /**
     * The kinds of page shown here, passed by name in the "PAGE_TYPE_KEY" extra.
     */
    public enum PageType {
        DEFAULT,
        PRINTS_CHECKOUT,
        CONTACT_BOOK_INFO,
        GROUPS_REPORT_ABUSE
    }

    public enum MetricsEvent {
        PageLoadFailed
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public String url;
    public PageType pageType = PageType.DEFAULT;
    public boolean makeVisibleOnPageFinished = true;
    public boolean waitForCampaignReady = false;

    public WebView mWebView;
    public WebViewClient mWebViewClient;
    public WebChromeClient mWebChromeClient;
    public ProgressDialog mSpinner;
    public WebViewAnimator webViewAnimator;
    public ComponentProfiler componentProfiler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("URL_EXTRA_KEY");
        final String pageTypeName = getIntent().getStringExtra("PAGE_TYPE_KEY");
        if (pageTypeName != null) {
            pageType = PageType.valueOf(pageTypeName);
        }
        final String headerText = getIntent().getStringExtra("CUSTOM_HEADER_TEXT_KEY");
        if (headerText != null) {
            setTitle(headerText);
        }
        if (getSupportActionBar() != null) {
            if (getIntent().getBooleanExtra("ADD_ACTION_BAR", false)) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
        componentProfiler = new ComponentProfiler(getAppComponent().getProfiler(), TAG);

        mWebView = new WebView(this);
        mWebView.setVisibility(View.INVISIBLE);
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webViewAnimator = new WebViewAnimator(mWebView);

        mSpinner = new ProgressDialog(this);
        mSpinner.setCancelable(true);
        mSpinner.setOnCancelListener(dialog -> finish());

        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * The client that authenticates the page loads and shows the spinner; built on first use.
     */
    public WebViewClient getWebViewClient() {
        if (mWebViewClient == null) {
            mWebViewClient = new SpinnerAuthenticatedWebViewClient(this);
        }
        return mWebViewClient;
    }

    public WebChromeClient getWebChromeClient() {
        if (mWebChromeClient == null) {
            mWebChromeClient = new WebChromeClient();
        }
        return mWebChromeClient;
    }

    /**
     * Whether the device type id cookie goes with the pages of this screen.
     */
    public boolean shouldDeviceTypeIdCookieBeSet() {
        return true;
    }

    /**
     * The page has loaded (and its campaign, when waited for): the spinner goes and the page shows.
     */
    public void onPageReady() {
        waitForCampaignReady = false;
        if (mSpinner != null) {
            mSpinner.dismiss();
        }
        webViewAnimator.show();
    }

    public void recordPageLoadFailedMetric() {
        componentProfiler.trackEvent(MetricsEvent.PageLoadFailed);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mSpinner != null) {
            mSpinner.dismiss();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fades the web view in when its page is ready.
     */
    public static class WebViewAnimator {
        public final View view;

        public WebViewAnimator(View view) {
            this.view = view;
        }

        public void show() {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f);
            }
        }
    }
}
