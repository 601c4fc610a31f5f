/*
 * Web view activity whose client sends every link to an external app; each getWebViewClient call
 * builds a new client.
 */
package com.amazon.gallery.thor.app.activity;

import android.annotation.SuppressLint;
import android.webkit.WebViewClient;

@SuppressLint("Registered")
public class PrintsWebViewActivity extends AuthenticatedWebViewActivity {

    @Override
    public WebViewClient getWebViewClient() {
        return new PrintsNotificationWebViewClient(this);
    }

}
