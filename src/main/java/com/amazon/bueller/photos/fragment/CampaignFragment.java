/*
 * Hosts a web campaign page in the launcher menu, driven by the parent MediaListActivity.
 * onActivityCreated sets up the web view with JavaScript, the PhotosClient bridge and the
 * authentication helper, and shows loading text. onFragmentShow loads the activity's campaign URL
 * only when the activity asks for a reload. A background thread then waits up to 15 seconds for
 * the page's ready call, which arrives through onPageLoaded, and otherwise returns to the menu.
 * Entering and leaving the fragment time how long the campaign is on screen, back and home presses
 * also report it, and onDestroy tears the web view down.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.android.webkit.AmazonWebKitFactories;
import com.amazon.android.webkit.AmazonWebView;
import com.amazon.android.webkit.AmazonWebViewClient;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.identity.auth.device.MAPJavascriptInterface;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPWebViewActivityInterface;
import com.amazon.identity.auth.device.api.MAPWebViewClient;
import com.amazon.identity.auth.device.api.MAPWebViewHelper;
import com.amazon.tv.launcher.LauncherMenuFragment;
import com.amazon.tv.launcher.Navigator;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CampaignFragment extends LauncherMenuFragment implements MAPWebViewActivityInterface {
  static final String TAG = CampaignFragment.class.getName();

  /**
   * Delay between the ready call and fading the page in, so the view stays hidden while it
   * renders; 2000 ms.
   */
  private static final long WEBVIEW_TIME_TO_RENDER_MS = TimeUnit.SECONDS.toMillis(2);
  /**
   * How long the load thread waits for onPageLoaded before leaving the campaign; 15000 ms.
   */
  private static final long LOAD_URL_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);

  private enum MetricEvent {
    CampaignOnScreenTime,
    LoadingIndicatorShowTime,
    BackOutOfCampaignScreen;
  }

  private MAPWebViewHelper mapWebViewHelper;
  private Callback mEventCallback = null;
  private Bundle mOptions = null;
  /**
   * Static, so it outlives one fragment instance: the web kit factory is initialized and the cache
   * cleared only by the first onActivityCreated after process start or after onDestroy resets it.
   */
  private static boolean webKitFactoryInitialized = false;
  AmazonWebViewClient mapWebViewClient = null;
  private Activity activity;
  private String url = "";
  /**
   * Uptime in ms when the fragment was entered; 0 means no on-screen time is pending.
   */
  private long campaignOnScreenTime = 0;
  /**
   * Uptime in ms when the loading text appeared; onPageLoaded reports the time elapsed since then.
   */
  private long campaignLoadingIndicatorTime = 0;
  /**
   * Set by the first onPageLoaded, so later ready calls only count down the latch.
   */
  private boolean pageFinished = false;
  /**
   * Latch with count 1, replaced by a fresh one for each load: the load thread waits on it and
   * onPageLoaded releases it. Once released it stays open, so any later await returns true at once.
   */
  private volatile CountDownLatch countDownLatch = new CountDownLatch(1);
  private Thread loadCampaignURLThread;
  private View webLoadingText;

  private Profiler profiler;
  private ComponentProfiler componentProfiler;
  private HomePressReceiver homePressReceiver;
  private Handler handler;
  /**
   * Resolved lazily by getWebView() and set back to null by clearWebView().
   */
  AmazonWebView campaignWebView;

  @Override
  public final String getFragmentId() {
    return getString(R.string.path_2d_campaign);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = getActivity();

    // The host activity must be a MediaListActivity; its profiler feeds every metric recorded
    // here.
    profiler = ((MediaListActivity)activity).getProfiler();
    componentProfiler = new ComponentProfiler(profiler, CampaignFragment.class);

    homePressReceiver = new HomePressReceiver();
    IntentFilter intentFilter = new IntentFilter("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET");
    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
    // fragment.
    activity.registerReceiver(homePressReceiver, intentFilter);

    handler = new Handler();

    if (!webKitFactoryInitialized) {
      AmazonWebKitFactories.getDefaultFactory().initialize(activity.getApplicationContext());
      // getWebView() also looks up and caches campaignWebView, which the following lines use.
      AmazonWebKitFactories.getDefaultFactory().initializeWebView(
          getWebView(),
          0,
          false,
          new Bundle());
      campaignWebView.clearCache(true);
      webKitFactoryInitialized = true;
    }

    // JavaScript must be on for the page's PhotosClient.close() and campaignReady() calls to reach
    // the bridge.
    campaignWebView.getSettings().setJavaScriptEnabled(true);

    campaignWebView.addJavascriptInterface(
        new CampaignJavaScriptInterface(new MAPJavascriptInterface.MAPJavascriptInterfaceCallback() {
        }, activity, componentProfiler, CampaignFragment.this), "PhotosClient");

    // The helper gets the event callback, which on an authentication error falls back to a plain
    // client, and the auth activity callback, which hands results back to this same helper.
    mapWebViewHelper = new MAPWebViewHelper(activity, campaignWebView, getEventCallback(),
        getAuthActivityCallback(), getOptions());

    mapWebViewClient =  new MAPWebViewClient(this);

    // A colour value of 0 is fully transparent, so the layout behind shows through while the page
    // draws.
    campaignWebView.setBackgroundColor(0);
    campaignWebView.setWebViewClient(mapWebViewClient);

    // Loading text view stays visible until the campaign page reports it is ready.
    webLoadingText = activity.findViewById(R.id.web_loading_text);
    webLoadingText.setVisibility(View.VISIBLE);

    // Start of the loading-indicator timer that onPageLoaded reads.
    campaignLoadingIndicatorTime = SystemClock.uptimeMillis();
  }

  @Override
  public final void onFragmentShow() {
    super.onFragmentShow();
    // The activity's flag decides whether to load; it is cleared right after the load starts, so
    // showing the fragment again does not reload.
    if(((MediaListActivity)activity).shouldReloadWebView()) {
      GLogger.d(TAG, "Reloading Webview...");
      url = ((MediaListActivity)activity).getCampaignUrl();
      loadUrl();
      ((MediaListActivity)activity).setReloadWebView(false);
    } else {
      GLogger.d(TAG, "Webview will not be reloaded...");
    }
  }

  @Override
  public final void onFragmentEntered() {
    super.onFragmentEntered();
    ((ElizaProfiler) profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.APP);
    campaignOnScreenTime = SystemClock.uptimeMillis();
  }

  /**
   * Runs on a new thread so the wait on the latch never blocks the UI thread; the page load itself
   * is posted to the UI thread.
   */
  final void loadUrl() {
    if (loadCampaignURLThread != null) {
      loadCampaignURLThread.interrupt();
    }
    final CountDownLatch latch = new CountDownLatch(1);
    countDownLatch = latch;
    loadCampaignURLThread = new Thread(new Runnable() {
      @Override
      public void run() {
        // A null or empty URL skips loading and goes straight back to the menu.
        if (url == null || url.isEmpty()) {
          leaveCampaign();
        } else {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Loading is skipped if isFinishing() reports true by the time this post runs.
              if (!isFinishing()) {
                GLogger.d(TAG, "Attempting to load url:" + url);
                campaignWebView.loadUrl(url);
              }
            }
          });

          // The CountDownLatch should be signaled from onPageLoaded(), or eventually timeout
          // after LOAD_URL_TIMEOUT_MS milliseconds.
          try {
            // await returns false only on timeout; if onPageLoaded released the latch it returns
            // true and the thread simply ends.
            if (!latch.await(LOAD_URL_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
              GLogger.d(TAG, "Campaign page not loaded, leaving the campaign");
              leaveCampaign();
            }
          } catch (InterruptedException e) {
            GLogger.ix(TAG, "Thread interrupted", e);
            // Restores the interrupt flag; in this case the campaign stays on screen.
            Thread.currentThread().interrupt();
          }
        }
      }
    }, "LoadCampaignURLThread");
    loadCampaignURLThread.start();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
      Bundle savedInstanceState) {
    View coldBootView = layoutInflater.inflate(R.layout.fragment_launcher_campaign_2d, container, false);
    if (coldBootView == null) {
      GLogger.e(TAG, "Failed to create the cold boot fragment view!");
    }
    return coldBootView;
  }

  /**
   * Callback from the JS interface, to execute on the UI thread.
   * Called when the campaign page is loaded.
   */
  public final void onPageLoaded() {
    // Counted down on every call, so the load thread stops waiting even when the page reports
    // ready more than once.
    countDownLatch.countDown();
    if (!pageFinished) {
      GLogger.d(TAG, "Campaign loaded completed");

      // Hide the campaign while setting up webView, then show it after 2s.
      campaignWebView.setAlpha(0);
      // Alpha 0 keeps the view laid out but invisible; after 2000 ms this runnable, run on the UI
      // thread through handler, hides the loading text and makes the page opaque.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          webLoadingText.setVisibility(View.GONE);
          campaignWebView.setAlpha(1);
        }
      }, WEBVIEW_TIME_TO_RENDER_MS);

      campaignWebView.setVisibility(View.VISIBLE);
      // Track loading indicator show time.
      if (campaignLoadingIndicatorTime > 0) {
        // Example: loading text shown at uptime 10000 ms and page ready at 13500 ms reports 3500
        // ms.
        long loadingIndicatorShowTime = SystemClock.uptimeMillis() - campaignLoadingIndicatorTime;
        componentProfiler.trackTimer(MetricEvent.LoadingIndicatorShowTime, loadingIndicatorShowTime);
        campaignLoadingIndicatorTime = SystemClock.uptimeMillis();
      }
      pageFinished = true;
    }
  }

  @Override
  public Callback getAuthActivityCallback() {
    return new Callback() {
      @Override
      public void onSuccess(Bundle bundle) {
        GLogger.d(TAG, "onAuthActivityResultSuccess");
        // Passes the auth result back to the helper built in onActivityCreated.
        mapWebViewHelper.handleAuthSuccessResult(bundle);
      }

      @Override
      public void onError(Bundle bundle) {
        GLogger.e(TAG, "onAuthActivityResultError");
        mapWebViewHelper.handleAuthResultError(bundle);
      }
    };
  }

  @Override
  public MAPWebViewHelper getWebWebViewHelper() {
    return mapWebViewHelper;
  }

  @Override
  public AmazonWebView getWebView() {
    if (campaignWebView == null) {
      campaignWebView = (AmazonWebView) activity.findViewById(R.id.campaign_webview);
    }
    return campaignWebView;
  }

  @Override
  public Bundle getOptions() {
    if (mOptions == null) {
      mOptions = new Bundle();
    }

    return mOptions;
  }

  @Override
  public Callback getEventCallback() {
    if (mEventCallback == null) {
      mEventCallback = new Callback() {
        @Override
        public void onSuccess(Bundle bundle) {
          GLogger.d(TAG, "Webview Authentication successful.");
        }

        @Override
        public void onError(Bundle bundle) {
          // On authentication failure, fall back to a plain web view client and reload.
          GLogger.e(TAG, "Webview authentication error.");
          // Swapping in a plain client drops the authentication handling, then the same url is
          // loaded again on a new thread.
          mapWebViewClient = new AmazonWebViewClient();
          campaignWebView.setWebViewClient(mapWebViewClient);
          loadUrl();
        }
      };
    }

    return mEventCallback;
  }

  @Override
  public final boolean handleKeyDown(int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        // Back navigates within the webview history, otherwise leaves the campaign.
        case KeyEvent.KEYCODE_BACK:
          // Back first walks the page's own history; only at its start does it record the
          // back-out, report on-screen time and leave.
          if (campaignWebView.canGoBack()) {
            campaignWebView.goBack();
          } else {
            componentProfiler.trackEvent(MetricEvent.BackOutOfCampaignScreen);
            sendCampaignOnScreenTimeMetric();
            leaveCampaign();
          }
          // Back is always consumed here; other keys and non-down actions go to the parent.
          return true;
      }
    }
    return super.handleKeyDown(keyCode, event);
  }

  /**
   * Callable from the load thread: the flag is set on the calling thread, while navigation to the
   * menu and set2DState(1) are posted to the UI thread.
   */
  private void leaveCampaign() {
    ((MediaListActivity)activity).setShouldShowCampaign(false);
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Navigator.gotoMenu(activity, activity.getString(R.string.path_2d_menu));
        ((MediaListActivity)activity).set2DState(1);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    activity.unregisterReceiver(homePressReceiver);
    if (loadCampaignURLThread != null) {
      loadCampaignURLThread.interrupt();
    }
    handler.removeCallbacksAndMessages(null);
    clearWebView();
    // Resetting the static flag makes the next instance initialize the factory and clear the cache
    // again.
    webKitFactoryInitialized = false;
  }

  /**
   * Frees memory, clears the cache and destroys the view, then nulls the field so a later
   * getWebView() looks it up again and a second call does nothing.
   */
  public final void clearWebView() {
    if (campaignWebView != null) {
      campaignWebView.freeMemory();
      campaignWebView.clearCache(true);
      campaignWebView.destroy();
      campaignWebView = null;
    }
  }

  @Override
  public final void onFragmentLeave() {
    super.onFragmentLeave();
    sendCampaignOnScreenTimeMetric();
    ((ElizaProfiler) profiler).endSessionPhoto();
  }

  // Sends the campaignOnScreenTime metric if the campaign was entered and resets it;
  // returns whether the metric was sent.
  public final boolean sendCampaignOnScreenTimeMetric() {
    if (campaignOnScreenTime > 0) {
      GLogger.d(TAG, "Track campaignOnScreenTime");
      long onScreenTime = SystemClock.uptimeMillis() - campaignOnScreenTime;
      componentProfiler.trackTimer(MetricEvent.CampaignOnScreenTime, onScreenTime);
      // Zeroing means later calls from onFragmentLeave, the home receiver or close() report
      // nothing until onFragmentEntered sets a new start. Example: entered at 5000 ms and sent at
      // 65000 ms reports 60000 ms.
      campaignOnScreenTime = 0;
      return true;
    }
    return false;
  }

  /**
   * Listen for Home press and send metrics.
   */
  private class HomePressReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET")) {
        // The back-out event is recorded only when on-screen time was still pending, so a home
        // press after leaving by back adds nothing.
        if (sendCampaignOnScreenTimeMetric()) {
          componentProfiler.trackEvent(MetricEvent.BackOutOfCampaignScreen);
        }
      }
    }
  }
}
