/*
 * Shows a swipeable pager of media items that a cursor loader supplies, with a toolbar, loading
 * and network indicators, and a full-screen mode. onCreate subscribes two bus observers, runs the
 * superclass setup, and may redirect and finish early. Otherwise it builds the adapter, pager,
 * toolbar, indicators and preload config in that order, then starts loader 0. Each load result is
 * swapped into the adapter, and a pager position is picked from the current item, from the intent
 * extras, or by a background lookup of the intent URI; a preload cursor makes the loader restart
 * for the full set. Selecting a page updates the view descriptor, header options, current item,
 * device context, recent-viewed history and dynamic album paging, while lifecycle callbacks pause,
 * resume and dispose the observers and mailbox.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.loading.GalleryCursorLoader;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.data.store.CacheDirectoryUtils;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.widget.GalleryViewPager;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.deeplink.GalleryControl;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.ui.LoadingSpinner;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.kindle.ui.SinglePhotoActionBar;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.MediaPagerAdapter;
import com.amazon.gallery.framework.ui.singleview.SingleView;
import com.amazon.gallery.framework.ui.singleview.TouchSwipeDetector;
import com.amazon.gallery.thor.albums.AddToAlbumHelper;
import com.amazon.gallery.thor.albums.AlbumAwareCursorLoader;
import com.amazon.gallery.thor.albums.DynamicAlbumTracker;
import com.amazon.gallery.thor.albums.ListChildrenTask;
import com.amazon.gallery.thor.app.activity.TagView;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.camera.ThorLaunchCamera;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Activity for showing a set of images in a pager.
 */
