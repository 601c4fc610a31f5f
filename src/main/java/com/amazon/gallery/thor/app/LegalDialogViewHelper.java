package com.amazon.gallery.thor.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.util.Locale;

/**
 * Shows the terms of use in a dialog: the help page of the terms, on the web host of the
 * account's endpoint, in a web view.
 */
public final class LegalDialogViewHelper {
    public static final String TAG = LegalDialogViewHelper.class.getName();

    public static final String DEFAULT_HOST = "www.amazon.com";
    /**
     * The terms of use help page; "%s" is the web host.
     */
    public static final String TOU_PAGE_URL = "https://%s/gp/help/customer/display.html?nodeId=202094300";
    /**
     * The flag that asks for the page's bare pop-up form, without the site's navigation.
     */
    public static final String POP_UP_FLAG = "&pop-up=1";

    private LegalDialogViewHelper() {
    }

    /**
     * Shows the terms of use, in the pop-up form of the page when showFlagPage is set. Offline, the
     * customer is told so and nothing else happens.
     */
    public static void showTOUDialog(final Activity activity, final boolean showFlagPage,
                                     final NetworkConnectivity networkConnectivity, final RestClient restClient) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        final WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links of the terms stay in this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getTermsOfUseUrl(restClient, showFlagPage));

        new AlertDialog.Builder(activity)
                .setTitle(R.string.adrive_gallery_terms_of_use_dialog_title)
                .setView(webView)
                .setPositiveButton(R.string.adrive_gallery_terms_of_use_dialog_close, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> webView.destroy())
                .show();
    }

    public static String getTermsOfUseUrl(final RestClient restClient, final boolean showFlagPage) {
        String host = DEFAULT_HOST;
        final Endpoint cachedEndpoint = restClient == null ? null : restClient.getEndpointManager().getCachedEndpoint();
        if (cachedEndpoint != null && cachedEndpoint.getHttpHostString() != null) {
            host = cachedEndpoint.getHttpHostString();
        }
        return String.format(Locale.US, TOU_PAGE_URL, host) + (showFlagPage ? POP_UP_FLAG : "");
    }
}
