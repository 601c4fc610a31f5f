package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view client of the prints checkout: it hides the store's page elements that do not belong
 * to the checkout, opens customer help as a pop-up page, leaves the checkout when the user
 * navigates back into the store, and notes when the order has been placed.
 */
public class PrintsAuthenticatedWebViewClient extends SpinnerAuthenticatedWebViewClient {

    public final PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper;
    public boolean orderPlaced;

    public PrintsAuthenticatedWebViewClient(final Activity activity,
                                            final PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper) {
        super(activity);
        this.printsCheckoutWebViewHelper = printsCheckoutWebViewHelper;
    }

    public boolean isOrderPlaced() {
        return orderPlaced;
    }

    /**
     * The checkout pages are served for the device's own browser, so the web view uses its
     * default user agent.
     */
    public void overrideUserAgent(final WebView webView) {
        webView.getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(webView.getContext()));
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (printsCheckoutWebViewHelper.checkPageByUrl(PrintsCheckoutWebViewHelper.Page.CustomerHelp, url)
                && Uri.parse(url).getQueryParameter("pop-up") == null) {
            printsCheckoutWebViewHelper.addPopUpToCustomerHelpPage(view, url);
            return true;
        }
        if (printsCheckoutWebViewHelper.checkPageByUrl(PrintsCheckoutWebViewHelper.Page.ContinueShopping, url)
                || printsCheckoutWebViewHelper.checkPageByUrl(PrintsCheckoutWebViewHelper.Page.ProductDetail, url)
                || printsCheckoutWebViewHelper.checkPageByUrl(PrintsCheckoutWebViewHelper.Page.AmazonHome, url)) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        if (printsCheckoutWebViewHelper.checkPageByUrl(PrintsCheckoutWebViewHelper.Page.ThankYou, url)) {
            orderPlaced = true;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        printsCheckoutWebViewHelper.hidePageElementsByPage(view, currentPage());
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
        super.onLoadResource(view, url);
        if (printsCheckoutWebViewHelper.shouldHideElementOnLoadResource(url)) {
            printsCheckoutWebViewHelper.hidePageElementsByPage(view, currentPage());
        }
    }

    private PrintsCheckoutWebViewHelper.Page currentPage() {
        return orderPlaced ? PrintsCheckoutWebViewHelper.Page.ThankYou : PrintsCheckoutWebViewHelper.Page.Default;
    }
}
