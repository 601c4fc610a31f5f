// Stand-in for the MAP identity SDK: passes sign-in results for a web view on to its event callback.
package com.amazon.identity.auth.device.api;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.android.webkit.AmazonWebView;

public class MAPWebViewHelper {
    private final Callback eventCallback;

    /** The local account is always signed in, so no sign-in screen is started and authActivityCallback isn't needed. */
    public MAPWebViewHelper(Activity activity, AmazonWebView webView, Callback eventCallback, Callback authActivityCallback, Bundle options) {
        this.eventCallback = eventCallback;
    }

    public void handleAuthSuccessResult(Bundle result) {
        eventCallback.onSuccess(result);
    }

    public void handleAuthResultError(Bundle error) {
        eventCallback.onError(error);
    }
}
