/*
 * Hosts a checkout web flow in an authenticated WebView and reports back to the caller whether an
 * order was placed. Before the base onCreate runs, it writes page-type, action-bar and
 * header-title extras into its own launching intent, then turns off the WebView cache and lets the
 * injected client set the user agent. Order state is read from the injected web view client; back,
 * up, resume and finish all consult it. Every finish sets an OK result carrying an "isOrderPlaced"
 * boolean. Pop-up window requests are loaded in the same WebView, followed by the page-hiding
 * script.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.dagger.ActivityComponent;

public class PrintsCheckoutActivity extends AuthenticatedWebViewActivity {

    /**
     * Set by the members injector; the chrome client uses it to hide page elements after loading a
     * pop-up URL in place.
     */
    public PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper;
    /**
     * Set by the members injector; it is the source of isOrderPlaced() and overrides the user
     * agent, so it must be set before onCreate reaches that call.
     */
    public PrintsAuthenticatedWebViewClient printsAuthenticatedWebViewClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the extras are already on the intent during the base
        // activity's setup.
        injectPrintsIntentExtra();
        super.onCreate(savedInstanceState);
        // LOAD_NO_CACHE makes the WebView fetch every page from the network instead of using
        // cached copies.
        getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        printsAuthenticatedWebViewClient.overrideUserAgent(getWebView());
    }

    public void injectPrintsIntentExtra() {
        String rootViewTitle = getString(R.string.adrive_gallery_amazon_prints_checkout_title);
        Intent intent = this.getIntent();
        // The page type is passed as the enum constant's string name, not the enum itself.
        intent.putExtra("PAGE_TYPE_KEY", AuthenticatedWebViewActivity.PageType.PRINTS_CHECKOUT.toString());
        intent.putExtra("ADD_ACTION_BAR",true);
        intent.putExtra("CUSTOM_HEADER_TEXT_KEY",rootViewTitle);
    }

    @Override
    public void injectThis(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public PrintsAuthenticatedWebViewClient getWebViewClient(){
        return printsAuthenticatedWebViewClient;
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        // Created once and cached in mWebChromeClient, so later calls return the same instance.
        if (mWebChromeClient == null) {
            // Check hitTestResult to determine target URL for window.open, only load in current WebView
            mWebChromeClient = new WebChromeClient() {
                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // The hit test extra holds the URL under the last touch, or null when nothing
                    // linkable was touched, in which case the request is ignored.
                    WebView.HitTestResult hr = view.getHitTestResult();
                    String data = hr.getExtra();
                    if (data != null) {
                        view.getSettings().setJavaScriptEnabled(true);
                        view.loadUrl(data);
                        // Hides the ThankYou element set once the order is placed, otherwise the
                        // Default set.
                        printsCheckoutWebViewHelper.hidePageElementsByPage(view, isOrderPlaced() ? PrintsCheckoutWebViewHelper.Page.ThankYou : PrintsCheckoutWebViewHelper.Page.Default);
                    }
                    // Returning false tells the WebView no new window was created, so resultMsg is
                    // never sent.
                    return false;
                }
            };
        }
        return mWebChromeClient;
    }

    @Override
    public void onBackPressed() {
        // After an order, back closes the activity instead of taking the base back handling.
        if (isOrderPlaced()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        // The toolbar's up arrow is handled exactly like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once the order has been placed, leave the checkout
        if (isOrderPlaced()) {
            finish();
        }
    }

    @Override
    public void onStop() {
        // Stops any page still loading once the activity is no longer visible.
        getWebView().stopLoading();
        super.onStop();
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so the caller receives it.
        onPrintsCheckoutActivityFinish();
        super.finish();
    }

    public void onPrintsCheckoutActivityFinish() {
        Intent intent = new Intent();
        intent.putExtra("isOrderPlaced", isOrderPlaced());
        setResult(RESULT_OK, intent);
    }

    public final boolean isOrderPlaced() {
        return this.getWebViewClient().isOrderPlaced();
    }

    @Override
    public boolean shouldDeviceTypeIdCookieBeSet() {
        // Opts this activity out of the device type id cookie.
        return false;
    }
}
