/*
 * Exposes native calls to the campaign page's JavaScript as the PhotosClient object that
 * CampaignFragment registers. close() leaves the campaign for the 2D menu and records an
 * acknowledgement together with the on-screen time, while campaignReady() hands the page-ready
 * signal to the fragment. Both post their work to the activity's UI thread, so views and
 * navigation are only touched there.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.identity.auth.device.MAPJavascriptInterface;
import com.amazon.tv.launcher.Navigator;

import java.util.HashMap;

  /**
   *  This class is the interface implementation that will get called from the web javascript environment to
   *  interact with native app. All methods and classes marked with the JavascriptInterface annotation will
   *  get automatically wired up to the JS environment. The WebView object is available in the CampaignFragment
   *
   *  i.e. call from JS - PhotosClient.close() <-- Close method will run on the UI thread of the native app
   */
public class CampaignJavaScriptInterface extends MAPJavascriptInterface implements MAPJavascriptInterface.MAPJavascriptInterfaceCallback {
  private static final String TAG = CampaignJavaScriptInterface.class.getName();
  private Context mActivity;
  private CampaignFragment campaignFragment;
  private ComponentProfiler componentProfiler;

  private enum MetricEvent {
    AcknowledgedByUser
  }

  /**
   * The activity is kept as a Context and cast back to MediaListActivity on each call, so it must
   * be one.
   */
  public CampaignJavaScriptInterface(MAPJavascriptInterface.MAPJavascriptInterfaceCallback callback, Activity activity, ComponentProfiler componentProfiler, CampaignFragment campaignFragment) {
    super(callback);
    this.mActivity = activity;
    this.campaignFragment = campaignFragment;
    this.componentProfiler = componentProfiler;
  }

  @JavascriptInterface
  public void close() {
    GLogger.i(TAG, "close call received");
    ((MediaListActivity)mActivity).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ((MediaListActivity)mActivity).setShouldShowCampaign(false);
        // Same steps as the fragment's leaveCampaign: clear the show-campaign flag, go to the menu
        // path, then set 2D state 1.
        Navigator.gotoMenu(mActivity, mActivity.getString(R.string.path_2d_menu));
        ((MediaListActivity)mActivity).set2DState(1);
        HashMap<String, String> metricDims = new HashMap<>();
        metricDims.put("tag", "PricingTrialAcknowledged");
        componentProfiler.trackEvent(MetricEvent.AcknowledgedByUser, metricDims);
        // Sends on-screen time only if it is still pending; otherwise the call records nothing
        // more.
        campaignFragment.sendCampaignOnScreenTimeMetric();
      }
    });
  }

  /**
   *  Method to indicate that the campaign is ready to be displayed. The fragment then removes the
   *  loading indicator and shows the campaign page.
   */
  @JavascriptInterface
  public void campaignReady() {
    ((MediaListActivity)mActivity).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        GLogger.i(TAG, "campaignReady call received");
        // Releases the fragment's load latch, ending the 15 second timeout, and on the first call
        // reveals the page.
        campaignFragment.onPageLoaded();
      }
    });
  }
}
