/*
 * Presents media items one per page in a swipeable pager and runs the chrome around them: the
 * toolbar action bar, the loading and network indicators, full-screen mode, the edit-tag tooltip
 * and a media session for hardware media buttons. onCreate may redirect and finish early for free
 * time or for a camera launch before cold boot completes. Otherwise it builds the adapter, pager,
 * toolbar, current-item holder and content view in that order, because each step reads what the
 * earlier ones created. Page changes flow through onViewUpdated into the action bar, the
 * current-item holder and the device context node. Bus observers are resumed in onResume, paused
 * in onPause and disposed in onDestroy. Work from returned activity results is either posted at
 * once or queued until the activity is resumed.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.foundation.utils.messaging.UploadQueueCacheChangedEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.gallery.actions.SnackbarHelper;
import com.amazon.gallery.framework.gallery.widget.GalleryViewPager;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.deeplink.GalleryControl;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.ui.LoadingSpinner;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.kindle.ui.SinglePhotoActionBar;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.KindleKeyguardHelper;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.ExoPlayerFragment;
import com.amazon.gallery.framework.ui.singleview.MediaPagerAdapter;
import com.amazon.gallery.framework.ui.singleview.SingleView;
import com.amazon.gallery.framework.ui.singleview.TouchSwipeDetector;
import com.amazon.gallery.thor.albums.AddToAlbumHelper;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModel;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModelFactory;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.onboarding.SinglePhotoViewOnboardingHelper;
import com.amazon.gallery.thor.tooltip.FaceTooltipManager;
import com.amazon.gallery.weblab.WeblabManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Pager based single photo/video view.
 */
