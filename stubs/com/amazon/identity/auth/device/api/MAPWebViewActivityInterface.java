// Stand-in for the MAP identity SDK: what a screen hosting a signed-in web view hands to MAP.
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

import com.amazon.android.webkit.AmazonWebView;

public interface MAPWebViewActivityInterface {
    Callback getAuthActivityCallback();

    MAPWebViewHelper getWebWebViewHelper();

    AmazonWebView getWebView();

    Bundle getOptions();

    Callback getEventCallback();
}