public class SingleViewActivity extends NativeGalleryActivity implements SingleView, TagView,
        LoaderManager.LoaderCallbacks<Cursor>, View.OnSystemUiVisibilityChangeListener {
    /**
     * Used as the log tag, for example when a control command is ignored in applyControl.
     */
    public static final String TAG = SingleViewActivity.class.getName();

    /**
     * A LinkedHashSet keeps listeners in the order they were added and ignores a second add of the
     * same listener; onBackPressed notifies every listener before it decides where to navigate.
     */
    public final Set<BackButtonListener> backButtonListeners = new LinkedHashSet<>();

    /**
     * Stays null until setReturnTransitionView is called; while non-null, sharedElementCallback
     * adds it to the shared element map under its transition name.
     */
    public View returnTransitionView;

    /**
     * Resolves to 200 ms; used as the duration of every indicator translation animation in
     * updateIndicatorOffsets.
     */
    public final long ANIMATION_TRANSLATION_DURATION = TimeUnit.MILLISECONDS.toMillis(200);

    /**
     * Reassigned from the loader on each non-empty load result; while true, onPageSelected
     * requests further pages when the user nears the end of the loaded items.
     */
    public boolean dynamicAlbum;

    /**
     * Assigned before super.onCreate runs, so it is already set whenever setActivityContentView is
     * called; onPause and onStop also read it to finish the activity and to clear the window
     * flags.
     */
    public boolean isInLockscreen;

    /**
     * Created in onCreate on the thread that runs it; onSwipeListener posts delayed full-screen
     * entries here and cancels them all when a swipe ends.
     */
    public Handler screenModeHandler;
    public MediaPagerAdapter adapter;
    public GalleryViewPager pager;
    public SinglePhotoActionBar headerActionBar;
    public PreloadConfig preloadConfig;
    /**
     * Starts as ORIENTATION_UNDEFINED, so the first configuration change always counts as an
     * orientation change and recomputes the pager's swipable area.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public Profiler profiler;
    @Inject
    public MessageMailbox messageMailbox;
    @Inject
    public ScreenModeManager screenModeManager;
    @Inject
    public RecentViewedItemUtil recentViewedItemUtil;
    @Inject
    public NetworkConnectivity networkConnectivity;

    @Inject
    public GalleryDeviceContextManager deviceContextManager;

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public ActionFactory actionFactory;

    @Inject
    public GroupMemberHelper groupMemberHelper;

    public LoadingSpinner loadingSpinner;
    public NetworkIndicator networkIndicator;

    /**
     * Holds the selected item and its position; onPageSelected updates it only when no preload
     * cursor is active, so positions within a partial preload window are never recorded.
     */
    public SingleViewCurrentItem currentItem;

    /**
     * Recomputed from the intent by setViewContext on every resume; onCreateOptionsMenu uses it to
     * choose which menu to inflate.
     */
    public ViewContext viewContext;

    /**
     * Each observer is created or reused in onCreate, resumed in onResume, paused in onPause, and
     * disposed in onDestroy; onStop pauses only the action status observer.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;
    
    /**
     * Both flags are read from accountStateManager in onCreate before setupToolbar passes them to
     * SinglePhotoActionBar, so they must be assigned before the toolbar is built.
     */
    public boolean isFamilyFeatureEnbled;
    public boolean isGroupEnabled;

    public SingleViewActivity() {
        // Hands the superclass its parameters, including a ThorLaunchCamera and
        // NativeActivityBeans instance.
        super(new GridActivityParams(-1, new ThorLaunchCamera(), new NativeActivityBeans()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, the shared element enter transition is held back until
            // startPostponedEnterTransition is called.
            ActivityCompat.postponeEnterTransition(this);
        }

        // newIfDisposed reuses an existing observer unless it has been disposed, so each bus type
        // ends up with one live subscription per activity instance.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () ->
            globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
        refreshFilteredContentObserver = PausableDisposableObserver.newIfDisposed(refreshFilteredContentObserver, () ->
            globalBusHelper.subscribe(RefreshFilteredContent.class, this::onRefreshFilteredContent));

        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode is true while the keyguard is showing, so the flag marks a
        // launch over the lockscreen.
        isInLockscreen = mKeyguardManager.inKeyguardRestrictedInputMode();

        super.onCreate(bundle);

        // Every launch starts in the normal, non-full-screen mode; enterFullScreen switches away
        // from it later.
        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);

        screenModeHandler = new Handler();

        // Exit this activity if user is a Free Time (non-teen) user on launch
        if (freeTime.isFreeTime() && !freeTime.isTeenOrTweenTime()) {
            // A freeTime profile that is not teen or tween is sent to the intent from
            // IntentUtil.getFreeTimeIntent, and this activity finishes before any view is set up.
            startActivity(IntentUtil.getFreeTimeIntent());
            finish();
            return;
        }

        // Go home instead if launched by the camera before the cold boot sync is complete
        if (!freeTime.isTeenOrTweenTime()
                && IntentUtil.isLaunchedByCamera(getIntent())
                && !PhotosApplication.getAppComponent().getSyncManager().isColdBootCompleted()
                && authenticationManager.hasActiveAccount()) {
            // All four conditions must hold: not teen or tween, launched by the camera, cold boot
            // sync not yet complete, and an active account. In that case the home screen opens
            // instead of the pager.
            startActivity(IntentUtil.getHomeIntent());
            finish();
            return;
        }

        isFamilyFeatureEnbled = accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED);
        isGroupEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);
        
        initAdapter();
        initPager();
        setupToolbar();
        setupIndicators();
        setupPreloadConfig();

        // A camera launch always uses CAMERA_ROLL; otherwise the value comes from the
        // source_view_context extra and is null when that extra is absent.
        ViewContext viewContext = IntentUtil.isLaunchedByCamera(getIntent()) ?
                ViewContext.CAMERA_ROLL : (ViewContext) getIntent().getSerializableExtra("source_view_context");

        currentItem = new SingleViewCurrentItem(this, profiler, viewContext);

        // Loader 0 starts with the args from preloadConfig, which are null when the intent has no
        // item_position extra.
        getSupportLoaderManager().initLoader(0, preloadConfig.getPreloadArgs(),
                this);

        // Pick up shared element transition
        setEnterSharedElementCallback(sharedElementCallback);
        setExitSharedElementCallback(sharedElementCallback);
    }

    @Override
    public void injectThis(ActivityComponent component) {
        // Fills the @Inject fields above from the activity component.
        component.inject(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts loader 0 with null args, so the new load is never treated as a preload.
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both video contexts use the video menu; otherwise a freeTime or teen/tween profile gets
        // the reduced photo menu, and everyone else gets the full photo menu.
        if (viewContext == ViewContext.FAMILY_VIDEO_SINGLE_VIEW
                || viewContext == ViewContext.YOUR_VIDEO_SINGLE_VIEW) {
            getMenuInflater().inflate(R.menu.single_video_menu, menu);
        } else  if (freeTime.isFreeTime() || freeTime.isTeenOrTweenTime()) {
            getMenuInflater().inflate(R.menu.single_photo_teentime_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.single_photo_menu, menu);
        }

        // headerActionBar keeps the inflated menu, and onOptionsItemSelected later hands item
        // selections to it.
        headerActionBar.setMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through onBackPressed, so back listeners and the redirect
        // rules run in both cases.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The action bar receives the current pager position under item_position, plus any
        // filtered payload that IntentUtil copies from the intent.
        Bundle params = new Bundle();
        params.putInt("item_position", currentItem.getPosition());
        IntentUtil.applyFilteredPayload(getIntent(), params);

        return headerActionBar.onOptionsItemSelected(item, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 with RESULT_OK runs AddToAlbumHelper on the returned data. Code 65432 with
        // RESULT_OK reattaches the adapter to the pager. Any other code goes to the superclass.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    new AddToAlbumHelper(this, data, messageMailbox).execute();
                }
                break;
            case 65432:
                DebugAssert.assertTrue(pager != null);
                if (resultCode == Activity.RESULT_OK) {
                    if (pager != null) {
                        pager.setAdapter(adapter);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Drives all per-page state updates. Besides real swipes, setPagerPosition and the URI lookup
     * call onPageSelected directly to apply the same updates.
     */
    public final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Becomes true once the dynamic album's loaded count reaches its total; after that, no
        // further page requests are made for the lifetime of this listener.
        public boolean finished;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs on each selection. The view descriptor records the focused index, node id and
            // type; the header options are refreshed; outside preloading, the current item and
            // device context node are updated.
            MediaItem current = adapter.getMediaItem(position);
            ViewDescriptor viewDescriptor = contentConfiguration.toViewDescriptor();
            if(viewDescriptor != null) {
                viewDescriptor.setFocusedIndex(position);
                viewDescriptor.setMediaItem(current.getNodeId());
                viewDescriptor.setMediaItemType(current.getType());
            }
            updateHeaderFooterOptions(current);
            if (!preloadConfig.isPreloading()) {
                currentItem.set(current, position);
                deviceContextManager.updateCurrentNode(current);
            }

            if (dynamicAlbum) {
                // Example: with 50 items loaded out of 100 and an adapter count of 50, selecting
                // position 41 gives 41 + 10 = 51 > 50, so ListChildrenTask fetches from offset 50.
                // At position 40, 50 is not greater than 50, so nothing is requested.
                DynamicAlbumTracker dynamicAlbumTracker = DynamicAlbumTracker.getInstance();
                // Load the next page of a dynamic album when nearing its end
                if (!finished
                        && !dynamicAlbumTracker.isLoading()
                        && position + 10 > adapter.getCount())
                    if (dynamicAlbumTracker.getCurrentItems() < dynamicAlbumTracker.getTotalItems()) {
                        ListChildrenTask.executeWithOffset(getTag(), dynamicAlbumTracker.getCurrentItems());
                    } else {
                        finished = true;
                    }
            }

            // Bottom swipes on the pager are turned off while a Video is showing and turned back
            // on for any other item.
            pager.setBottomSwipeEnabled(!(current instanceof Video));

            // Stamps the selected item with the current wall-clock time in the recent-viewed
            // history.
            recentViewedItemUtil.updateRecentViewedItems(current, System.currentTimeMillis());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Whenever scrolling comes to rest and the screen is not already full screen, the
            // activity enters full screen, so any completed page change hides the toolbar.
            if (state == ViewPager.SCROLL_STATE_IDLE && !screenModeManager.isFullScreen()) {
                enterFullScreen();
            }
        }
    };
    public final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Only on API 21 and later, where transition names exist, the chosen view is added to
            // both the names list and the map, so the return transition animates back to it.
            if (returnTransitionView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                names.add(returnTransitionView.getTransitionName());
                sharedElements.put(returnTransitionView.getTransitionName(), returnTransitionView);
            }

            super.onMapSharedElements(names, sharedElements);
        }
    };
    public final TouchSwipeDetector.OnSwipeListener onSwipeListener = new TouchSwipeDetector.OnSwipeListener() {
        @Override
        public void onSwipeStarted(int viewWidth, int viewHeight) {
            // A swipe that lasts at least 100 ms enters full screen. onSwipeEnded removes all
            // pending callbacks, so a shorter swipe never triggers it.
            screenModeHandler.postDelayed(
                    () -> enterFullScreen(),
                    100);
        }

        @Override
        public void onSwipeEnded(int viewWidth, int viewHeight) {
            screenModeHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onSwipeMoved(float xMove, float yMove, int viewWidth, int viewHeight) {
        }

        @Override
        public void onSwipeUp(int viewWidth, int viewHeight) {
        }

        @Override
        public void onSwipeDown(int viewWidth, int viewHeight) {
        }

        @Override
        public boolean isActionAllowed() {
            // Reports to the swipe detector that no swipe action is allowed.
            return false;
        }
    };

    public final void setupPreloadConfig() {
        // getPreloadArgs reads item_position at call time. A negative value is clamped to 0; for
        // example, -3 becomes createBundle(1, 0) and 25 becomes createBundle(1, 25). Without the
        // extra it returns null.
        preloadConfig = new PreloadConfig() {
            @Override
            public Bundle getPreloadArgs() {
                Intent intent = getIntent();

                if (intent.hasExtra("item_position")) {
                    int position = intent.getIntExtra("item_position", -1);
                    int startPosition = Math.max(0, position);
                    return PreloadConfig.createBundle(1, startPosition);
                }

                return null;
            }
        };
    }

    public final void initAdapter() {
        // The lambda reads item_position from the intent each time the adapter asks, defaulting to
        // 0 when the extra is missing.
        MediaItemCursorAdapter cursorAdapter = new MediaItemCursorAdapter(this, mediaItemDao);
        adapter = new MediaPagerAdapter(this, getSupportFragmentManager(), cursorAdapter,
                () -> getIntent().getIntExtra("item_position", 0), onSwipeListener
        );
    }

    public final void initPager() {
        // Depends on the content view set by setActivityContentView and on the adapter created by
        // initAdapter.
        pager = (GalleryViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setPageMargin((int) getResources().getDimension(R.dimen.horizontal_page_margin));
        pager.addOnPageChangeListener(onPageChangeListener);
        // The swipable area is computed here once and again in onConfigurationChanged whenever the
        // orientation differs.
        pager.updateSwipablePageArea();
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar is built with the feature flags and collaborators gathered earlier in
        // onCreate.
        headerActionBar = new SinglePhotoActionBar(this, toolbar, actionFactory, isFamilyFeatureEnbled, isGroupEnabled, groupMemberHelper, photosDemoManager);
    }

    public final void setupIndicators() {
        ViewGroup loadingSpinnerView = (ViewGroup) findViewById(R.id.chrome_activity_indicator);
        // Both indicators are created first, then updateIndicatorOffsets places them for the
        // current screen mode.
        loadingSpinner = new LoadingSpinner(loadingSpinnerView);

        ViewGroup networkIndicatorView = (ViewGroup) findViewById(R.id.network_activity_indicator);
        networkIndicator = new NetworkIndicator(this, networkConnectivity, networkIndicatorView);

        updateIndicatorOffsets();
    }

    @Override
    public boolean autoSaveDialogsEnabled() {
        // Turns off the superclass's automatic saving of dialogs for this activity.
        return false;
    }

    @Override
    public void setActivityContentView() {
        // Over the lockscreen, the window dismisses the keyguard, shows while locked, turns the
        // screen on and keeps it on; onStop clears the same four flags.
        if (isInLockscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.single_activity_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        actionStatusEventObserver.resume();
        refreshFilteredContentObserver.resume();
        messageMailbox.registerMailbox();
        // Recomputes viewContext from the intent and publishes it on every resume, not just on the
        // first launch.
        setViewContext(getIntent());

        // Update Current Node on resume
        deviceContextManager.updateCurrentNode(currentItem.getItem());

        // Starts listening for system UI visibility changes so that bars appearing in full screen
        // can end full-screen mode; onPause removes the listener.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(SingleViewActivity.this);
    }

    @Override
    public void onPause() {
        // Pauses the bus observers and unregisters the mailbox before the superclass pause,
        // reversing the order used in onResume.
        actionStatusEventObserver.pause();
        refreshFilteredContentObserver.pause();
        messageMailbox.unregisterMailbox();
        super.onPause();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);

        // Apply a fade instead of the default transition
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);

        // if launched from lockscreen, finish this Activity when it is no longer in the foreground.
        if (isInLockscreen && !isFinishing()) {
            // A lockscreen launch ends as soon as the activity leaves the foreground, unless it is
            // already finishing.
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the action status observer again and clears the device context node, so no item
        // is reported while the activity is stopped.
        actionStatusEventObserver.pause();
        // Clear Current Node on stop
        deviceContextManager.updateCurrentNode(null);

        // Removes the keyguard and screen flags that setActivityContentView added for a lockscreen
        // launch.
        if (isInLockscreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        // The observers and mailbox are released before the superclass teardown; the page listener
        // is detached only if a pager was ever created, since early redirects in onCreate skip
        // initPager.
        actionStatusEventObserver.dispose();
        refreshFilteredContentObserver.dispose();
        messageMailbox.destroyMailbox();
        super.onDestroy();
        if (pager != null) {
            pager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Indicator offsets and the action bar margin are recomputed from the new configuration on
        // every change.
        updateIndicatorOffsets();

        if (this.headerActionBar != null) {
            headerActionBar.adjustMargin();
        }

        // Update the swipable page area if we changed orientation
        if (newConfig.orientation != orientation) {
            // Example: rotating from portrait to landscape recomputes the swipable area and stores
            // the new value; a change that keeps the orientation skips this step.
            pager.updateSwipablePageArea();
            orientation = newConfig.orientation;
        }
    }

    @Override
    public void onBackPressed() {
        // Listeners always run first, whichever navigation branch follows.
        for (BackButtonListener listener : backButtonListeners) {
            listener.onBackButtonPressed();
        }

        // freeTime profiles return to the freeTime intent; camera launches open the camera roll;
        // everyone else finishes with the shared element return transition on API 21 and later, or
        // falls back to a plain back otherwise.
        if (freeTime.isFreeTime()) {
            // Return to Free Time launcher if user is an FT user on back button press.
            startActivity(IntentUtil.getFreeTimeIntent());
            finish();
        } else if (IntentUtil.isLaunchedByCamera(getIntent())) {
            Intent intent = IntentUtil.getCameraRollIntent();
            // NEW_TASK together with CLEAR_TASK starts the camera roll in a fresh task and clears
            // the existing one, and the isInCameraApp extra is added before it starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            intent.putExtra("isInCameraApp", true);

            startActivity(intent);
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        // Delegates unchanged to the superclass implementation.
        super.supportFinishAfterTransition();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The query is built from contentConfiguration. Preloading only happens when the args
        // enable it and the intent is not a filtered-content intent; when it does, the URI is
        // narrowed by preloadConfig and the preloading flag is set.
        Uri uri = contentConfiguration.getContentUri();

        boolean isPreloading = PreloadConfig.isPreloadEnabled(args)
                && !IntentUtil.isFilteredContentIntent(getIntent());

        if (isPreloading) {
            preloadConfig.setIsPreloading(true);
            uri = preloadConfig.getPreloadUri(uri, args);
        }

        // The sort order is passed as null when contentConfiguration has no sort type.
        return new AlbumAwareCursorLoader(this,
                uri,
                contentConfiguration.getProjection(),
                contentConfiguration.getSelection(),
                contentConfiguration.getSelectionArgs(),
                contentConfiguration.getSortType() != null
                        ? contentConfiguration.getSortType().getSortOrder().getOrderByString() : null,
                isPreloading);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every result replaces the adapter's cursor. A preload cursor immediately restarts loader
        // 0 with null args to load the full set, and preloading is only cleared once a non-preload
        // result arrives.
        setNotificationUri(cursor);
        adapter.swapCursor(cursor);
        adapter.notifyDataSetChanged();

        if (preloadConfig.isPreloadCursor(loader)) {
            getSupportLoaderManager().restartLoader(0, null, this);
        } else {
            preloadConfig.setIsPreloading(false);
        }

        int cursorCount = cursor.getCount();
        ViewDescriptor viewDescriptor =  contentConfiguration.toViewDescriptor();
        if(viewDescriptor != null) {
            // While preloading, the collection size is set to -1 because the cursor holds only
            // part of the data.
            viewDescriptor.setCollectionSize(getViewDescriptorCollectionSize(cursorCount));
        }

        // An empty result closes the activity. Otherwise the dynamic-album flag is read from the
        // loader, which this code relies on being a GalleryCursorLoader, and the pager position is
        // resolved against the new cursor.
        if (cursorCount == 0) {
            finish();
        } else {
            dynamicAlbum = ((GalleryCursorLoader) loader).isDynamicAlbum();
            setPagerPosition(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader is reset.
        adapter.swapCursor(null);
    }

    public void applyControl(GalleryControl command) {
        // Only Next and Previous commands are acted on; any other command type is logged and
        // ignored.
        switch (command.getType()) {
            case Next:
                goToNextItem();
                break;
            case Previous:
                goToPreviousItem();
                break;
            default:
                GLogger.w(TAG, "Ignoring a voice command not applicable to SPV: " + command.getType());
                break;
        }
    }

    /**
     * Navigate to the next item in the pager
     */
    public void goToNextItem() {
        // Clamps to the last index. With a count of 5 and position 4, min(5, 4) keeps it at 4.
        // With an empty adapter, the result is -1, which setPagerPosition rejects.
        setPagerPosition(Math.min(currentItem.getPosition() + 1, adapter.getCount() - 1), true);
    }

    /**
     * Navigate to the previous item in the pager
     */
    public void goToPreviousItem() {
        // At position 0 it stays at 0; otherwise it moves back one place.
        setPagerPosition(currentItem.getPosition() == 0 ? 0 : currentItem.getPosition() - 1, true);
    }

    // try to set position in this order
    // 1. if the current item equals the item at the focused pager position, reselect it; otherwise
    // look up the current item's position in the cursor
    // 2. by the position or media item passed in through the intent
    // 3. by the media item found from the intent uri
    public final void setPagerPosition(final Cursor cursor) {
        // Called after each non-empty load. If the current item is still focused, onPageSelected
        // is re-fired so dependent state reflects the new cursor. Otherwise the current item is
        // found by node id, or, before any item is set, the position comes from getPosition.
        int focusedPosition = -1;

        Persistable focusedMediaItem = adapter.getMediaItem(pager.getCurrentItem());

        if (currentItem.isSet()) {
            // if item is at focused pager item then there is nothing to do
            if (currentItem.getItem().getNodeId().equals(focusedMediaItem.getNodeId())) {
                onPageChangeListener.onPageSelected(pager.getCurrentItem());
                return;
            }

            // otherwise search for the current item by id
            focusedPosition = adapter.getMediaItemPosition(currentItem.getItem().getNodeId(), cursor);
        } else {
            // otherwise get position from the intent
            focusedPosition = getPosition(cursor);
        }

        // A negative position leaves the pager as it is, for example when getPosition has handed
        // off to the background URI lookup.
        setPagerPosition(focusedPosition, false);
    }

    public final void setPagerPosition(int position, boolean smoothScroll) {
        // Positions outside 0 to count - 1 are ignored; with 10 items, position 10 does nothing.
        if (pager != null && position >= 0 && position < adapter.getCount()) {
            pager.setCurrentItem(position, smoothScroll);
            // Called explicitly because ViewPager does not dispatch onPageSelected when the
            // requested item is already current, and the state updates must run either way.
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * First tries to get the selected item from the intent.  If a position is set, use that; otherwise, if an
     * item id is set, find that item's position in the cursor.  If neither are set, the position is looked up
     * asynchronously from the intent uri and -1 is returned.
     *
     * @param cursor The data cursor.
     * @return The pager position to set to.
     */
    public final int getPosition(Cursor cursor) {
        // An item_position extra takes priority over a mediaItem extra; if either is present, its
        // result is returned even when the lookup yields a negative value.
        int position = 0;
        Intent intent = getIntent();
        if (intent.hasExtra("item_position")) {
            position = intent.getIntExtra("item_position", 0);
            if (preloadConfig.isPreloading()) {
                Bundle args = preloadConfig.getPreloadArgs();
                // A preload cursor starts partway into the full list, so the offset is subtracted.
                // For example, item_position 120 with preload_offset 100 gives 20 within the
                // preload cursor.
                position -= args.getInt("preload_offset", 0);
            }
        } else if (intent.hasExtra("mediaItem")) {
            String mediaItemId = intent.getStringExtra("mediaItem");
            position = adapter.getMediaItemPosition(mediaItemId, cursor);
        }

        if (intent.hasExtra("mediaItem") || intent.hasExtra("item_position")) {
            return position;
        }

        // With neither extra present, a background lookup of the intent URI is started and -1 is
        // returned, so the caller leaves the pager alone until the lookup finishes.
        trySetPositionFromIntentUri(cursor, getContentResolver(), CacheDirectoryUtils.getCacheDir(this));

        // If neither a media item id or a position are passed by the intent, the fall back is to search in the data cursor
        // for the media item represented by the intent uri, find that item's position in the cursor, and use that.
        return -1;
    }

    public final void trySetPositionFromIntentUri(final Cursor data, final ContentResolver resolver, final File cacheDir) {
        // The pager is hidden while the lookup runs, moved to the found position if it is in
        // range, and shown again on completion or cancellation.
        final AsyncTask<Object, Void, Integer> task = new AsyncTask<Object, Void, Integer>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Hiding the pager keeps whatever item it currently shows from appearing before
                // the looked-up position is applied.
                if (pager != null && pager.getVisibility() == View.VISIBLE) {
                    pager.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected Integer doInBackground(Object... params) {
                Integer position = -1;
                // The resolver and cache directory arrive as exactly two params; anything else
                // leaves the result at -1.
                if (params.length == 2 && params[0] instanceof ContentResolver && params[1] instanceof File) {
                    ContentResolver resolver = (ContentResolver) params[0];
                    File cacheDir = (File) params[1];
                    Persistable mediaItem = MediaItemUtil
                            .findMediaItemFromUri(resolver, cacheDir, mediaItemDao, getIntent().getData());
                    if (mediaItem != null) {
                        position = adapter.getMediaItemPosition(mediaItem.getNodeId(), data);
                    }
                }
                return position;
            }

            @Override
            protected void onPostExecute(Integer position) {
                super.onPostExecute(position);
                // The position is checked against the cursor captured when the task started, and
                // then applied the same way setPagerPosition does.
                if (position >= 0 && position < data.getCount() && pager != null) {
                    pager.setCurrentItem(position, false);
                    onPageChangeListener.onPageSelected(position);
                }
                // The pager becomes visible again whether or not a position was found.
                if (pager != null && pager.getVisibility() != View.VISIBLE) {
                    pager.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Cancellation also makes the pager visible, so it never stays hidden.
                if (pager != null && pager.getVisibility() != View.VISIBLE) {
                    pager.setVisibility(View.VISIBLE);
                }
            }
        };

        // Run on the thread pool rather than the default serial executor
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resolver, cacheDir);
    }

    public final void setNotificationUri(Cursor data) {
        // If the intent contains camera media item uris, watch the GalleryInternalContentProvider
        // for content changes. Otherwise, don't.
        if (data != null && getIntent().hasExtra("com.amazon.camera.extras.URIs")) {
            // Only intents that carry the camera URIs extra register the cursor for change
            // notifications on the internal media item URI.
            data.setNotificationUri(getContentResolver(), GalleryInternalContentProvider.MediaItem.CONTENT_URI);
        }
    }

    @Override
    public Tag getTag() {
        // Reads the mediaTag extra, which is null when absent; onPageSelected passes it to
        // ListChildrenTask when loading further pages of a dynamic album.
        return (Tag) getIntent().getSerializableExtra("mediaTag");
    }

    public boolean isSyncAllowed() {
        // Sync is never allowed from this activity.
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        // No sync handler is created for this activity.
        return null;
    }

    @Override
    public void enterFullScreen() {
        // Both methods return early when already in the target mode, so repeated calls from
        // scroll, swipe and visibility events have no effect.
        if (screenModeManager.isFullScreen()) {
            // already in full screen, no-op
            return;
        }

        // Animates the content background and the indicator text colors to the full-screen
        // palette, and hides the header bar if it exists.
        ViewUtil.animateBackgroundColor(getResources().getColor(R.color.single_view_full_screen), getAnimatableViews());
        ViewUtil.animateTextColor(getResources().getColor(R.color.loading_spinner_full_screen),
                loadingSpinner.getTextView(), networkIndicator.getTextView());

        if (headerActionBar != null) {
            headerActionBar.hide();
        }

        // Hide all the navigation/status bars and maintain them if user interacts with screen.
        screenModeManager.setScreenMode(screenModeManager.getFullScreenMode(), this);

        // Must run after the mode change, because updateIndicatorOffsets reads isFullScreen to
        // choose the offset.
        updateIndicatorOffsets();
    }

    @Override
    public void exitFullScreen() {
        if (!screenModeManager.isFullScreen()) {
            // already out of full screen, no-op
            return;
        }

        // Animates the background and indicator text colors back to the normal palette, then shows
        // the header bar again.
        ViewUtil.animateBackgroundColor(getResources().getColor(R.color.single_view_background), getAnimatableViews());
        ViewUtil.animateTextColor(getResources().getColor(R.color.loading_spinner), loadingSpinner.getTextView(), networkIndicator.getTextView());

        if (headerActionBar != null) {
            headerActionBar.show();
        }

        // Returns to the same normal mode that onCreate sets.
        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);

        updateIndicatorOffsets();
    }

    public void updateHeaderFooterOptions(MediaItem mediaItem) {
        ViewDescriptor viewDescriptor = contentConfiguration.toViewDescriptor();
        // The action bar is updated only when both it and a view descriptor exist.
        if (this.headerActionBar != null && viewDescriptor != null) {
            headerActionBar.onMediaItemChanged(mediaItem);
        }
    }

    public final int getViewDescriptorCollectionSize(int cursorCount) {
        if (preloadConfig.isPreloading()) {
            // A size of -1 is reported while a preload cursor is active; otherwise the cursor
            // count is used unchanged.
            return -1; // unknown
        }

        return cursorCount;
    }

    public final View[] getAnimatableViews() {
        // Only the content view takes part in the background color animations.
        return new View[]{ findViewById(R.id.content) };
    }

    /**
     * Adjusts the navigation bar offset for the {@code loadingSpinner} and {@code networkIndicator}.
     * In full Screen mode there should be no offset as there is no {@code NavigationBar}. In non full screen mode the
     * indicators are offset by the navigation bar padding height.
     * <p>
     * This should be called by methods that toggle the {@code ScreenMode}.
     */
    public final void updateIndicatorOffsets() {
        // Example: with a 48 px navigation bar outside full screen, both indicators animate to
        // translationY -48; in full screen the height is 0 and they animate back to 0. Each
        // animation lasts 200 ms.
        int navigationBarHeight = screenModeManager.isFullScreen() ? 0 : ScreenUtil.getNavigationBarHeightForPadding(this);
        if (navigationBarHeight == 0) {
            if (networkIndicator != null) {
                networkIndicator.getView().animate().translationY(navigationBarHeight).setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
            if (loadingSpinner != null) {
                loadingSpinner.getView().animate().translationY(navigationBarHeight).setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        } else {
            if (networkIndicator != null) {
                // A nonzero offset animates to the absolute position one bar height above 0.
                networkIndicator.getView().animate().translationY(-navigationBarHeight).setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
            if (loadingSpinner != null) {
                loadingSpinner.getView().animate().translationY(-navigationBarHeight).setDuration(ANIMATION_TRANSLATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    public final boolean isVisibilityFullScreen(int visibility) {
        final int systemUiFullscreenFlags = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Returns true only when neither FULLSCREEN nor HIDE_NAVIGATION is set. A visibility of 0
        // gives true; a value that includes SYSTEM_UI_FLAG_FULLSCREEN gives false.
        return (visibility & systemUiFullscreenFlags) == 0;
    }

    public final void setViewContext(Intent intent) {
        // Maps each source context to its single-view counterpart. Camera roll and device albums
        // both map to the device view, and the this-day contexts map to the family or yours view;
        // a missing or unlisted source maps to DEFAULT.
        ViewContext sourceViewContext = (ViewContext) intent.getSerializableExtra("source_view_context");
        if (sourceViewContext == null) {
            viewContext = ViewContext.DEFAULT;
        } else {
            switch (sourceViewContext) {
                case YOUR_VIDEO:
                    viewContext = ViewContext.YOUR_VIDEO_SINGLE_VIEW;
                    break;
                case CAMERA_ROLL:
                    viewContext = ViewContext.DEVICE_SINGLE_VIEW;
                    break;
                case DEVICE_ALBUMS_VIEW:
                    viewContext = ViewContext.DEVICE_SINGLE_VIEW;
                    break;
                case YOUR_PHOTOS:
                    viewContext = ViewContext.YOUR_SINGLE_VIEW;
                    break;
                case FAMILY_VIDEO:
                    viewContext = ViewContext.FAMILY_VIDEO_SINGLE_VIEW;
                    break;
                case FAMILY_VAULT:
                    viewContext = ViewContext.FAMILY_SINGLE_VIEW;
                    break;
                case ALBUMS_VIEW:
                    viewContext = ViewContext.ALBUMS_SINGLE_VIEW;
                    break;
                case THIS_DAY_FAMILY:
                    viewContext = ViewContext.FAMILY_SINGLE_VIEW;
                    break;
                case THIS_DAY_YOURS:
                    viewContext = ViewContext.YOUR_SINGLE_VIEW;
                    break;
                default:
                    viewContext = ViewContext.DEFAULT;
                    break;
            }
        }
        // Publishes the result on every call, even when the context has not changed.
        globalBusHelper.publish(new ViewContextEvent(viewContext));
    }

    @Override
    public LoadingSpinner getLoadingSpinner() {
        return loadingSpinner;
    }

    @Override
    public NetworkIndicator getNetworkIndicator() {
        return networkIndicator;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Full-screen mode ends only when the activity thinks it is full screen but the system
        // bars have come back.
        if (screenModeManager.isFullScreen() && isVisibilityFullScreen(visibility)) {
            // currently in full screen, but a system ui overlay is visible. Switch to not full screen mode
            exitFullScreen();
        }
    }

    public void onActionCompleteEvent(@NonNull  ActionStatusEvent event) {
        // The work is posted with runOnUiThread, so bus events may arrive on any thread. Nothing
        // happens until a current item has been set.
        if (currentItem.getItem() != null) {
            runOnUiThread(() -> {
                updateHeaderFooterOptions(currentItem.getItem());
                exitFullScreen();
            });
        }
    }

    public final void onRefreshFilteredContent(@NonNull RefreshFilteredContent event) {
        // Only a filtered-content intent reloads on this event; the restart passes null args, so
        // the reload is never a preload.
        if (!IntentUtil.isFilteredContentIntent(getIntent())) {
            return;
        }

        runOnUiThread(() -> getSupportLoaderManager().restartLoader(0, null, this));
    }

    public void setReturnTransitionView(View returnTransitionView) {
        this.returnTransitionView = returnTransitionView;
    }

    public void addBackButtonListener(BackButtonListener listener) {
        // Adding a listener that is already present has no effect; removal returns whether the
        // listener was registered.
        backButtonListeners.add(listener);
    }

    public boolean removeBackButtonListener(BackButtonListener listener) {
        return backButtonListeners.remove(listener);
    }

    /**
     * Implemented by views that need to react before the activity carries out back navigation.
     */
    public interface BackButtonListener {
        void onBackButtonPressed();
    }
}
