/*
 * Hosts the photos menu, registers its fragments, and picks the fragment shown under the home
 * label from an integer 2D state: 1 is home, 2 the first-run page, 4 the confirmation page, 8 the
 * cold-boot page and 16 the campaign page. On resume it starts foreground sync and the network
 * throttle and, at most once every 15 minutes, fetches a campaign URL on a background thread. A
 * URL in the reply switches the state to 16; a timeout or a reply without a URL switches it to 1.
 * While a first-run or confirmation page is shown, a content observer on the media node URI waits
 * for new content, then returns to home once the FtueController allows it. Account deregistration
 * resets the state, the campaign fields and the sort orders.
 */
package com.amazon.bueller.photos.activity;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.fragment.CampaignFragment;
import com.amazon.bueller.photos.fragment.ColdBootFragment;
import com.amazon.bueller.photos.fragment.FtueEmptyAccountConfirmationFragment;
import com.amazon.bueller.photos.fragment.FtueEmptyAccountFirstFragment;
import com.amazon.bueller.photos.fragment.LearnMoreFragment;
import com.amazon.bueller.photos.fragment.PhotosHome2D;
import com.amazon.bueller.photos.fragment.PhotosList1D;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.bueller.photos.metadata.ContentQueryFactory;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.clouddrive.service.android.client.CloudDriveOperation;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.GetSplashRequest;
import com.amazon.clouddrive.service.model.GetSplashResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.carousel.fragment.CarouselFragment;
import com.amazon.tv.carousel.view.PagingCarouselView;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.tv.launcher.LauncherMenuFragment;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * List activity, provides perspective navigation (1D and 2D)
 *
 */
