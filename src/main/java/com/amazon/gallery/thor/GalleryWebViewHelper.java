package com.amazon.gallery.thor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.thor.app.activity.AuthenticatedWebViewActivity;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutActivity;
import com.amazon.gallery.thor.app.activity.UpsellActivity;
import com.amazon.gallery.thor.app.activity.ViewStorageActivity;
import com.amazon.gallery.thor.app.activity.WebViewActivityWrapper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Opens the account's web pages (storage, plans, desktop apps, payment verification, prints
 * checkout) in the app's authenticated web view screens, and hands cookies to the web views.
 * The pages are on the web host of the account's endpoint, www.amazon.com until it is known.
 */
public final class GalleryWebViewHelper {
    public static final String TAG = GalleryWebViewHelper.class.getName();

    public static final String DEFAULT_WEB_HOST = "www.amazon.com";
    public static final String DEFAULT_COOKIE_DOMAIN = ".amazon.com";

    /**
     * The storage page of the account; the web upsell flow also ends there.
     */
    public static final String VIEW_STORAGE_PATH = "/photos/storage";
    /**
     * The page where storage plans are bought and managed.
     */
    public static final String MANAGE_STORAGE_PATH = "/clouddrive/manage";
    /**
     * The first page of the web upsell flow.
     */
    public static final String UPSELL_PATH = "/photos/storage/plans";
    /**
     * The page about the desktop and mobile apps.
     */
    public static final String DESKTOP_AWARENESS_PATH = "/photos/apps";
    /**
     * The wizard that verifies the payment method of a subscription.
     */
    public static final String MFA_WIZARD_PATH = "/photos/storage/verify-payment";

    private GalleryWebViewHelper() {
    }

    /**
     * The cookie domain of a page: its host from the "amazon." label on (so www.amazon.co.uk gives
     * ".amazon.co.uk"), else the host without a leading "www.".
     *
     * @throws MalformedURLException when the url is null or no URL
     */
    public static String getCookieDomainFromUrl(final String url) throws MalformedURLException {
        if (url == null) {
            throw new MalformedURLException("No url");
        }
        final String host = new URL(url).getHost();
        if (TextUtils.isEmpty(host)) {
            throw new MalformedURLException("No host in " + url);
        }
        final String lowerHost = host.toLowerCase(Locale.US);
        final int amazonIndex = lowerHost.indexOf("amazon.");
        if (amazonIndex >= 0) {
            return "." + lowerHost.substring(amazonIndex);
        }
        return "." + (lowerHost.startsWith("www.") ? lowerHost.substring(4) : lowerHost);
    }

    /**
     * Sets the cookies ("name=value" strings) for the given domain, which is either a URL
     * ("https://www.amazon.com") or a cookie domain (".amazon.com"), and writes them out.
     */
    public static void setCookies(final Context context, final String domain, final String[] cookies) {
        if (domain == null || cookies == null) {
            return;
        }
        final boolean isUrl = domain.contains("://");
        final String url = isUrl ? domain : "https://" + (domain.startsWith(".") ? domain.substring(1) : domain);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (final String cookie : cookies) {
            if (TextUtils.isEmpty(cookie)) {
                continue;
            }
            cookieManager.setCookie(url, isUrl ? cookie : cookie + "; Domain=" + domain);
        }
        cookieManager.flush();
    }

    public static Intent getPrintsCheckoutIntent(final Context context, final String url) {
        return newIntent(context, PrintsCheckoutActivity.class, url, null, false);
    }

    public static Intent getUpsellIntent(final Context context) {
        return newIntent(context, UpsellActivity.class, getWebPageUrl(UPSELL_PATH), null, false);
    }

    public static Intent getManageStorageIntent(final Context context) {
        return newIntent(context, WebViewActivityWrapper.class, getWebPageUrl(MANAGE_STORAGE_PATH),
                context.getString(R.string.adrive_gallery_common_settings_manage_storage), true);
    }

    public static Intent getViewStorageIntent(final Context context) {
        return newIntent(context, ViewStorageActivity.class, getWebPageUrl(VIEW_STORAGE_PATH),
                context.getString(R.string.adrive_gallery_view_storage_cta_short), true);
    }

    public static Intent getDesktopAwarenessIntent(final Context context, final int titleResId) {
        return newIntent(context, WebViewActivityWrapper.class, getWebPageUrl(DESKTOP_AWARENESS_PATH),
                context.getString(titleResId), true);
    }

    public static void startManageStorage(final Context context) {
        context.startActivity(getManageStorageIntent(context));
    }

    public static void startViewStorage(final Context context) {
        context.startActivity(getViewStorageIntent(context));
    }

    /**
     * The upgrade of accounts without the web upsell flow: the page where plans are bought.
     */
    public static void startStoragePlanUpgrade(final Context context) {
        context.startActivity(getManageStorageIntent(context));
    }

    /**
     * Opens the payment verification wizard for the given subscription.
     */
    public static void startMfaWizard(final Context context, final String subscriptionId) {
        final Uri.Builder uri = Uri.parse(getWebPageUrl(MFA_WIZARD_PATH)).buildUpon();
        if (subscriptionId != null) {
            uri.appendQueryParameter("subscriptionId", subscriptionId);
        }
        context.startActivity(newIntent(context, WebViewActivityWrapper.class, uri.build().toString(),
                context.getString(R.string.adrive_gallery_mfa_banner_title), true));
    }

    /**
     * @return the https address of the given path on the account's web host
     */
    public static String getWebPageUrl(final String path) {
        return "https://" + getWebHost() + path;
    }

    /**
     * The host of the account's cached endpoint, or {@link #DEFAULT_WEB_HOST} while there is none.
     */
    public static String getWebHost() {
        try {
            final RestClient restClient = PhotosApplication.getAppComponent().getRestClient();
            final Endpoint endpoint = restClient == null || restClient.getEndpointManager() == null
                    ? null : restClient.getEndpointManager().getCachedEndpoint();
            if (endpoint != null && !TextUtils.isEmpty(endpoint.getHttpHostString())) {
                return endpoint.getHttpHostString();
            }
        } catch (final RuntimeException e) {
            GLogger.ex(TAG, "No endpoint for the web pages, using the default host", e);
        }
        return DEFAULT_WEB_HOST;
    }

    /**
     * An intent for one of the authenticated web view screens (see
     * {@link AuthenticatedWebViewActivity} for the extras). Started from outside an activity, it
     * opens a new task.
     */
    public static Intent newIntent(final Context context, final Class<? extends AuthenticatedWebViewActivity> activityClass,
                                   final String url, final String headerText, final boolean addActionBar) {
        final Intent intent = new Intent(context, activityClass);
        intent.putExtra("URL_EXTRA_KEY", url);
        if (headerText != null) {
            intent.putExtra("CUSTOM_HEADER_TEXT_KEY", headerText);
        }
        intent.putExtra("ADD_ACTION_BAR", addActionBar);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
