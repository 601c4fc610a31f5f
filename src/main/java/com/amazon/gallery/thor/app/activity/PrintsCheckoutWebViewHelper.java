/*
 * Classifies checkout URLs into pages by substring matching and builds a javascript: URL that
 * hides configured page elements and clicks past an interstitial button. The element lists and the
 * per-element JS fragments both come from the injected config, and the Page value picks which
 * config key is used. It also appends a pop-up query parameter to help-page URLs that lack one.
 */
package com.amazon.gallery.thor.app.activity;

import android.net.Uri;
import android.webkit.WebView;

import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfigModel;
import com.amazon.reactnative.ReactInitializer;

import java.util.List;

public class PrintsCheckoutWebViewHelper {

    public final PrintsCheckoutConfig printsCheckoutConfig;
    public final ReactInitializer reactInitializer;

    public enum Page {
        ContinueShopping,
        CustomerHelp,
        Default,
        ProductDetail,
        ThankYou,
        AmazonHome,
    }

    public PrintsCheckoutWebViewHelper(final PrintsCheckoutConfig printsCheckoutConfig,
                                       final ReactInitializer reactInitializer) {
        this.printsCheckoutConfig = printsCheckoutConfig;
        this.reactInitializer = reactInitializer;
    }

    /**
     * Default matches every URL, while every other page is a plain substring test, so url must be
     * non-null for those. Example: a URL containing "/gp/buy/thankyou/handlers/" matches ThankYou.
     */
    public boolean checkPageByUrl(final Page page,
                                  final String url) {
        switch(page) {
            case Default:
                return true;
            case ContinueShopping:
                return url.contains("/ref=co_typ");
            case CustomerHelp:
                return url.contains("/help/customer/") || url.contains("/aw/help/");
            case ProductDetail:
                return url.contains("ref=chk_gwtyp_product");
            case ThankYou:
                return url.contains("/gp/buy/thankyou/handlers/") || url.contains("ref=chk_typ_gwTypRedirect");
            case AmazonHome:
                return url.contains("/gp/homepage") || url.contains("/gp/aw/ref=mw_hm") ||url.contains("ref=navm_hdr_logo") ||url.contains("ref=ox_spc_footer_homepage");
            default:
                throw new IllegalArgumentException("page should be element of enum Page.");
        }
    }

    /**
     * Reloads only when the pop-up parameter is absent; the reloaded URL carries it, so a second
     * call does nothing. Example: ".../help/customer/x" becomes ".../help/customer/x?pop-up=1".
     */
    public void addPopUpToCustomerHelpPage(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("pop-up") == null) {
            webView.loadUrl(uri.buildUpon()
                    .appendQueryParameter("pop-up", "1")
                    .build()
                    .toString());
        }
    }

    /**
     * True only for URLs that contain the display handler path.
     */
    public boolean shouldHideElementOnLoadResource(final String url) {
        return url.contains("/gp/buy/spc/handlers/display.html");
    }

    public void hidePageElementsByPage(final WebView webView,
                                       final Page page) {
        // Everything is assembled into one javascript: URL whose hideElements() body is the
        // concatenation of the per-element fragments.
        StringBuilder hidePageElementsFunction = new StringBuilder("javascript:function hideElements() { var elements;");
        final List<String> elements = getHidingElementsByPage(page);
        // With no element list nothing is injected, including the interstitial click.
        if (elements == null) {
            return;
        }
        for (String element : elements) {
            hidePageElementsFunction.append(printsCheckoutConfig.getHidingElementsJS(element));
        }
        // Inside the script body the second javascript: prefix is parsed as a statement label, so
        // this just calls hideElements().
        hidePageElementsFunction.append("}").append("javascript:hideElements();");
        // Clicks the element with the fixed id if it exists, right away when the document is past
        // loading, otherwise once DOMContentLoaded fires.
        hidePageElementsFunction.append("function clickPastPrimeInterstitial() {var checkoutPipelinePrimeUpsellPageNotNowButton = document.querySelector(\"#prime-interstitial-nothanks-button\");if (checkoutPipelinePrimeUpsellPageNotNowButton) {    checkoutPipelinePrimeUpsellPageNotNowButton.click();}}if (document.readyState === \"complete\" || document.readyState === \"loaded\" || document.readyState === \"interactive\") {clickPastPrimeInterstitial();} else {document.addEventListener(\"DOMContentLoaded\", clickPastPrimeInterstitial);}");
        webView.loadUrl(hidePageElementsFunction.toString());
    }

    /**
     * ThankYou has its own config key and four pages share Default; AmazonHome has no case, so it
     * throws IllegalArgumentException, which also aborts hidePageElementsByPage.
     */
    public List<String> getHidingElementsByPage(final Page page) {
        switch(page) {
            case ContinueShopping:
            case CustomerHelp:
            case Default:
            case ProductDetail:
                return printsCheckoutConfig.getHidingElements(PrintsCheckoutConfigModel.Key.Default);
            case ThankYou:
                return printsCheckoutConfig.getHidingElements(PrintsCheckoutConfigModel.Key.ThankYou);
            default:
                throw new IllegalArgumentException("page should be element of enum Page.");
        }
    }

    public void checkoutComplete() {
        reactInitializer.getReactInstanceManager().getCurrentReactContext();
        throw null;
    }
}
