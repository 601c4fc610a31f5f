// Stand-in for the device's web view engine: the platform WebView loads its own engine, so set-up has nothing to do.
package com.amazon.android.webkit;

import android.content.Context;
import android.os.Bundle;

public final class AmazonWebKitFactories {
    private static final Factory DEFAULT = new Factory();

    private AmazonWebKitFactories() {
    }

    public static Factory getDefaultFactory() {
        return DEFAULT;
    }

    public static final class Factory {
        public void initialize(Context context) {
        }

        public void initializeWebView(AmazonWebView webView, int flags, boolean privateBrowsing, Bundle options) {
        }
    }
}
