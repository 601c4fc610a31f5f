/*
 * Supplies CSS selectors for checkout and thank-you page elements to hide, and builds JavaScript
 * that hides or disables them. init starts a background job on the io scheduler. That job first
 * reloads the last saved JSON file, then fetches the remote config, saves it to the same file and
 * swaps it into the shared cache. A failed fetch falls back to the local file again.
 * getHidingElements reads the cache under the instance lock and fills it from built-in defaults if
 * nothing has loaded yet. onDestroy cancels the pending job.
 */
package com.amazon.gallery.thor.app.prints;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.http.rest.RestClientOperationUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class PrintsCheckoutConfig {

    public final static String TAG = "PrintsCheckoutConfig";

    /**
     * Written from io threads in loadConfigFromRemote and read from callers of getHidingElements,
     * under the instance lock.
     */
    public PrintsCheckoutConfigModel cachedCheckoutConfigs = null;
    /**
     * Holds the remote load subscription so onDestroy can cancel it; RxJava disposes anything
     * added after the composite itself is disposed.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    // default element list if remote config fails
    public final static String[] DEFAULT_PAGE_HIDDING_ELEMENTS = {
            "[data-pipeline-link-args=\"useCase=multiAddress\"]"
            , ".a-box.a-touch-link.a-last.a-declarative.a-color-alternate-background"
            , ".a-box .a-box-inner [data-testid^=\"ShipSpeed\"].primeEvent"
            , ".a-fixed-right-grid.advertismentContainer"
            , ".a-link-emphasis"
            , ".a-link-normal.gwm-Card-secondaryViewLink.gwm-ThankYouCard-linkToOrder.aok-block"
            , ".a-native-dropdown.spc-quantity-dropdown"
            , ".a-navbar.checkout"
            , ".a-row.a-spacing-small.a-size-small.a-text-center"
            , ".a-row.a-text-center.a-size-mini"
            , ".a-row.prime-ad-banner-content.a-spacing-small"
            , ".a-row.quantity-block"
            , ".a-spacing-base.order-ship-split-preference"
            , ".financial-offer-dynamic-terms-link.no-js-hide"
            , ".gwm-GridTopContainer"
            , ".gwm-RecommendationsText.gwm-u-blackjack-typography"
            , ".p13n-carousel-heading"
            , ".p13n-carousel"
            , "#a-autoid-13"
            , "#a-popover-amzn-cart-link-popover"
            , "#ape_thankyou_atf_thankyou-mWeb_wrapper"
            , "#aponote"
            , "#cs-app-prompt"
            , "#gwm-CardLoadingIndicator"
            , "#gwm-Deck-btf"
            , "#gwm-Nav-footer"
            , "#gwm-Nav-head"
            , "#marketing"
            , "#mobile-ad-container"
            , "#mobile-stripe"
            , "#nav-footer-links"
            , "#nav-upnav"
            , "#navbar"
            , "#navFooter"
            , "#other-payment-methods"
            , "#prime-pda-type-box-ad"
            , "#rcx-oneclick-upsell-section"
            , "#rhf"
            , "#who-are-you"
            , "#wrapper-add-bank-account"
            , "#wrapper-credit-account"
            , "#thank-you-box-wrapper >div:not(:first-child)"
            , ".prime-ad-banner-content"
            , "#checkout-nav-blackbelt"
            , ".nav-mobile.nav-ftr-batmobile"
            , "[data-testid^=\"Footer_returnToCart\"]"
            , ".a-divider.a-divider-break"
            , ".a-container.pay-select-back-bar"
            , "[data-testid].a-subheader"
            , ".a-popover-wrapper .a-popover-header-secondary"
            , ".a-popover-header-spacing"
    };

    /**
     * Used only by loadConfigFromDefault, which adds these to the thank-you list on top of every
     * default selector.
     */
    public final static String[] THANK_YOU_PAGE_ADD_ON_HIDDING_ELEMENTS = {
        "#footer"
    };

    /**
     * Returns at once; the cache stays null until the io job completes, so early readers get the
     * defaults.
     */
    public void init() {
        // load config from remote
        loadConfigFromRemote();
    }

    public void onDestroy() {
        compositeDisposable.dispose();
    }

    /**
     * Example: the selector a'b becomes a\'b inside querySelectorAll('...'). Backslashes are
     * doubled first, so the backslashes added for quotes are not doubled again.
     */
    public String getHidingElementsJS(String elementCSSSelector) {
        // escape the selector so it cannot break out of the single-quoted JS string
        String escapedSelector = elementCSSSelector.replace("\\", "\\\\").replace("'", "\\'");
        StringBuilder sb = new StringBuilder(String.format("elements = document.querySelectorAll('%s');", escapedSelector));
        sb.append("if (elements != null) {");
        sb.append("    for (var i = elements.length - 1; i >= 0; i--) {");
        // Compares the unescaped selector, and only this exact string disables the matched
        // elements; every other selector hides them with display none.
        if (elementCSSSelector.equals(".a-native-dropdown.spc-quantity-dropdown")) {
            sb.append("    elements.item(i).disabled = true;");
        } else {
            sb.append("    elements.item(i).style.display = 'none';");
        }
        sb.append("    }");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A cache built from JSON that failed to parse, or that lacked the root key, is still
     * non-null, so the defaults are skipped and get returns null. Passing Key.Root throws.
     */
    public synchronized List<String> getHidingElements(PrintsCheckoutConfigModel.Key key) {
        if (cachedCheckoutConfigs == null) {
            // Runs under this method's lock, since loadConfigFromDefault takes no lock itself.
            loadConfigFromDefault();
        }
        return cachedCheckoutConfigs.get(key);
    }

    public File getFilesDir() {
        return PhotosApplication.getAppComponent().getAppContext().getFilesDir();
    }

    public void saveConfigToLocalFile(final String data) {
        // Same file name that loadConfigFromLocalFile reads, which is how a fetched config
        // survives restarts.
        final File file = new File(getFilesDir(), "PrintsCheckoutConfig.json");

        // The file is overwritten, not appended to. A write failure is only logged, and the caller
        // still swaps the new model into the cache.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(data);
        } catch (final IOException e) {
            GLogger.ex(TAG, "Cannot write to local config.", e);
        }
    }

    public void loadConfigFromRemote() {
        // Both the callable and the subscriber callbacks run on io threads, never on the caller's
        // thread.
        Disposable disposable = Single.fromCallable(() -> {
            // First, load the config from cache, so if the network fails later we have something to use.
            loadConfigFromLocalFile();

            // Get the value from remote config:
            JSONObject remoteValue = RestClientOperationUtils.getPrintsCheckoutRemoteConfigOperation().get();
            // If this is null, fromCallable signals an error, and the error branch runs instead of
            // the success branch.
            return remoteValue;
        })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(jsonResponse -> {
                    String jsonResponseString = jsonResponse.toString();
                    // The raw response is saved before it is parsed, so even an unparseable
                    // response replaces the file.
                    saveConfigToLocalFile(jsonResponseString);
                    // Parsing happens outside the lock, and only the reference swap is
                    // synchronized, so readers never wait on JSON parsing.
                    PrintsCheckoutConfigModel remoteModel = new PrintsCheckoutConfigModel(jsonResponseString);
                    synchronized (this) {
                        cachedCheckoutConfigs = remoteModel;
                    }

                }, error -> {
                    GLogger.e(TAG, "Cannot get Prints checkout remote config", error);
                    // Reloads the saved file, possibly the same one already read at the start of
                    // the job. A missing file leaves the cache as it was.
                    loadConfigFromLocalFile();
                });

        this.compositeDisposable.add(disposable);
    }

    /**
     * Only map keys matter, because the model's get returns keySet; the empty string values are
     * placeholders. Every default selector goes into both pages, plus the thank-you add-ons, and
     * duplicates collapse into a single key.
     */
    public void loadConfigFromDefault() {
        PrintsCheckoutConfigModelData configData = new PrintsCheckoutConfigModelData();
        for (String element: DEFAULT_PAGE_HIDDING_ELEMENTS) {
            configData.getCheckout_pipeline().put(element, "");
            configData.getThank_you_page().put(element, "");
        }
        for (String element: THANK_YOU_PAGE_ADD_ON_HIDDING_ELEMENTS) {
            configData.getThank_you_page().put(element, "");
        }

        cachedCheckoutConfigs = new PrintsCheckoutConfigModel(configData);
    }

    public void loadConfigFromLocalFile() {
        final File file = new File(getFilesDir(), "PrintsCheckoutConfig.json");

        // Load the file to a temporary string variable.
        final StringBuilder sb = new StringBuilder();
        // readLine drops line terminators, so the lines are joined with no separator before
        // parsing.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String  line;

            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (final IOException e) {
            GLogger.ex(TAG, "Cannot load local config.", e);
            // A missing or unreadable file, for example before the first successful fetch, leaves
            // the cache untouched.
            return;
        }

        // Load JSON string to data object.
        PrintsCheckoutConfigModel localModel = new PrintsCheckoutConfigModel(sb.toString());
        synchronized (this) {
            cachedCheckoutConfigs = localModel;
        }
    }
}