public class GallerySingleViewActivity extends GalleryActivity
        implements SingleView, View.OnSystemUiVisibilityChangeListener, SharedPreferences.OnSharedPreferenceChangeListener,
        ContextualSlideshowHandler {

    /**
     * Evaluates to 200 ms and is the duration of every indicator translation in
     * updateIndicatorOffsets.
     */
    public final long ANIMATION_TRANSLATION_DURATION = TimeUnit.MILLISECONDS.toMillis(200);

    public Context appContext;

    public MediaPagerAdapter adapter;
    public GalleryViewPager pager;
    public SingleContentView singleContentView;
    public GalleryPreloadContentPresenter presenter;
    public Profiler profiler;

    public WeblabManager weblabManager;
    public AccountStateManager accountStateManager;
    public GroupMemberHelper groupMemberHelper;
    public GalleryDeviceContextManager deviceContextManager;
    public RecentViewedItemUtil recentViewedItemUtil;
    public GlobalBusHelper globalBusHelper;
    public ActionFactory actionFactory;
    public LoadingSpinner loadingSpinner;
    public NetworkIndicator networkIndicator;
    public NetworkConnectivity networkConnectivity;
    public Menu actionMenu;
    public FreeTime freeTime;
    public KindleKeyguardHelper kindleKeyguardHelper;
    public SinglePhotoViewOnboardingHelper singlePhotoViewOnboardingHelper;
    public ThisDayCollageViewModelFactory thisDayCollageViewModelFactory;

    /**
     * Created in onCreateOptionsMenu by the onboarding helper and disposed in onDestroy if still
     * live.
     */
    public Disposable ftueNotificationDisposable;
    public SinglePhotoActionBar headerActionBar;

    /**
     * Item and position on screen; the content view and the media session callback share this same
     * object, and onViewUpdated advances it only after preload completes.
     */
    public SingleViewCurrentItem currentItem;
    public FaceTooltipManager tooltipManager;

    /**
     * Starts undefined and is set in onCreate; onConfigurationChanged compares against it so
     * updateSwipablePageArea runs only on a real orientation change.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Activity-result work that arrived while the activity was not resumed;
     * processOnResumeRunnables drains it in insertion order.
     */
    public final List<Runnable> onResumeRunnables = new ArrayList<>();

    public boolean isFamilyFeatureEnabled;
    public boolean isGroupEnabled;
    /**
     * Mirrors the EDIT_TAG_DISPLAYED account preference. While it is false, the tooltip is set up,
     * showTooltipIfNeeded may leave full screen, and a settled pager never enters full screen.
     */
    public boolean isEditTagShownPreviously;

    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;
    public PausableDisposableObserver<UploadQueueCacheChangedEvent> uploadQueueCacheObserver;

    public ShareMetricsHelper shareMetricsHelper;

    /**
     * Single-view context set by setViewContext on each resume and null before the first one;
     * isVideoSPV and the slideshow payload read it.
     */
    public ViewContext viewContext;

    // Media session used to receive media button events.
    public MediaSessionCompat mMediaSession;

    public PlaybackStateCompat.Builder mStateBuilder;
    /**
     * The swipe listener posts the delayed full-screen entry on this handler and clears all of its
     * pending work when a swipe ends.
     */
    public Handler screenModeHandler;
    public ScreenModeManager screenModeManager;

    public final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // onViewUpdated runs first so currentItem can move before it is recorded as recently
            // viewed; if preload is not complete, currentItem still holds the earlier item and
            // that item is recorded.
            onViewUpdated(position);
            GallerySingleViewActivity.this.recentViewedItemUtil.updateRecentViewedItems(
                    GallerySingleViewActivity.this.currentItem.getItem(), System.currentTimeMillis());
            // Re-checked on every page change so the tooltip can appear once the edit-tag button
            // is visible.
            showTooltipIfNeeded();
        }

        /**
         * Enter full screen mode once the pager has settled.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the idle state triggers it, not dragging or settling; it is skipped when
            // already full screen or while the edit-tag tooltip has never been shown.
            if (state == ViewPager.SCROLL_STATE_IDLE &&
                    !screenModeManager.isFullScreen() && isEditTagShownPreviously) {
                enterFullScreen();
            }
        }
    };

    public final TouchSwipeDetector.OnSwipeListener onSwipeListener = new TouchSwipeDetector.OnSwipeListener() {

        // Absolute vertical velocity above which a moving swipe closes the activity. For example,
        // a velocityY of -250 gives 250 > 200 and finishes, while 150 does not.
        private static final float DOWN_THRESHOLD = 200;

        @Override
        public void onSwipeStarted(int pointerId, int pointerCount) {
            // Full screen starts 100 ms after a swipe begins. onSwipeEnded clears the handler, so
            // a swipe that ends within 100 ms leaves the screen mode unchanged.
            screenModeHandler.postDelayed(() -> enterFullScreen(), 100);
        }

        @Override
        public void onSwipeMoved(float velocityX, float velocityY, int pointerId, int pointerCount) {
            // isFinishing keeps later move events from calling finish again after the first one
            // crossed the threshold.
            if (Math.abs(velocityY) > DOWN_THRESHOLD && !isFinishing()) {
                finish();
            }
        }

        @Override
        public void onSwipeEnded(int pointerId, int pointerCount) {
            // A null token removes every pending callback and message on screenModeHandler,
            // including the delayed enterFullScreen.
            screenModeHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public boolean isActionAllowed() {
            return false;
        }

        @Override
        public void onSwipeUp(int id, int pointerCount) {
            // Swipes up and down both close the single view; the isFinishing check stops a second
            // gesture from finishing again.
            if (!isFinishing()) {
                finish();
            }
        }

        @Override
        public void onSwipeDown(int id, int pointerCount) {
            if (!isFinishing()) {
                finish();
            }
        }
    };

    /**
     * Called by the page-change listener and by the content view, which receives it as a method
     * reference. The action bar is updated for every position, but currentItem and the device
     * context node move only once the presenter reports preload complete, so callbacks during
     * loading do not commit a position.
     */
    public void onViewUpdated(int position) {
        MediaItem item = adapter.getMediaItem(position);
        updateHeaderFooterOptions(item);
        if (presenter.isPreloadCompleted()) {
            currentItem.set(item, position);
            deviceContextManager.updateCurrentNode(item);
        }
        // A video item turns the pager's bottom swipe off and any other item turns it back on, so
        // this setting follows the displayed item.
        pager.setBottomSwipeEnabled(!(item instanceof Video)); // disable bottom swipe functionality on video item
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) {
        // Members injection for this activity goes through the component; fields such as
        // accountStateManager, freeTime and screenModeManager are used in onCreate but are not
        // assigned in this class.
        galleryComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and before any early return: setActivityView dereferences
        // it, and onDestroy clears its flag without a null check.
        kindleKeyguardHelper = new KindleKeyguardHelper(this);
        super.onCreate(savedInstanceState);
        isFamilyFeatureEnabled = this.accountStateManager.isFeatureInGivenState(
            AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED);
        isGroupEnabled = this.accountStateManager.isFeatureInGivenState(
            AccountFeatures.GROUPS, AccountFeatureState.ENABLED);
        // Read once here; later changes arrive through onSharedPreferenceChanged while the
        // listener from setupTooltipIfNeeded is registered.
        isEditTagShownPreviously = accountSharedPref.getBoolean(FaceTooltipManager.EDIT_TAG_DISPLAYED, false);

        // Outside teen/tween time, free time is sent to the free time intent instead.
        if (freeTime.isFreeTime() && !freeTime.isTeenOrTweenTime()) {
            startActivity(IntentUtil.getFreeTimeIntent());
            finish();
            return;
        }

        // Only on a fresh launch, so an activity recreated from saved state does not record the
        // camera timing again.
        if (savedInstanceState == null && IntentUtil.isLaunchedByCamera(getIntent())) {
            trackLaunchedByCamera();
        }

        AuthenticationManager authManager = PhotosApplication.getAppComponent().getAuthManager();
        // A camera launch with an active account that arrives before the sync manager's cold boot
        // completes is sent to the home intent instead; teen or tween time skips this redirect.
        if (!freeTime.isTeenOrTweenTime() &&
                IntentUtil.isLaunchedByCamera(getIntent()) &&
                !PhotosApplication.getAppComponent().getSyncManager().isColdBootCompleted() &&
                authManager.hasActiveAccount()) {
            startActivity(IntentUtil.getHomeIntent());
            finish();
            return;
        }

        // Baseline that onConfigurationChanged compares against.
        this.orientation = getResources().getConfiguration().orientation;

        // Each subscription is built through newIfDisposed, which gets the current field (null on
        // a fresh instance) and a factory that subscribes the handler on the global bus.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
            () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));

        refreshFilteredContentObserver = PausableDisposableObserver.newIfDisposed(refreshFilteredContentObserver,
            () -> globalBusHelper.subscribe(RefreshFilteredContent.class, this::onRefreshFilteredContent));

        uploadQueueCacheObserver = PausableDisposableObserver.newIfDisposed(uploadQueueCacheObserver,
                () -> globalBusHelper.subscribe(UploadQueueCacheChangedEvent.class,
                this::onUploadQueueCacheChangedEvent));

        // Order matters: initPager sets the adapter from initAdapter, setupToolbar reads the
        // feature flags computed above, and setupTooltipIfNeeded relies on
        // isEditTagShownPreviously.
        initAdapter();
        initPager();
        setupToolbar();
        setupTooltipIfNeeded();

        // A camera launch fixes the context to CAMERA_ROLL; otherwise the source_view_context
        // extra is used and may be null.
        currentItem = new SingleViewCurrentItem(
                this,
                profiler,
                IntentUtil.isLaunchedByCamera(getIntent())
                        ? ViewContext.CAMERA_ROLL
                        : (ViewContext) getIntent().getSerializableExtra("source_view_context"));

        // Needs presenter, adapter, pager and currentItem, so it must come after all of them.
        singleContentView = createSingleContentView();

        // setupIndicators below reads isFullScreen, so the starting mode is set first.
        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);

        screenModeHandler = new Handler();
        new ComponentProfiler(profiler, GallerySingleViewActivity.class);

        // Indicators
        setupIndicators();

        singleContentView.attach();

        // Override the view model.
        setupViewModelForViewContext();

        // The session handles media buttons and transport controls. No media-button receiver
        // intent is set, so buttons reach it only through the callback while the session exists.
        mMediaSession = new MediaSessionCompat(this, "Gallery_Single_View_Media_Session");
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setMediaButtonReceiver(null);

        mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        mMediaSession.setPlaybackState(mStateBuilder.build());
        // The callback shares this activity's adapter and currentItem, so it acts on the page
        // currently displayed.
        mMediaSession.setCallback(new MediaSessionCallback(adapter, currentItem));

        // Setting the controller on the activity routes media keys pressed while it has focus to
        // this session.
        MediaControllerCompat mediaController = new MediaControllerCompat(this, mMediaSession);
        MediaControllerCompat.setMediaController(this, mediaController);
    }

    /**
     * Sets up the ViewModel for the source view context.
     */
    public final void setupViewModelForViewContext() {
        ThisDayCollageViewModel thisDayViewModel;
        // Reads the raw extra, not the CAMERA_ROLL override used for currentItem, so a camera
        // launch without this extra returns here.
        ViewContext intentViewContext = (ViewContext) getIntent().getSerializableExtra("source_view_context");
        if (intentViewContext == null) {
            return;
        }

        switch (intentViewContext) {
            case THIS_DAY_COLLAGE:
                // The ViewModel comes from the factory and is scoped to this activity. Day and
                // month each default to 1, so missing extras load day 1 of month 1.
                thisDayViewModel = ViewModelProviders
                        .of(this, thisDayCollageViewModelFactory)
                        .get(ThisDayCollageViewModel.class);
                thisDayViewModel.loadDayMonth(
                        getIntent().getIntExtra("this_day_day", 1),
                        getIntent().getIntExtra("this_day_month", 1));
                break;
            default:
                thisDayViewModel = null;
                break;
        }

        // Replace the ViewModel for the SPV.
        if (thisDayViewModel != null) {
            singleContentView.setupViewModel(thisDayViewModel, this);
        }
    }

    public final void trackLaunchedByCamera() {
        LaunchSourceMetrics.MetricsEvent event = LaunchSourceMetrics.MetricsEvent.CameraToGallery;
        // Camera launches carry their launch time in an extra keyed by the event name; a missing
        // or non-positive value records nothing. Example: an extra of 5000 with a current time of
        // 5750 tracks 750 ms.
        if (getIntent().hasExtra(event.toString())) {
            long launchTime = getIntent().getLongExtra(event.toString(), 0);
            if (launchTime > 0) {
                long time = System.currentTimeMillis() - launchTime;
                getApplicationBean(Keys.LAUNCH_SOURCE_PROFILER).trackTimer(event, time);
            }
        }
    }

    public SingleContentView createSingleContentView() {
        // onViewUpdated is the update callback, so position changes driven by the content view
        // reach the action bar the same way page swipes do.
        return new SingleContentView(this, presenter, adapter, getIntent(),
                this::onViewUpdated, pager, currentItem,
                mediaItemDao, profiler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the pauses in onPause.
        actionStatusEventObserver.resume();
        refreshFilteredContentObserver.resume();
        uploadQueueCacheObserver.resume();

        // Recomputed on every resume, so the ViewContextEvent is published again after returning
        // from another screen.
        setViewContext(getIntent());
        messageMailbox.registerMailbox();
        // The extra defaults to 0 and is removed after tracking, so a later resume with the same
        // intent does not count the same shares again.
        shareMetricsHelper.trackActivitySharedTo(getIntent().getIntExtra("share_count", 0));
        getIntent().removeExtra("share_count");

        // Restores the device context node that onStop cleared.
        deviceContextManager.updateCurrentNode(currentItem.getItem());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        // Runs last, after the view context and listeners are in place; each runnable is posted
        // rather than run inline.
        processOnResumeRunnables();

    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        refreshFilteredContentObserver.pause();
        uploadQueueCacheObserver.pause();

        messageMailbox.unregisterMailbox();
        super.onPause();
        // Removed after super.onPause and registered again in onResume, so visibility changes are
        // not handled while paused.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        // Applies the fade pair to the transition that follows this pause.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public void onStop() {
        // onPause has already paused all three observers; this pauses the action status one again.
        actionStatusEventObserver.pause();
        super.onStop();
        // Clears the device context node while the activity is not visible; onResume sets it back
        // from currentItem.
        deviceContextManager.updateCurrentNode(null);
    }

    @Override
    public void onDestroy() {
        // kindleKeyguardHelper is assigned before any early return in onCreate, so it is never
        // null here.
        kindleKeyguardHelper.clearKeyguardFlag();
        // Stays null when onCreate returned early.
        if (singleContentView != null) {
            singleContentView.detach();
        }
        if (ftueNotificationDisposable != null && !ftueNotificationDisposable.isDisposed()) {
            ftueNotificationDisposable.dispose();
        }

        // Observers are disposed before super.onDestroy, while the bus helper is still available.
        // They may be null when onCreate returned early.
        if (actionStatusEventObserver != null) {
            actionStatusEventObserver.dispose();
        }
        if (refreshFilteredContentObserver != null) {
            refreshFilteredContentObserver.dispose();
        }
        if (uploadQueueCacheObserver != null) {
            uploadQueueCacheObserver.dispose();
        }
        if (mMediaSession != null) {
            mMediaSession.release();
        }

        super.onDestroy();
        // Removal runs after super.onDestroy; pager is null when onCreate returned early.
        if (pager != null) {
            pager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    public final void initAdapter() {
        // The cursor adapter feeds MediaPagerAdapter. The start position is a lambda reading
        // item_position (default 0) from the intent at call time, and page swipes report to
        // onSwipeListener.
        MediaItemCursorAdapter cursorAdapter = new MediaItemCursorAdapter(this, mediaItemDao);
        adapter = new MediaPagerAdapter(this, getSupportFragmentManager(), cursorAdapter,
                () -> getIntent().getIntExtra("item_position", 0), onSwipeListener, getImageType());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent dataIntent) {
        // Request codes 100, 5678, 65432 and 200 are handled here; any other code goes to the
        // superclass.
        switch (requestCode) {
            case 100: {
                // Request 100 adds to an album only on RESULT_OK, using the returned intent and
                // the message mailbox.
                if (resultCode == Activity.RESULT_OK) {
                    AddToAlbumHelper addToAlbumHelper = new AddToAlbumHelper(GallerySingleViewActivity.this,
                            dataIntent, messageMailbox);
                    addToAlbumHelper.execute();
                }
                break;
            }
            case 5678: {
                // Request 5678 passes the returned intent to the share metrics helper whatever the
                // resultCode.
                shareMetricsHelper.setTagName(dataIntent);
                break;
            }
            case 65432: {
                DebugAssert.assertTrue(pager != null);
                // Request 65432: setting the same adapter again on RESULT_OK makes the pager
                // rebuild its pages.
                if (resultCode == Activity.RESULT_OK && pager != null) {
                    pager.setAdapter(adapter);
                }
                break;
            }
            case 200: {

                // Request 200 moves to the next item and wraps to the first; with 5 items at
                // position 4, nextPos is 5, not below 5, so it becomes 0. It then shows any
                // returned message and sets RESULT_OK with force_refresh_view true.
                Runnable runnable = () -> {
                    int nextPos = pager.getCurrentItem() + 1;
                    if (nextPos >= adapter.getCount()) {
                        nextPos = 0;
                    }
                    pager.setCurrentItem(nextPos);

                    String message = dataIntent.getStringExtra("message");
                    if (StringUtils.isNotEmpty(message)) {
                        SnackbarHelper.showSnackbar(this, message, true, null, null);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("force_refresh_view", true);
                    setResult(Activity.RESULT_OK, intent);
                };

                // Nothing happens without RESULT_OK and data. A result can arrive before onResume,
                // so the work is queued for processOnResumeRunnables; if already resumed, it is
                // posted to the main looper.
                if (resultCode == Activity.RESULT_OK && dataIntent != null) {
                    if (!isActivityResumed()) {
                        onResumeRunnables.add(runnable);
                    } else {
                        Handler handler = new Handler(getMainLooper());
                        handler.post(runnable);
                    }
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, dataIntent);
                break;
        }
    }

    public void setupIndicators() {
        // Both indicators wrap container views from the layout and are then positioned for the
        // current screen mode.
        loadingSpinner = new LoadingSpinner((ViewGroup) findViewById(R.id.chrome_activity_indicator));
        networkIndicator = new NetworkIndicator(this, networkConnectivity, (ViewGroup) findViewById(R.id.network_activity_indicator));
        updateIndicatorOffsets();
    }

    public void updateIndicatorOffsets() {
        // In full screen the offset is 0 and the indicators animate back to an absolute
        // translation of 0. Otherwise they animate to an absolute translation of minus the
        // navigation bar height.
        int offset = screenModeManager.isFullScreen() ? 0 : ScreenUtil.getNavigationBarHeightForPadding(this);
        // The zero branch also covers a non-full-screen device whose navigation bar height is 0.
        // For example, with a bar height of 48 both views animate to -48 over 200 ms; the null
        // checks let this run before setupIndicators.
        if (offset == 0) {
            if (networkIndicator != null) {
                networkIndicator.getView().animate().translationY(offset)
                        .setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
            if (loadingSpinner != null) {
                loadingSpinner.getView().animate().translationY(offset)
                        .setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        } else {
            if (networkIndicator != null) {
                networkIndicator.getView().animate().translationY(-offset)
                        .setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
            if (loadingSpinner != null) {
                loadingSpinner.getView().animate().translationY(-offset)
                        .setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    /**
     * Only the content view's background is animated between the normal and full-screen colors.
     */
    public final View[] getAnimatableViews() {
        return new View[]{
                findViewById(R.id.content)
        };
    }

    public void updateHeaderFooterOptions(MediaItem item) {
        // headerActionBar exists only after setupToolbar; calls made before that are ignored.
        if (headerActionBar != null) {
            headerActionBar.onMediaItemChanged(item);
        }
    }

    public final void setupTooltipIfNeeded() {
        // Once the tooltip has been shown, neither the preference listener nor the tooltip view is
        // set up.
        if (!isEditTagShownPreviously) {
            accountSharedPref.registerOnSharedPreferenceChangeListener(this);
            tooltipManager.initView(accountSharedPref);
        }
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar with no title and an up arrow; the up press arrives
        // as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Reads isFamilyFeatureEnabled and isGroupEnabled, so it must run after onCreate sets
        // them.
        headerActionBar = new SinglePhotoActionBar(this, toolbar, actionFactory, isFamilyFeatureEnabled,
                isGroupEnabled, groupMemberHelper, photosDemoManager);
    }

    public final void setViewContext(final Intent intent) {
        // Maps the source screen to its single-view context; a null or unmapped source becomes
        // DEFAULT_SINGLE_VIEW. For example, YOUR_VIDEO becomes YOUR_VIDEO_SINGLE_VIEW, which makes
        // isVideoSPV true. THIS_DAY_COLLAGE and THIS_DAY_YOURS share one target, and so do
        // DEVICE_ALBUMS_VIEW and CAMERA_ROLL.
        ViewContext intentViewContext = (ViewContext) intent.getSerializableExtra("source_view_context");

        ViewContext viewContext;
        if (intentViewContext == null) {
            viewContext = ViewContext.DEFAULT_SINGLE_VIEW;
        } else {
            switch (intentViewContext) {
                case YOUR_PHOTOS:
                    viewContext = ViewContext.YOUR_SINGLE_VIEW;
                    break;
                case THIS_DAY_COLLAGE:
                case THIS_DAY_YOURS:
                    viewContext = ViewContext.THIS_DAY_YOURS_SINGLE_VIEW;
                    break;
                case FAMILY_VAULT:
                    viewContext = ViewContext.FAMILY_SINGLE_VIEW;
                    break;
                case YOUR_VIDEO:
                    viewContext = ViewContext.YOUR_VIDEO_SINGLE_VIEW;
                    break;
                case FAMILY_VIDEO:
                    viewContext = ViewContext.FAMILY_VIDEO_SINGLE_VIEW;
                    break;
                case DEVICE_ALBUMS_VIEW:
                case CAMERA_ROLL:
                    viewContext = ViewContext.DEVICE_SINGLE_VIEW;
                    break;
                case ALBUMS_VIEW:
                    viewContext = ViewContext.ALBUMS_SINGLE_VIEW;
                    break;
                case DEEP_LINK:
                    viewContext = ViewContext.DEEP_LINK_SINGLE_VIEW;
                    break;
                case SEARCH:
                    viewContext = ViewContext.SEARCH_SINGLE_VIEW;
                    break;
                case FACES_DETAIL:
                    viewContext = ViewContext.FACES_SINGLE_VIEW;
                    break;
                case PLACES_DETAIL:
                    viewContext = ViewContext.PLACES_SINGLE_VIEW;
                    break;
                case THIS_DAY_FAMILY:
                    viewContext = ViewContext.THIS_DAY_FAMILY_SINGLE_VIEW;
                    break;
                case HIDDEN_PHOTOS:
                    viewContext = ViewContext.HIDDEN_PHOTOS_SINGLE_VIEW;
                    break;
                case AROUND_THIS_DAY:
                    // AROUND_THIS_DAY maps to itself rather than to a separate single-view value.
                    viewContext = ViewContext.AROUND_THIS_DAY;
                    break;
                default:
                    viewContext = ViewContext.DEFAULT_SINGLE_VIEW;
                    break;
            }
        }
        // Stored for isVideoSPV and the slideshow payload, then published on the global bus.
        this.viewContext = viewContext;
        globalBusHelper.publish(new ViewContextEvent(viewContext));
    }

    public final void showTooltipIfNeeded() {
        // actionMenu is null until onCreateOptionsMenu, which calls this method again once the
        // menu exists.
        if (actionMenu == null) {
            return;
        }

        MenuItem editTagMenuItem = actionMenu.findItem(R.id.edit_tags_button);
        if (!isEditTagShownPreviously && editTagMenuItem != null && editTagMenuItem.isVisible()) {
            // enterFullScreen hides the action bar that holds the edit-tags button, so full screen
            // is left before the tooltip is repositioned.
            exitFullScreen();
            tooltipManager.updateViewPosition();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The video check comes first, so a video single view gets the video menu even in free or
        // teen time.
        if (isVideoSPV()) {
            getMenuInflater().inflate(R.menu.single_video_menu, menu);
        } else if (!isFreeTeenTimeSPV()) {
            // Full options menu outside free time and teen/tween time.
            getMenuInflater().inflate(R.menu.single_photo_menu, menu);
        } else {
            // Free Teen Time, just show limited options.
            getMenuInflater().inflate(R.menu.single_photo_teentime_menu, menu);
        }
        // Kept for showTooltipIfNeeded and handed to the action bar.
        actionMenu = menu;
        headerActionBar.setMenu(menu);
        showTooltipIfNeeded();
        ftueNotificationDisposable = singlePhotoViewOnboardingHelper.setUpPhotosIcon(menu.findItem(R.id.ftue_button),
                this);
        return true;
    }

    public final boolean isVideoSPV() {
        // Depends on viewContext from setViewContext; while that is null this returns false.
        return (viewContext == ViewContext.FAMILY_VIDEO_SINGLE_VIEW ||
                viewContext == ViewContext.YOUR_VIDEO_SINGLE_VIEW);
    }

    public final boolean isFreeTeenTimeSPV() {
        // True when either free time or teen/tween time is active.
        return (freeTime.isFreeTime() || freeTime.isTeenOrTweenTime());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Indicator offsets and the action bar margin are recomputed on every configuration
        // change, even without an orientation change.
        updateIndicatorOffsets();
        if (headerActionBar != null) {
            headerActionBar.adjustMargin();
        }

        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            DebugAssert.assertFalse(pager == null, "AP-5902: Please record details about what was occurring in order to reach this state");
            if (pager != null) {
                pager.updateSwipablePageArea();
            }
        }
        // Repositions the tooltip for the new configuration.
        showTooltipIfNeeded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation takes the same path as the back button, including the tooltip and free
            // time checks.
            onBackPressed();
            return true;
        }
        // Any other item goes to the action bar with a fresh payload for the current item and
        // filter.
        return headerActionBar.onOptionsItemSelected(item, getActionPayload());
    }

    public final Bundle getActionPayload() {
        Bundle payload = new Bundle();
        // Default extras go in first, then the filtered-content extras from the launch intent.
        addDefaultBundleExtras(payload);
        IntentUtil.applyFilteredPayload(getIntent(), payload);

        return payload;
    }

    @Override
    public void onBackPressed() {
        // Dismiss the tooltip first if it is showing.
        if (tooltipManager.isEnabled()) {
            tooltipManager.hide();
            return;
        }

        // During free time, go back to the free time intent.
        if (freeTime.isFreeTime()) {
            startActivity(IntentUtil.getFreeTimeIntent());
            finish();
        } else if (IntentUtil.isLaunchedByCamera(getIntent())) {
            // Launched from the camera: go to the camera roll.
            Intent intent = IntentUtil.getCameraRollIntent();
            // Clearing the task makes the camera roll the root of a new task, so back from there
            // does not return to this view.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isInCameraApp", true);
            startActivity(intent);
            finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, without the free time or camera cases, the activity finishes
            // after the shared-element transition. super.onBackPressed runs only on the remaining
            // path.
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    public final void initPager() {
        // Must run after initAdapter, since it sets that adapter; the margin dimension is
        // truncated to whole pixels.
        pager = (GalleryViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setPageMargin((int) getResources().getDimension(R.dimen.horizontal_page_margin));
        // Removed again in onDestroy.
        pager.addOnPageChangeListener(onPageChangeListener);
        // onConfigurationChanged calls this again when the orientation changes.
        pager.updateSwipablePageArea();
    }

    public void onActionCompleteEvent(ActionStatusEvent event) {
        // Does nothing without a current item; otherwise the action bar update and the exit from
        // full screen are posted to the UI thread, since they touch views.
        if (currentItem.getItem() != null) {
            runOnUiThread(() -> {
                updateHeaderFooterOptions(currentItem.getItem());
                exitFullScreen();
            });
        }
    }

    public final void onUploadQueueCacheChangedEvent(UploadQueueCacheChangedEvent event) {
        // Rebuilds the options menu, which runs onCreateOptionsMenu again and re-checks the
        // tooltip.
        invalidateOptionsMenu();
    }

    @Override
    public void setActivityView() {
        // The keyguard flag is enabled before the superclass sets the view, and onDestroy clears
        // it.
        kindleKeyguardHelper.enableKeyguardFlag();
        super.setActivityView();
    }

    @Override
    public void enterFullScreen() {
        // Returns at once when already full screen, so repeated calls from swipes and page settles
        // have no effect.
        if (screenModeManager.isFullScreen()) {
            return;
        }

        ViewUtil.animateBackgroundColor(
                getResources().getColor(R.color.single_view_full_screen),
                getAnimatableViews());

        // Uses loadingSpinner and networkIndicator without null checks, so setupIndicators must
        // have run.
        ViewUtil.animateTextColor(getResources().getColor(R.color.loading_spinner_full_screen),
                loadingSpinner.getTextView(),
                networkIndicator.getTextView());

        if (headerActionBar != null) {
            headerActionBar.hide();
        }

        // The manager supplies the exact full-screen mode; the indicators then slide back to 0.
        screenModeManager.setScreenMode(screenModeManager.getFullScreenMode(), this);
        updateIndicatorOffsets();
    }

    @Override
    public void exitFullScreen() {
        // Acts only in full screen: it restores the normal colors, shows the action bar and
        // returns to NORMAL_STABLE before re-offsetting the indicators.
        if (!screenModeManager.isFullScreen()) {
            return;
        }

        ViewUtil.animateBackgroundColor(
                getResources().getColor(R.color.single_view_background),
                getAnimatableViews());

        ViewUtil.animateTextColor(getResources().getColor(R.color.loading_spinner),
                loadingSpinner.getTextView(),
                networkIndicator.getTextView());

        if (headerActionBar != null) {
            headerActionBar.show();
        }

        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);
        updateIndicatorOffsets();
    }

    public void applyControl(GalleryControl galleryControl) {
        // Only Next and Previous apply; any other control type is logged as a warning and ignored.
        switch (galleryControl.getType()) {
            case Next:
                singleContentView.goToNextItem();
                break;
            case Previous:
                singleContentView.goToPreviousItem();
                break;
            default:
                GLogger.w(CommonActivity.TAG, "Ignoring a voice command not applicable to SPV: " + galleryControl.getType());
                break;
        }
    }

    @Override
    public LoadingSpinner getLoadingSpinner() {
        return loadingSpinner;
    }

    @Override
    public NetworkIndicator getNetworkIndicator() {
        return networkIndicator;
    }

    /**
     * Leaves full screen mode when the system bars become visible again.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Ignored unless full screen; isVisibilityFullScreen is true when both bar-hiding flags
        // are clear.
        if (screenModeManager.isFullScreen() && isVisibilityFullScreen(visibility)) {
            exitFullScreen();
        }
    }

    public final boolean isVisibilityFullScreen(int visibility) {
        // True only when neither HIDE_NAVIGATION nor FULLSCREEN is set. For example, visibility 0
        // gives true, while a value with FULLSCREEN set masks to nonzero and gives false.
        return (visibility & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)) == 0;
    }

    /**
     * Sends media-button intents to the player on the current page, using the activity's own
     * adapter and currentItem objects.
     */
    public static class MediaSessionCallback extends MediaSessionCompat.Callback {

        public MediaPagerAdapter adapter;
        public SingleViewCurrentItem currentItem;

        public MediaSessionCallback(MediaPagerAdapter adapter, SingleViewCurrentItem currentItem) {
            this.adapter = adapter;
            this.currentItem = currentItem;
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // Acts only when an item is set, the item is a video and the action is a media button;
            // in every other case the event is still reported as handled.
            if (currentItem.isSet() && currentItem.getItem().getType() == MediaType.VIDEO &&
                    Intent.ACTION_MEDIA_BUTTON.equalsIgnoreCase(mediaButtonEvent.getAction())) {

                // For a video item the current fragment is cast to ExoPlayerFragment; a missing
                // fragment or key event skips forwarding.
                ExoPlayerFragment fragment = (ExoPlayerFragment) adapter.getCurrentFragment();
                KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent != null && fragment != null) {
                    fragment.onMediaButton(keyEvent.getKeyCode(), keyEvent);
                }
            }

            // Returning true marks every event as consumed, including ones that were not
            // forwarded.
            return true;
        }
    }

    public final void processOnResumeRunnables() {
        Handler handler = new Handler(getMainLooper());
        // Stops if the activity leaves the resumed state partway; the rest stay queued for the
        // next resume. Each runnable is removed before posting, so it runs only once.
        while (isActivityResumed() && onResumeRunnables.size() > 0) {
            handler.post(onResumeRunnables.remove(0));
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // One-shot: after the first change to EDIT_TAG_DISPLAYED the listener unregisters,
        // whatever the new value is.
        if (FaceTooltipManager.EDIT_TAG_DISPLAYED.equals(key)) {
            isEditTagShownPreviously = accountSharedPref.getBoolean(FaceTooltipManager.EDIT_TAG_DISPLAYED, false);

            // The edit tag flag has been updated, so there is no need to keep listening.
            accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void startContextualSlideshow() {
        // Builds the same payload as getActionPayload, and for filtered-content intents also adds
        // search selection extras from searchViewType and searchContext.
        Bundle payload = new Bundle();
        addDefaultBundleExtras(payload);
        Intent intent = getIntent();
        if (IntentUtil.isFilteredContentIntent(intent)) {
            IntentUtil.applyFilteredPayload(intent, payload);

            SearchProviderContract.SearchViewType searchViewType =
                    (SearchProviderContract.SearchViewType) intent.getSerializableExtra("searchViewType");
            SearchContext searchContext =
                    (SearchContext) intent.getSerializableExtra("searchContext");
            SearchProviderContract.addSelectionActionExtras(payload, searchViewType, searchContext);
        }

        // Uses the mapped single-view context from setViewContext, not the raw source context.
        payload.putSerializable("source_view_context", this.viewContext);

        // The slideshow gets a one-item list holding the current item; with no current item,
        // nothing starts.
        if (currentItem.getItem() != null) {
            actionFactory.createAction(StartSlideshowAction.class).execute(Collections.singletonList(currentItem.getItem()), payload);
        }
    }

    @Override
    public boolean contextualSlideshowIsValid() {
        // Always reports the slideshow as available; startContextualSlideshow handles the case
        // with no current item.
        return true;
    }

    public final void addDefaultBundleExtras(Bundle bundle) {
        bundle.putInt("item_position", currentItem.getPosition());

        if (singleContentView.getTag() != null) {
            bundle.putSerializable("mediaTag", singleContentView.getTag());
        }

        // -1 marks an absent timestamp, and then no this-day keys are added. When a timestamp is
        // present, it is copied with the server-side flag, and the collection id is added only
        // when that flag is true.
        if (getIntent().getIntExtra("thisDayTimeStamp", -1) != -1) {
            bundle.putInt("thisDayTimeStamp", getIntent().getIntExtra("thisDayTimeStamp", -1));
            boolean thisDayServerSideEnabled = IntentUtil.thisDayServerSideEnabled(getIntent());
            bundle.putBoolean("thisDayServerSideEnabled", thisDayServerSideEnabled);
            if (thisDayServerSideEnabled) {
                bundle.putString("thisDayCollectionId", getIntent().getStringExtra("thisDayCollectionId"));
            }
        }
    }

    public final void onRefreshFilteredContent(RefreshFilteredContent refreshFilteredContent) {
        // Reloads the content view when the bus reports that the filtered content changed.
        singleContentView.loadContent();
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The layout must provide the toolbar, pager, content and indicator container ids that
        // this class looks up.
        return R.layout.single_activity_layout;
    }

    public ImageLoader.ImageType getImageType() {
        // initAdapter passes this null to MediaPagerAdapter as the image type.
        return null;
    }
}
