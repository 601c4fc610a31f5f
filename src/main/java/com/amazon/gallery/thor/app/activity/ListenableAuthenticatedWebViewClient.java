/*
 * Adds two optional listeners to the spinner web view client. Each listener sits in its own field,
 * so a second setter call replaces the first, and null switches the callback off. In both
 * callbacks the base handling runs first, then the listener.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Spinner web view client that also tells listeners of the hosting screen when a page starts and
 * when a page fails to load.
 */
public class ListenableAuthenticatedWebViewClient extends SpinnerAuthenticatedWebViewClient {

    public interface OnPageStartedListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);
    }

    public interface OnPageErrorListener {
        void onPageError(WebView view, int errorCode, String description, String failingUrl);
    }

    public OnPageStartedListener onPageStartedListener;
    public OnPageErrorListener onPageErrorListener;

    public ListenableAuthenticatedWebViewClient(final Activity activity) {
        super(activity);
    }

    /**
     * Stores one listener only; a later call replaces it, and null stops page-start notifications.
     */
    public void setOnPageStartedListener(final OnPageStartedListener listener) {
        this.onPageStartedListener = listener;
    }

    public void setOnPageErrorListener(final OnPageErrorListener listener) {
        this.onPageErrorListener = listener;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // The base client handles the page start before the listener is told.
        super.onPageStarted(view, url, favicon);
        if (onPageStartedListener != null) {
            onPageStartedListener.onPageStarted(view, url, favicon);
        }
    }

    /**
     * The four-argument WebViewClient error callback; the base handling runs before the listener,
     * and the listener gets the same code, description and URL.
     */
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
                                final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (onPageErrorListener != null) {
            onPageErrorListener.onPageError(view, errorCode, description, failingUrl);
        }
    }
}
