/*
 * Hands every navigation URL to the interceptor and then leaves the loading decision to the
 * spinner-showing superclass. For UpsellActivity this lets the interceptor finish the activity
 * when the close path is reached, while the navigation itself proceeds as the superclass decides.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * An authenticated web client that passes each navigation URL to an
 * {@link UpsellActivity.UrlInterceptor} before handling the navigation.
 */
public class UpsellAuthenticatedWebClient extends SpinnerAuthenticatedWebViewClient {

    public final UpsellActivity.UrlInterceptor urlInterceptor;

    /**
     * Constructs a new {@link UpsellAuthenticatedWebClient} with the given activity and interceptor.
     * @param activity - activity associated with {@link android.webkit.WebView}
     * @param urlInterceptor - instance of {@link UpsellActivity.UrlInterceptor}
     */
    public UpsellAuthenticatedWebClient(Activity activity,
                                 final UpsellActivity.UrlInterceptor urlInterceptor) {
        super(activity);
        this.urlInterceptor = urlInterceptor;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The interceptor runs first and cannot change the return value, so the superclass alone
        // decides whether the load is overridden.
        urlInterceptor.intercept(request.getUrl());
        return super.shouldOverrideUrlLoading(view, request);
    }

}
