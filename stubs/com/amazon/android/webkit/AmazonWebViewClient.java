// Stand-in for the device's web view engine: the platform WebViewClient.
package com.amazon.android.webkit;

import android.webkit.WebViewClient;

public class AmazonWebViewClient extends WebViewClient {
}
