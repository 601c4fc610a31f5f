package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Web view client whose pages load signed in to the customer's account: before a page of a host
 * loads, the account's web cookies for that host are put into the web view's cookie store. The
 * cookies of each host are asked for once per client.
 */
public class AuthenticatedWebViewClient extends WebViewClient {
    private static final String TAG = AuthenticatedWebViewClient.class.getName();
    private static final String KEY_VALUE = "value_key";

    public final Activity activity;
    public final MAPAccountManager accountManager;
    public final TokenManagement tokenManagement;
    public final Set<String> authenticatedHosts = Collections.synchronizedSet(new HashSet<String>());

    public AuthenticatedWebViewClient(final Activity activity) {
        this.activity = activity;
        this.accountManager = new MAPAccountManager(activity);
        this.tokenManagement = new TokenManagement(activity);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setAccountCookies(url);
    }

    /**
     * Asks for the account's cookies for the url's host, unless they were set already, and puts
     * them into the cookie store when they come.
     */
    public void setAccountCookies(final String url) {
        final String host = url == null ? null : Uri.parse(url).getHost();
        final String account = accountManager.getAccount();
        if (host == null || account == null || !authenticatedHosts.add(host)) {
            return;
        }
        tokenManagement.getCookies(account, host, null, new Callback() {
            @Override
            public void onSuccess(final Bundle result) {
                final String[] cookies = result.getStringArray(KEY_VALUE);
                if (cookies == null) {
                    return;
                }
                final CookieManager cookieManager = CookieManager.getInstance();
                for (final String cookie : cookies) {
                    cookieManager.setCookie(url, cookie);
                }
                cookieManager.flush();
            }

            @Override
            public void onError(final Bundle error) {
                authenticatedHosts.remove(host);
                GLogger.w(TAG, "No account cookies for %s", host);
            }
        });
    }
}
