/*
 * Hosts a web-based upsell flow in an authenticated web view and closes it when a navigation
 * reaches the storage path or the user picks Later. getWebViewClient lazily builds one client
 * whose interceptor holds the activity only weakly. Every intercepted navigation clears the
 * recorded back-press URL, and a navigation whose path matches the close path finishes the
 * activity. onBackPressed records a metric on each press and a second one when the page URL has
 * not changed since the previous press.
 */
package com.amazon.gallery.thor.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * An activity that intercepts URLs for certain conditions to handle in-app upsell.
 */
public class UpsellActivity extends AuthenticatedWebViewActivity {
    /**
     * Used as the component name for the profiler.
     */
    public static final String TAG = UpsellActivity.class.getSimpleName();

    /**
     * Web based upsell flow closes when navigated to this path.
     */
    final private static String UPSELL_FLOW_CLOSE_PATH = "/photos/storage";


    @Inject
    public Profiler profiler;

    /**
     * Built once on first request by getWebViewClient and reused afterwards.
     */
    public UpsellAuthenticatedWebClient webClient;

    /**
     * Metric event defined for specific UEX scenarios.
     */
    public enum MetricsEvent {
        /**
         * Track when the url is unchanged between back button presses.
         */
        SameUrlForContinueBackBtnPress,
        /**
         * Track when back button is pressed to trigger Back navigation.
         */
        BackBtnPressedForUpsellPage,
        /**
         * Track when upsell webview is dismissed with the LATER menu item.
         */
        UpsellWebviewDismissed
    }

    /**
     * Created in onCreate after injection; onBackPressed still null-checks it before use.
     */
    public ComponentProfiler componentProfiler;

    // hold latest url to keep a track of page state changes when back button is pressed.
    public String lastUrlWhenBackButtonPressed = null;

    /**
     * A URL interceptor defined specifically for the UpsellActivity.
     */
    public interface UrlInterceptor {
        void intercept(Uri url);
    }

    /**
     * Holds the activity through a WeakReference, so the web client that owns this interceptor
     * does not keep a destroyed activity reachable.
     */
    public static class UpsellUrlInterceptor implements UrlInterceptor {
        public final String upsellFlowClosePath;
        public final WeakReference<UpsellActivity> activityWeakReference;

        public UpsellUrlInterceptor(String upsellFlowClosePath, UpsellActivity activity) {
            this.upsellFlowClosePath = upsellFlowClosePath;
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void intercept(Uri url) {
            final UpsellActivity upsellActivity = activityWeakReference.get();
            // nothing to be done if activity is destroyed or no longer available.
            if (upsellActivity == null) {
                return;
            }

            // Any navigation resets the back-press record, so a later back press on a new page is
            // not counted as the same URL.
            upsellActivity.cleanUpBackButtonPressStates();
            // Only the path is compared, exactly: a URL with path "/photos/storage" and any host
            // or query matches, while "/photos/storage/" does not.
            if (upsellFlowClosePath.equals(url.getPath())) {
                finishActivity(upsellActivity);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the ComponentProfiler is built from the injected
        // profiler.
        PhotosApplication.getAppComponent().inject(this);
        componentProfiler = new ComponentProfiler(profiler, TAG);
        cleanUpBackButtonPressStates();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.later_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.later_menu_item) {
            componentProfiler.trackEvent(MetricsEvent.UpsellWebviewDismissed);
            finishActivity(UpsellActivity.this);
            return true;
        } else {
             return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public UpsellAuthenticatedWebClient getWebViewClient() {
        if (webClient == null) {
            // The close path is fixed here, so the interceptor always checks against the storage
            // path.
            final UrlInterceptor urlInterceptor = new UpsellUrlInterceptor(UPSELL_FLOW_CLOSE_PATH, this);
            webClient = new UpsellAuthenticatedWebClient(this, urlInterceptor);
        }
        return webClient;
    }

    public static void finishActivity(@Nullable final UpsellActivity activityToBeFinished) {
        // Skips a null activity and one already finishing, so the Later option and the close path
        // can both trigger without a second finish call.
        if (activityToBeFinished != null && !activityToBeFinished.isFinishing()) {
            activityToBeFinished.finish();
        }
    }

    @Override
    public void onBackPressed() {
        final WebView webView = getWebView();
        if (webView != null) {
            final String lastLoadedUrl = webView.getUrl();
            // when the current url is the same as at the previous back press
            if (lastLoadedUrl != null && lastLoadedUrl.equals(lastUrlWhenBackButtonPressed)) {
                if (componentProfiler != null) {
                    componentProfiler.trackEvent(MetricsEvent.SameUrlForContinueBackBtnPress);
                }
            }
            // The current URL is stored even when null, and a null URL never counts as a repeat.
            lastUrlWhenBackButtonPressed = lastLoadedUrl;
            if (componentProfiler != null) {
                componentProfiler.trackEvent(MetricsEvent.BackBtnPressedForUpsellPage);
            }
        }
        // The superclass always handles the press after the metrics are recorded.
        super.onBackPressed();
    }

    public final void cleanUpBackButtonPressStates() {
        lastUrlWhenBackButtonPressed = null;
    }
}
