package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.util.Locale;

/**
 * Web page of the legal information (terms of use, help). Opened with the "LearnMoreAction" action,
 * it shows the page whose path, relative to the marketplace's retail site, comes in the
 * "LearnMoreUrl" extra.
 */
public class LegalInformationWebActivity extends AuthenticatedWebViewActivity {
    public static final String ACTION_LEARN_MORE = "LearnMoreAction";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ACTION_LEARN_MORE.equals(getIntent().getAction()) && getIntent().hasExtra("LearnMoreUrl")) {
            final Endpoint cachedEndpoint = getAppComponent().getRestClient().getEndpointManager().getCachedEndpoint();
            final String host = cachedEndpoint == null ? "www.amazon.com" : cachedEndpoint.getHttpHostString();
            getIntent().putExtra("URL_EXTRA_KEY",
                    String.format(Locale.US, "https://%s/%s", host, getIntent().getStringExtra("LearnMoreUrl")));
        }
        super.onCreate(savedInstanceState);
    }
}
