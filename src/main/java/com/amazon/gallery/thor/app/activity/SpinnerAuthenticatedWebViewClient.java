/*
 * Keeps the hosting AuthenticatedWebViewActivity's spinner and page reveal in step with WebView
 * loading. Each page start shows the spinner if it is hidden. When a page finishes, the activity
 * is revealed at once unless it is waiting for a campaign-ready signal; in that case a timeout is
 * armed instead. Load errors dismiss the spinner.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.auth.mapr5.AuthenticatedWebViewClient;

public class SpinnerAuthenticatedWebViewClient extends AuthenticatedWebViewClient {
    public static final String TAG = SpinnerAuthenticatedWebViewClient.class.getName();
    public final AuthenticatedWebViewActivity activity;

    public SpinnerAuthenticatedWebViewClient(final Activity activity) {
        super(activity);
        // The cast throws ClassCastException unless the Activity passed in is an
        // AuthenticatedWebViewActivity.
        this.activity = (AuthenticatedWebViewActivity) activity;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.mSpinner.isShowing()) {
            activity.mSpinner.show();
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        // The timer is armed only when makeVisibleOnPageFinished is false and waitForCampaignReady
        // is true. When it fires it re-checks waitForCampaignReady, so clearing the flag
        // beforehand keeps the activity open.
        if (activity.makeVisibleOnPageFinished || !activity.waitForCampaignReady) {
            activity.onPageReady();
        } else {
            // Start timer if waitForCampaignReady is enabled
            activity.handler.postDelayed(() -> {
                if (activity.waitForCampaignReady) {
                    activity.recordPageLoadFailedMetric();
                    activity.finish();
                }
            }, AuthenticatedWebViewActivity.CAMPAIGN_READY_TIMEOUT);
        }
    }

    @Override
    public void onReceivedError(final WebView view,
                                final int errorCode,
                                final String description,
                                final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.mSpinner.dismiss();
        // This uses the same condition as onPageFinished, so in waiting mode an error only
        // dismisses the spinner and the failure is left to the timeout.
        if (activity.makeVisibleOnPageFinished || !activity.waitForCampaignReady) {
            activity.webViewAnimator.show();
            activity.recordPageLoadFailedMetric();
        }
        GLogger.i(TAG, "Failed to load web view: errorCode: %d, description: %s, url: %s",
                errorCode, description, failingUrl);
    }
}
