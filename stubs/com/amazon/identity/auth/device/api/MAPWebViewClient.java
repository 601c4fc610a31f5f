// Stand-in for the MAP identity SDK: reports a web view's page loads and load errors to its host's event callback.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.amazon.android.webkit.AmazonWebViewClient;

public class MAPWebViewClient extends AmazonWebViewClient {
    private final MAPWebViewActivityInterface host;

    public MAPWebViewClient(MAPWebViewActivityInterface host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        host.getEventCallback().onSuccess(MAPFutures.value(url));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            host.getEventCallback().onError(MAPFutures.error(error.getErrorCode(), String.valueOf(error.getDescription())));
        }
    }
}
