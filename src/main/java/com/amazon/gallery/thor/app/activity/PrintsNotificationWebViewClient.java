/*
 * WebView client that sets an app cookie for the domain of the intent's URL as soon as it is
 * built, then hands every navigation to an external app instead of loading it in the WebView.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.GalleryWebViewHelper;

import java.net.MalformedURLException;

public class PrintsNotificationWebViewClient extends SpinnerAuthenticatedWebViewClient {
    public static final String TAG = PrintsNotificationWebViewClient.class.getSimpleName();

    public PrintsNotificationWebViewClient(final Activity activity) {
        super(activity);
        setDeviceTypeIdCookie();
    }

    public final void setDeviceTypeIdCookie() {
        // The domain is derived from the URL extra the activity was started with.
        String url = activity.getIntent().getStringExtra("URL_EXTRA_KEY");
        String domain;

        try {
            domain = GalleryWebViewHelper.getCookieDomainFromUrl(url);
        } catch (MalformedURLException e) {
            GLogger.ex(TAG, "getCookieDomainFromUrl() failed. Setting domain to DEFAULT_DOMAIN", e);
            // A malformed URL falls back to a fixed domain, so the cookie is still set.
            domain = ".amazon.com";
        }

        String deviceTypeCookie = "amzn-app-id=YOUR_APP_ID;";
        GalleryWebViewHelper.setCookies(activity, domain, new String[]{deviceTypeCookie});
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view,
                                            final String url) {
        // Hands the URL to an external app that can view it.
        final Intent externalLinkIntent = new Intent(Intent.ACTION_VIEW);
        externalLinkIntent.setData(Uri.parse(url));
        // When no installed app can view the URL, the link is silently dropped.
        if (externalLinkIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(externalLinkIntent);
        }

        // Returns true in every case, so the WebView never loads the link itself.
        return true;
    }
}
