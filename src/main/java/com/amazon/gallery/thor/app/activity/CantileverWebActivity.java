package com.amazon.gallery.thor.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.HelpAndFeedbackHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.identity.Marketplace;
import com.google.common.base.Charsets;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity can be used to contact Cantilever to get help, leave feedback, or report Gallery problems.
 */
public class CantileverWebActivity extends AuthenticatedWebViewActivity
        implements ListenableAuthenticatedWebViewClient.OnPageStartedListener,
        ListenableAuthenticatedWebViewClient.OnPageErrorListener {

    public static final String TAG = CantileverWebActivity.class.getName();

    public AccountStateManager accountStateManager;

    public DeviceAttributeStore deviceAttributeStore;

    public NetworkConnectivity networkConnectivity;

    public DialogManager dialogManager;

    public AuthenticationManager authenticationManager;

    public CustomerMetricsInfo customerMetricsInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListenableAuthenticatedWebViewClient listenableAuthenticatedWebViewClient =
                (ListenableAuthenticatedWebViewClient) getWebViewClient();
        listenableAuthenticatedWebViewClient.setOnPageStartedListener(this);
        listenableAuthenticatedWebViewClient.setOnPageErrorListener(this);
        try {
            // A malformed URL is only logged, and the page then loads without these cookies.
            setCantileverCookies(GalleryWebViewHelper.getCookieDomainFromUrl(url));
        } catch (MalformedURLException mue) {
            GLogger.e(TAG, "Malformed Cantilever url: " + url, mue);
        }
    }

    /**
     * Back closes the screen on a thank-you page instead of navigating back into the finished
     * session.
     */
    @Override
    public void onBackPressed() {
        if (isExitPoint(getWebView().getUrl())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asserts whether a url is an end-of-session point, which is indicated by the default Mobile Cantilever
     * redirect behavior that occurs after a case is successfully submitted or dismissed.
     *
     * @param url A string representing the current url.
     * @return True if the provided url finishes the cantilever session.
     */
    public final boolean isExitPoint(final String url) {
        if (url == null) {
            return false;
        }
        // Only the last path segment is tested. For example, ".../case/thankyou_submitted"
        // matches, while a URL with no path segment never does.
        final String lastPathSegment = Uri.parse(url).getLastPathSegment();
        return lastPathSegment != null && lastPathSegment.startsWith("thankyou");
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // The send-logs prompt appears only in AOSP builds. Dismissing it closes the screen.
        if (isExitPoint(url) && (BuildFlavors.isAosp())) {
            final Dialog sendLogDialog = HelpAndFeedbackHelper.getSendLogsDialog(this, dialogManager, TAG,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            finish();
                        }
                    });
            sendLogDialog.show();
        }
    }

    @Override
    public void onPageError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        // Give the user a helpful tip if they aren't connected to the network.
        if (!networkConnectivity.isNetworkConnected()) {
            final Dialog promptNoWifi = networkConnectivity.promptNoWifi(this);
            view.loadUrl("about:blank"); // Clear the error html content.

            promptNoWifi.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    if (!networkConnectivity.isNetworkConnected()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Adds cookies required for Mobile Cantilever.
     *
     * Provides the following cookies:
     * - deviceType (string)
     * - deviceName (string)
     * - manufacturer (string)
     * - deviceSerialNumber (string)
     * - osName (string)
     * - osVersion (string)
     * - connectivity (string)
     * - displayLocale (string)
     * - appName (string)
     * - appVersionCode (string)
     * - appMarketplace (string)
     * - feedback = custom (object)
     *      - family_Archive_Enabled (boolean)
     *      - enhanced_Search_Enabled (boolean)
     *
     * @param cookieDomain A string representing the domain url to set the cookies with.
     */
    public final void setCantileverCookies(final String cookieDomain) {
        final List<String> cookieStrings = new ArrayList<>();

        // Each value is wrapped in double quotes so that spaces in values such as the device model
        // survive in the cookie.
        cookieStrings.add("deviceType=\"" + "DEVICE_TYPE_PLACEHOLDER" + "\"");
        cookieStrings.add("deviceName=\"" + Build.MODEL + "\"");
        cookieStrings.add("manufacturer=\"" + Build.MANUFACTURER + "\"");
        cookieStrings.add("deviceSerialNumber=\"" + customerMetricsInfo.getDSN() + "\"");

        cookieStrings.add("osName=\"" + "Android" + "\"");
        // For example, this produces osVersion="9 (28)".
        cookieStrings.add("osVersion=\"" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")" + "\"");

        cookieStrings.add("connectivity=\"" + networkConnectivity.getConnectionStatus() + "\"");
        cookieStrings.add("displayLocale=\"" + Locale.getDefault() + "\"");

        // When no marketplace can be found from the endpoint, the default marketplace is used.
        final Marketplace marketplace = Marketplace.fromEndpoint().or(Marketplace.DEFAULT);
        cookieStrings.add("appMarketplace=\"" + marketplace.getId() + "\"");

        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            cookieStrings.add("appName=\"" + packageInfo.packageName + "\"");
            cookieStrings.add("appVersionCode=\"" + packageInfo.versionCode + "\"");
        } catch (PackageManager.NameNotFoundException nnfe) {
        }

        try {
            // A feature counts as enabled whenever its state is anything other than HIDDEN.
            final boolean isFamilyArchiveEnabled = accountStateManager.getAccountFeature(AccountFeatures.FAMILY_ARCHIVE)
                    != AccountFeatureState.HIDDEN;
            final boolean isEnhancedSearchEnabled = accountStateManager.getAccountFeature(AccountFeatures.ENHANCED_SEARCH)
                    != AccountFeatureState.HIDDEN;
            final CustomCantileverCookie customCantileverCookie = new CustomCantileverCookie()
                    .withValue("family_Archive_Enabled", isFamilyArchiveEnabled)
                    .withValue("enhanced_Search_Enabled", isEnhancedSearchEnabled);
            // The JSON array is URL-encoded because the raw JSON would contain quotes and commas
            // that are not valid in a cookie value.
            cookieStrings.add("feedback=" + customCantileverCookie.encode(Charsets.UTF_8.displayName()));
        } catch (final JSONException e) {
            GLogger.ex(TAG, "Failed to create custom cookie", e);
        }

        // This string is built but never used.
        final String cookiesAsString = "Cookies:\n\t" + TextUtils.join("\n\t", cookieStrings);
        final String[] cookieArray = cookieStrings.toArray(new String[cookieStrings.size()]);
        GalleryWebViewHelper.setCookies(this, cookieDomain, cookieArray);
    }

    /**
     * The client is created lazily so that onCreate can cast it to
     * ListenableAuthenticatedWebViewClient and attach its listeners.
     */
    @Override
    public WebViewClient getWebViewClient() {
        if (mWebViewClient == null) {
            mWebViewClient = new ListenableAuthenticatedWebViewClient(this);
        }
        return mWebViewClient;
    }

    /**
     * JSONArray that builds a JSONArray consisting of "name" and "value" pairs. (e.g., "name":"enhanced_Search_Enabled","value":"false")
     */
    public static class CustomCantileverCookie extends JSONArray {

        private CustomCantileverCookie() {}

        /**
         * Appends a new name-value pair to the array.
         *
         * @param name A string specifying the name property.
         * @param value A generic {@link Object} representing the value property.
         * @return An instance of this class.
         * @throws JSONException if the JSONObject fails to append.
         */
        public CustomCantileverCookie withValue(final String name, final Object value) throws JSONException {
            // The value is converted to a string first, so booleans are stored as "true" or
            // "false" rather than as JSON booleans.
            this.withValue(name, String.valueOf(value));
            return this;
        }

        /**
         * Appends a new name-value pair to the array.
         *
         * @param name A string specifying the name property.
         * @param value A string representing the value property.
         * @return An instance of this class.
         * @throws JSONException if the JSONObject fails to append.
         */
        public CustomCantileverCookie withValue(final String name, final String value) throws JSONException {
            this.put(new JSONObject().put("name", name).put("value", value));
            return this;
        }

        /**
         * Encodes this array as a URL compatible String.
         *
         * @param encoding A String specifying the encoding scheme (e.g., "UTF-8").
         * @return An encoded string representation of this array.
         */
        public String encode(final String encoding) throws JSONException {
            try {
                return URLEncoder.encode(this.toString(), encoding);
            } catch (final UnsupportedEncodingException uee) {
                GLogger.ex(TAG, encoding + " is not supported. Try 'UTF-8'.", uee);
                // If the encoding is unsupported, the JSON is returned unencoded.
                return this.toString();
            }
        }
    }

    /**
     * An enumeration of known Mobile Cantilever case types.
     */
    public enum CantileverType {
        HELP,
        FEEDBACK,
        REPORT;
    }
}
