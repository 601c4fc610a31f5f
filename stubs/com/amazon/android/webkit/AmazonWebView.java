// Stand-in for the device's web view engine: the platform WebView.
package com.amazon.android.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AmazonWebView extends WebView {
    public AmazonWebView(Context context) {
        super(context);
    }

    public AmazonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