public class MediaListActivity extends LauncherMenuActivity implements FtueController.FtueControllerShare,
        AccountChangeListener {

    static final String TAG = MediaListActivity.class.getName();
    /**
     * Upper bound the background thread waits for the getSplash call before showing home; the call
     * itself keeps running on its own thread.
     */
    static final long CAMPAIGN_REQUEST_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    @Inject
    private ContentQueryFactory contentQueryFactory;
    @Inject
    private Profiler profiler;
    @Inject
    RestClient restClient;
    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;
    @Inject
    private ElizaCMSClient cmsClient;
    @Inject
    private LaunchTimeMetrics launchTimeMetrics;
    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;
    @Inject
    private NetworkThrottle networkThrottle;
    @Inject
    private PhotosSortOrderManager sortOrderManager;
    @Inject
    private AmazonInsightsHelper amazonInsightsHelper;

    /**
     * Key under which the getSplash call duration is timed.
     */
    private enum MetricEvent {
        GetSplashCallDuration
    }

    ComponentProfiler componentProfiler;
    /**
     * Replaced by the reply's URL and set back to empty on account deregistration.
     */
    String campaignUrl = "";

    private Context context;

    public final Profiler getProfiler() {
        return profiler;
    }

    private PhotosList1D photosList1D;

    // Used to track which fragment in the "2D" container should be visible.
    private final AtomicInteger _2DState = new AtomicInteger(1);
    private FtueController ftueController;
    private CampaignFragment campaignFragment;
    /**
     * Elapsed realtime of the last switch into state 4, read by get2DFragment; it is 0 until the first such
     * switch.
     */
    private volatile long lastEnteredConfirmationTime = 0;
    /**
     * Written by the campaign thread and read on the UI thread, hence volatile.
     */
    volatile boolean shouldShowCampaign = false;
    volatile boolean reloadWebView = false;
    /**
     * Uptime of the last campaign check; -1 means never checked, so the next onResume fetches.
     */
    long checkedForUrlTime = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KindleFrameworkDependencyInjector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        AccountChangeListeners.add(this, AccountChangeListeners.Priorities.OTHER);

        this.context = this.getApplicationContext();
        KindleFrameworkDependencyInjector.inject(this);
        // FtueController needs the injected restClient, profiler and amazonInsightsHelper, so it
        // is built after injection.
        ftueController = new FtueController(restClient, profiler, amazonInsightsHelper);
        launchTimeMetrics.trackOnCreate();
        componentProfiler = new ComponentProfiler(profiler, "CampaignRestCall");
        // photosList1D is non-null here only if onPopulateFragments has already run; otherwise no
        // CMS client is set here.
        if (photosList1D != null && FeatureManager.isFeatureEnabled(ElizaFeatureName.CMS)) {
            photosList1D.setCMSClient(cmsClient);
        }
        // Foreground sync is switched off in retail demo mode.
        foreGroundSyncHandler.syncEnabled = !retailDemoIdentifier.isInDemoMode();
    }

    @Override
    public final void switchFragment(String fragmentLabel) {
        // Requests for the home label are rerouted to a state-chosen fragment: the campaign page
        // while the feature is on and a campaign is pending, else the page for the current
        // _2DState. For example, with _2DState 2 a request for home shows the first-run page.
        if (fragmentLabel.equals(getString(R.string.adrive_gallery_firetv_photo_2d))) {
            // we want to show campaign 2D page
            if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CAMPAIGN_MESSAGING) && shouldShowCampaign) {
                super.switchFragment(get2DFragment(16));
            } else {
                // we want to show the appropriate fragment for the current state
                super.switchFragment(get2DFragment(_2DState.get()));
            }
        } else {
            super.switchFragment(fragmentLabel);
        }
    }

    @Override
    public final String getMenuLabel() {
        return getString(R.string.adrive_gallery_firetv_photo_2d);
    }

    @Override
    protected final String getMenuId() {
        return getString(R.string.adrive_gallery_firetv_photo_2d);
    }

    @Override
    protected final void onPopulateFragments() {
        // Each fragment is registered under a label; get2DFragment chooses among these same
        // labels, so a label changed here must change there as well.
        addFragment(getString(R.string.adrive_gallery_firetv_photo_2d), new PhotosHome2D());
        photosList1D = new PhotosList1D();
        addFragment(getString(R.string.adrive_gallery_firetv_photo_1d), photosList1D);

        LauncherMenuFragment ftueFragment;
        // In demo mode the first-run label shows LearnMoreFragment in place of
        // FtueEmptyAccountFirstFragment.
        if (retailDemoIdentifier.isInDemoMode()) {
            ftueFragment = new LearnMoreFragment();
        } else {
            ftueFragment = new FtueEmptyAccountFirstFragment();
        }
        addFragment(getString(R.string.adrive_gallery_firetv_photos_ftue_get_mobile_app), ftueFragment);
        addFragment(getString(R.string.adrive_gallery_firetv_photos_ftue_confirmation_screen), new FtueEmptyAccountConfirmationFragment());
        addFragment(getString(R.string.adrive_gallery_firetv_photos_cold_boot_screen), new ColdBootFragment());

        // The campaign fragment exists only with the feature on; otherwise campaignFragment stays
        // null, which onAccountDeregistered checks.
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CAMPAIGN_MESSAGING)) {
            campaignFragment = new CampaignFragment();
            addFragment(getString(R.string.adrive_gallery_firetv_photos_campaign_screen), campaignFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        foreGroundSyncHandler.start();
        networkThrottle.startThrottleThread();
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CAMPAIGN_MESSAGING)) {
            // Check for a campaign URL at most once every 15 minutes
            if (checkedForUrlTime == -1 || SystemClock.uptimeMillis() - checkedForUrlTime > 900000L) {
                Thread campaignThread = new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                GLogger.v(TAG, "Attempting to acquire campaign image URL");
                                // The latch lets this thread wait on CampaignFetcher for at most
                                // CAMPAIGN_REQUEST_TIMEOUT_MS while the network call runs on the
                                // fetcher's own thread.
                                CountDownLatch countDownLatch = new CountDownLatch(1);
                                GetSplashResponse sr = null;
                                GetSplashRequest getSplashRequest = new GetSplashRequest();
                                // Locale.toString gives a form such as en_US, which is sent as the
                                // request language.
                                String language = Locale.getDefault().toString();
                                getSplashRequest.setLanguage(language);
                                try {
                                    // If building the operation throws, the handlers below only
                                    // log, checkedForUrlTime stays unchanged and the next onResume
                                    // tries again.
                                    final CampaignFetcher cf = new CampaignFetcher(countDownLatch,
                                            restClient.getSplash(getSplashRequest),
                                            MediaListActivity.this.componentProfiler);
                                    cf.start();
                                    boolean requestCompleted = countDownLatch.await(CAMPAIGN_REQUEST_TIMEOUT_MS,
                                            TimeUnit.MILLISECONDS);
                                    // On timeout the home page is shown, but the code still goes
                                    // on to read the response; if the fetcher has not finished,
                                    // that is null and nothing more changes.
                                    if (!requestCompleted) {
                                        GLogger.i(TAG, "getSplash service call timed out.");
                                        MediaListActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GLogger.v(
                                                        TAG,
                                                        "Switching to %d because request for campaign image URL has timed out",
                                                        1);
                                                set2DState(1);
                                            }
                                        });
                                    }
                                    sr = cf.getSplashResponse();
                                    // Recorded after a timeout too, so a slow call also waits the
                                    // full 15 minutes before the next attempt.
                                    checkedForUrlTime = SystemClock.uptimeMillis();
                                } catch (CloudDriveException e) {
                                    GLogger.ix(TAG, "Could not create getSplash Operation", e);
                                } catch (InvalidParameterException e) {
                                    GLogger.ix(TAG, "Invalid getSplashRequest", e);
                                } catch (InterruptedException e) {
                                    GLogger.ix(TAG, "getSplash call interrupted", e);
                                    Thread.currentThread().interrupt();
                                }
                                // sr is null after a failure or an unfinished call, leaving the
                                // state and flags as they were.
                                if (sr != null) {
                                    campaignUrl = sr.getUrl();
                                    GLogger.v(TAG, "Received campaign URL: %s", campaignUrl);
                                    if (campaignUrl != null) {
                                        // reloadWebView is exposed through shouldReloadWebView;
                                        // shouldShowCampaign makes switchFragment send the home
                                        // label to the campaign page.
                                        reloadWebView = true;
                                        shouldShowCampaign = true;
                                        // indicate that we have received the campaign url
                                        MediaListActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GLogger.v(
                                                        TAG,
                                                        "Campaign image URL acquired, switching to %d",
                                                        16);
                                                set2DState(16);
                                            }
                                        });
                                        GLogger.v(TAG, "Received campaign URL: %s", campaignUrl);
                                    } else {
                                        MediaListActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GLogger.v(
                                                        TAG,
                                                        "Campaign image URL not acquired, switching to %d",
                                                        1);
                                                set2DState(1);
                                            }
                                        });
                                        GLogger.v(TAG, "Campaign URL not available.");
                                    }
                                }
                            }
                        }, "GetSplashThread");
                campaignThread.start();
            } else {
                // Within the 15 minutes the existing campaign page is kept, so no reload is
                // signalled.
                reloadWebView = false;
                GLogger.v(TAG, "shouldReloadWebView is false.  campaign check was performed "
                        + "%d ms ago.  exiting", (SystemClock.uptimeMillis() - checkedForUrlTime),
                        900000L);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreGroundSyncHandler.stop();
        networkThrottle.stopThrottleThread();
        ftueController.allowStateSwitching();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters whether or not the observer was ever registered.
        getContentResolver().unregisterContentObserver(contentObserver);
        AccountChangeListeners.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 42 with RESULT_OK and the update-index action moves the open carousel's
        // selection to the POSITION extra, capped at the last item. For example, POSITION 12 with
        // 10 items selects 9; a missing extra gives -1, which Math.min leaves unchanged.
        if (requestCode == 42 && resultCode == RESULT_OK) {
            String action = data.getAction();
            if (action != null && action.equals("com.amazon.bueller.photos.ACTION_TO_UPDATE_INDEX")) {
                // The casts require the current fragment to be a CarouselFragment whose carousel
                // is a PagingCarouselView; anything else throws ClassCastException.
                CarouselFragment openCarousel = (CarouselFragment) getFragment();
                PagingCarouselView pagingContainer = (PagingCarouselView) openCarousel.getCarousel();
                int position = data.getIntExtra("POSITION", -1);
                pagingContainer.setSelection(Math.min(pagingContainer.getAdapter().getCount() - 1, position));
            }
        }
    }

    @Override
    protected final int getContainerViewId() {
        return R.id.menu_fragment_container;
    }

    /**
     * @return the URL used for the campaign fragment
     */
    public final String getCampaignUrl() {
        return campaignUrl;
    }

    @Override
    public final FtueController getFtueController() {
        return ftueController;
    }

    /**
     * This method will set the correct state of the 2D fragment, and switch to
     * that fragment to make the change take effect.
     *
     * @param state the state that the 2D fragment should be set to.
     */
    public final synchronized void set2DState(int state) {
        // The entry time is stamped before get2DFragment reads it for the 3-day check.
        if (state == 4) {
            lastEnteredConfirmationTime = SystemClock.elapsedRealtime();
        }
        _2DState.set(state);
        switchFragment(get2DFragment(state));
    }

    /**
     * Maps a state to a fragment label, with unknown states falling back to home; states 2 and 4
     * also start watching the media node URI so that added content leads back to home.
     */
    private String get2DFragment(int state) {
        String fragmentName;
        Uri nodeUri = contentQueryFactory.getNodeUri();
        switch (state) {
        case 8:
            fragmentName = getString(R.string.adrive_gallery_firetv_photos_cold_boot_screen);
            break;
        case 2:
            // If switching to the ftue fragment, register observer so we can know if the user has added
            // any content and force them back to the main view
            safelyRegisterContentObserver(nodeUri);
            // Marks the first-run flow as switchable, so a later content change can move the user
            // off this page.
            ftueController.setFtueStateSwitchable(true);
            fragmentName = getString(R.string.adrive_gallery_firetv_photos_ftue_get_mobile_app);
            break;
        case 1:
            fragmentName = getString(R.string.adrive_gallery_firetv_photo_2d);
            break;
        case 4:
            safelyRegisterContentObserver(nodeUri);
            //only show confirmation page for 3 days.
            if (SystemClock.elapsedRealtime() - lastEnteredConfirmationTime > 259200000L) {
                fragmentName = getString(R.string.adrive_gallery_firetv_photos_ftue_get_mobile_app);
            } else {
                fragmentName = getString(R.string.adrive_gallery_firetv_photos_ftue_confirmation_screen);
            }
            break;
        case 16:
            fragmentName = getString(R.string.adrive_gallery_firetv_photos_campaign_screen);
            break;
        default:
            fragmentName = getString(R.string.adrive_gallery_firetv_photo_2d);
            break;
        }
        return fragmentName;
    }

    private void safelyRegisterContentObserver(Uri nodeUri) {
        if (nodeUri != null) {
            // notifyForDescendants is true, so changes to URIs under nodeUri also trigger
            // onChange; a null URI only logs.
            getContentResolver().registerContentObserver(nodeUri, true, contentObserver);
        } else {
            GLogger.e(TAG, "nodeUri is null! cannot register content observer");
        }
    }

    /**
     * The Handler is created on the thread that constructs the activity, so onChange is delivered
     * there.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            onMediaItemCollectionChanged();
        }
    };

    /**
     * Unregister observer on the media item collection (don't want to over-trigger)
     * and then switch fragments to the main view.
     */
    public final void onMediaItemCollectionChanged() {
        //Stop watching for changes in the media item collection
        getContentResolver().unregisterContentObserver(contentObserver);
        //Perform modal wait, then switch fragments in onPostExecute
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Switchability is cleared first, then the task blocks until the controller
                // reports a switchable state; the wait runs in the background so the UI thread is
                // not blocked.
                ftueController.setFtueStateSwitchable(false);
                ftueController.waitForSwitchableState();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Skips the switch if the activity began finishing during the background wait.
                if (MediaListActivity.this.isFinishing()) {
                    return;
                }
                //Main screen
                set2DState(1);
            }
        }.execute();
    }

    @Override
    public final void onAccountRegistered() {
        GLogger.v(TAG, "Account registered");
    }

    @Override
    public final void onAccountDeregistered() {
        // This needs to happen before we switch fragments.
        GLogger.v(TAG, "Account deregistered");
        // Reset before the fragment switch below, so the home label resolves to the home page.
        _2DState.set(1);

        ftueController.reset();

        // clear carousel data
        PhotosHome2D photosHome2d = (PhotosHome2D) getFragmentManager().findFragmentByTag(
                getString(R.string.adrive_gallery_firetv_photo_2d));
        if (photosHome2d != null) {
            photosHome2d.invalidateData();
        }

        // Sort orders return to their defaults.
        sortOrderManager.setSortOrdersToDefault();

        // reset campaign related fields
        checkedForUrlTime = -1;
        campaignUrl = "";
        shouldShowCampaign = false;
        reloadWebView = false;
        if (campaignFragment != null) {
            campaignFragment.clearWebView();
        }

        // Switches only while the activity is active; runOnUiThread runs at once on the UI thread
        // and otherwise posts to it.
        if (isActive()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MediaListActivity.this.isFinishing()) {
                        return;
                    }
                    switchFragment(getMenuLabel());
                }
            });
        }
    }

    /**
     * Returns true if the campaign should be reloaded because it has not been checked in the last 15 minutes,
     * false if it does not need reloading
     * @return true if reload is necessary, false else
     */
    public final boolean shouldReloadWebView() {
        // True only between a fresh campaign URL arriving and a call to setReloadWebView.
        return reloadWebView;
    }

    /**
     * Helper method to set state when the WebView is reloaded.
     */
    public final void setReloadWebView() {
        // Sets reloadWebView to false, marking the current URL as loaded.
        reloadWebView = false;
    }

    /**
     * Helper method to set state after the first WebView is created, indicating
     * that a cached version exists.
     */
    public final void setShouldShowCampaign() {
        // Sets shouldShowCampaign to false, so later home requests in switchFragment follow
        // _2DState.
        shouldShowCampaign = false;
    }

    /**
     * Runs one getSplash operation on its own thread and counts the latch down in finally, so the
     * waiting thread wakes on both success and failure; the call duration is recorded only on
     * success.
     */
    static final class CampaignFetcher extends Thread {
        private final CountDownLatch countDownLatch;
        private final CloudDriveOperation<GetSplashResponse> campaignOperation;
        /**
         * Written on this thread and read by the waiting thread; when await returns true, the
         * countDown guarantees the write is visible.
         */
        private GetSplashResponse getSplashResponse;
        private final ComponentProfiler componentProfiler;

        public CampaignFetcher(CountDownLatch countDownLatch,
                               CloudDriveOperation<GetSplashResponse> campaignOperation,
                               ComponentProfiler componentProfiler) {
            this.countDownLatch = countDownLatch;
            this.campaignOperation = campaignOperation;
            this.componentProfiler = componentProfiler;
        }

        @Override
        public final void run() {
            try {
                long startCallTime = SystemClock.uptimeMillis();
                getSplashResponse = campaignOperation.call();
                long getSplashCallDuration = SystemClock.uptimeMillis() - startCallTime;
                componentProfiler.trackTimer(MetricEvent.GetSplashCallDuration, getSplashCallDuration);
            } catch (CloudDriveException e) {
                GLogger.ix(TAG, "Could not fetch splash URL", e);
            } finally {
                countDownLatch.countDown();
            }
        }

        public final GetSplashResponse getSplashResponse() {
            return getSplashResponse;
        }
    }
}
