/*
 * Hosts the This Day collage screen, which combines a multi-year media grid, a year scrubber and a
 * React Native collage view obtained from the view model, and lets the user move between plain
 * selection and a collage edit mode. Entering or leaving edit mode goes through ActionModeData,
 * which updates the view model, resizes the collage view, switches the context bar and sets the
 * selection tracker's item limits. Global bus subscriptions are created in onCreate, resumed and
 * paused with the activity and disposed in onDestroy, and all of them deliver on the main thread.
 * Session metrics survive orientation-change recreation through saved state and end when the whole
 * app goes to the background or the activity finishes.
 */
package com.amazon.gallery.thor.app.thisday;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.ItemSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.SelectionChangedEvent;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionMaxLimitExceedEvent;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.ContextBarUpdater;
import com.amazon.gallery.thor.app.activity.MediaItemStateRetainingActivity;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageReactNativeAppProperties;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageReactNativeNodeModel;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModel;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModelFactory;
import com.amazon.gallery.thor.app.thisday.views.ThisDayGridContentView;
import com.amazon.gallery.thor.app.thisday.views.ThisDayYearScrubberView;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.rx.RxHelper;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import com.amazon.reactnative.activity.ReactBehavior;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This activity supports showing the default collage grid alone or with a RN collage editing
 * experience.
 */
public class ThisDayCollageActivity extends MediaItemStateRetainingActivity implements ContextBarUpdater, LifecycleObserver {
    /**
     * Saved-state key for the edit-mode flag, written in onSaveInstanceState and read both in
     * onCreate and in onRestoreInstanceState.
     */
    private static final String EDIT_MODE_STATE = "EditModeState";
    /**
     * Saved-state key for the orientation at save time; onCreate compares it with the new
     * orientation to detect a rotation.
     */
    private static final String PREVIOUS_ORIENTATION = "PrevOrientation";
    /**
     * Saved-state key carrying sessionStart across a rotation so the same metrics session
     * continues.
     */
    private static final String SESSION_START = "SessionStart";
    /**
     * Mirrors the view model's LiveData; both options-menu callbacks read it to show and enable
     * the select item.
     */
    public boolean isSelectMenuItemVisible = false;
    public ThisDayCollageViewModel viewModel;

    @Inject
    public ThisDayGridContentView thisDayGridContentView;
    @Inject
    public ThisDayYearScrubberView thisDayYearScrubberView;
    public CollapsingToolbarLayout collageContainerCollapsingToolbarLayout;

    @Inject
    public ThisDayCollageTimelineContextBar mediaContextBar;
    public ViewGroup reactViewContainer;
    public Disposable selectionResolutionDisposable;
    public View reactDisablerView;
    public Toolbar toolbar;
    public AppBarLayout appBar;

    /**
     * Cleared when the process lifecycle stops, so onDestroy does not end a session that
     * onApplicationBackgrounded already ended.
     */
    public boolean isAppInForeground = false;
    /**
     * Uptime in milliseconds when the current metrics session began; 0 means no session is open,
     * and onResume then starts a new one.
     */
    public long sessionStart = 0;
    /**
     * Set only when recreated in a different orientation, so the next onResume skips starting a
     * new session; onResume clears it.
     */
    public boolean isOrientationChanged = false;

    @Inject
    public ReactInitializer reactInitializer;

    @Inject
    public ReactBehavior reactBehavior;

    @Inject
    public ThisDayCollageViewModelFactory viewModelFactory;

    @Inject
    public WeblabManager weblabManager;

    @Inject
    public ThisDayMetricsHelper metricHelper;

    @Inject
    public TimelineSelectionTracker<MediaItem> selectionTracker;

    @Inject
    public TimelineSelectionState<MediaItem> selectionState;

    @Inject
    public Context appContext;

    @Inject
    public Logger logger;

    /**
     * Single edit-mode holder whose setter applies every side effect of switching modes.
     */
    public final ActionModeData actionModeData = new ActionModeData();
    public ReactRootView thisDayReactRootView;
    /**
     * Each observer wraps a global bus subscription that can be paused and resumed without being
     * recreated.
     */
    public PausableDisposableObserver<TimelineSelectionMaxLimitExceedEvent> timelineSelectionMaxLimitExceedObserver;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<ThisDayCollagePhotosSelectionEvent> thisDayCollagePhotosSelectionEventObserver;
    public PausableDisposableObserver<ItemSelectionMaxLimitExceedEvent> itemSelectionMaxLimitExceedObserver;
    public PausableDisposableObserver<SelectionChangedEvent> selectionChangedEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityNotificationObserver;
    public PausableDisposableObserver<ThisDayCollageLoadThisDayGridEvent> thisDayCollageLoadThisDayGridObserver;

    @Override
    public int getLayoutId() {
        return R.layout.this_day_collage_activity_layout;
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
    public void injectThis(GalleryComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Order matters here: appBar, the collapsing toolbar layout and the React root view must be
     * assigned before actionModeData.setActionMode runs, because that setter calls
     * updateReactViewLayout, which uses all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ComponentProfiler(getAppComponent().getProfiler(), ThisDayCollageActivity.class);
        appBar = findViewById(R.id.appbar);
        // Creating ViewModelProvider from current context
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ThisDayCollageViewModel.class);

        // Attach multi year grid.
        ViewGroup content = findViewById(R.id.content);
        // The grid and scrubber are attached to their containers before being bound to the shared
        // view model, so both views follow the same day and month.
        thisDayGridContentView.attach(content, null);
        thisDayGridContentView.setupViewModel(viewModel, this);

        // Attach year scrubber view.
        ViewGroup yearView = findViewById(R.id.year_scrubber_container);
        thisDayYearScrubberView.attach(yearView);
        thisDayYearScrubberView.setupViewModel(viewModel, this);

        updateTitle();

        viewModel.getIsSelectMenuItemVisible().observe(this, isVisible -> {
            isSelectMenuItemVisible = isVisible;
            invalidateOptionsMenu();
        });

        toolbar = findViewById(R.id.toolbar);
        collageContainerCollapsingToolbarLayout = findViewById(R.id.collage_container_collapsing_toolbar);
        reactViewContainer = findViewById(R.id.reactviewcontainer);
        // reactBehavior follows this activity's lifecycle, while this activity observes the
        // process lifecycle so onApplicationBackgrounded fires when the whole app stops.
        getLifecycle().addObserver(reactBehavior);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The root view comes from the view model, which survives recreation, so the same view is
        // re-added here after onDestroy detached it from the old container.
        thisDayReactRootView = viewModel.getThisDayReactRootView();
        reactViewContainer.addView(thisDayReactRootView);
        // Builds the overlay view once, before any context-bar visibility event can try to add it.
        initReactRootViewDisabler();

        // setActionMode is called in both branches so the collage height, scroll flags and
        // selection limits are set up even on a fresh start, with edit mode off unless saved state
        // says otherwise.
        if (savedInstanceState != null && savedInstanceState.getBoolean(EDIT_MODE_STATE)) {
            actionModeData.setActionMode(savedInstanceState.getBoolean(EDIT_MODE_STATE));
        } else {
            actionModeData.setActionMode(false);
        }

        isAppInForeground = true;
        int currentOrientation = getResources().getConfiguration().orientation;
        // A rotation restores the saved session start; any other recreation leaves sessionStart at
        // 0, so onResume opens a new session.
        if (savedInstanceState != null && savedInstanceState.getInt(PREVIOUS_ORIENTATION) != currentOrientation) {
            isOrientationChanged = true;
            sessionStart = savedInstanceState.getLong(SESSION_START, 0);
        }

        metricHelper.onThisDayActivityOrientation(currentOrientation);

        // Each factory lambda subscribes one event type on the global bus with main-thread
        // delivery; newIfDisposed takes the current field and the factory and returns the observer
        // stored back into that field.
        timelineSelectionMaxLimitExceedObserver = PausableDisposableObserver
                .newIfDisposed(timelineSelectionMaxLimitExceedObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        TimelineSelectionMaxLimitExceedEvent.class,
                                        this::onTimelineSelectionMaxLimitExceededEvent,
                                        AndroidSchedulers.mainThread()));

        actionStatusEventObserver = PausableDisposableObserver
                .newIfDisposed(actionStatusEventObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        ActionStatusEvent.class,
                                        this::onActionCompleteEvent,
                                        AndroidSchedulers.mainThread()));

        thisDayCollagePhotosSelectionEventObserver = PausableDisposableObserver
                .newIfDisposed(thisDayCollagePhotosSelectionEventObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        ThisDayCollagePhotosSelectionEvent.class,
                                        this::onThisDayCollagePhotosSelectionEvent,
                                        AndroidSchedulers.mainThread()));

        itemSelectionMaxLimitExceedObserver = PausableDisposableObserver
                .newIfDisposed(itemSelectionMaxLimitExceedObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        ItemSelectionMaxLimitExceedEvent.class,
                                        this::onItemSelectionMaxLimitExceedEvent,
                                        AndroidSchedulers.mainThread()));

        selectionChangedEventObserver = PausableDisposableObserver
                .newIfDisposed(selectionChangedEventObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        SelectionChangedEvent.class,
                                        this::onSelectionChangedEvent,
                                        AndroidSchedulers.mainThread()));

        cabVisibilityNotificationObserver = PausableDisposableObserver
                .newIfDisposed(cabVisibilityNotificationObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        CabVisibilityNotification.class,
                                        this::onCabVisibilityEvent,
                                        AndroidSchedulers.mainThread()));

        thisDayCollageLoadThisDayGridObserver = PausableDisposableObserver
                .newIfDisposed(thisDayCollageLoadThisDayGridObserver,
                        () -> GlobalBusHelper.getInstance()
                                .subscribe(
                                        ThisDayCollageLoadThisDayGridEvent.class,
                                        this::onThisDayCollageLoadThisDayGridEvent,
                                        AndroidSchedulers.mainThread()));
    }

    /**
     * Stamps the last display time into the React app properties, publishes the THIS_DAY_COLLAGE
     * view context and resumes every bus observer and the context bar.
     */
    @Override
    public void onResume() {
        super.onResume();

        ThisDayCollageReactNativeAppProperties props = new ThisDayCollageReactNativeAppProperties();
        props.markLastDisplayTimestamp();
        thisDayReactRootView.setAppProperties(props.toBundle());

        isAppInForeground = true;

        // Example: after a rotation isOrientationChanged is true, so only the flag is cleared and
        // the restored session keeps running; on a first launch both checks fail, a session-start
        // metric is sent and sessionStart takes the current uptime.
        if (isOrientationChanged || sessionStart != 0) {
            isOrientationChanged = false;
        } else {
            metricHelper.onThisDaySessionStart();
            sessionStart = SystemClock.uptimeMillis();
        }

        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.THIS_DAY_COLLAGE));

        timelineSelectionMaxLimitExceedObserver.resume();
        actionStatusEventObserver.resume();
        thisDayCollagePhotosSelectionEventObserver.resume();
        itemSelectionMaxLimitExceedObserver.resume();
        selectionChangedEventObserver.resume();
        cabVisibilityNotificationObserver.resume();
        mediaContextBar.onResume();
        thisDayCollageLoadThisDayGridObserver.resume();
    }

    /**
     * Pauses the observers before calling super, so no bus event reaches the activity once it is
     * no longer in the foreground.
     */
    @Override
    public void onPause() {
        timelineSelectionMaxLimitExceedObserver.pause();
        actionStatusEventObserver.pause();
        thisDayCollagePhotosSelectionEventObserver.pause();
        itemSelectionMaxLimitExceedObserver.pause();
        selectionChangedEventObserver.pause();
        cabVisibilityNotificationObserver.pause();
        mediaContextBar.onPause();
        thisDayCollageLoadThisDayGridObserver.pause();

        super.onPause();
    }

    /**
     * Tears down in roughly the reverse order of onCreate: detach the shared React view, drop the
     * lifecycle observers, detach the grid and scrubber, then dispose every bus subscription.
     */
    @Override
    public void onDestroy() {
        // A view can have only one parent, so the root view kept by the view model must leave this
        // container before the next onCreate adds it to a new one.
        if (thisDayReactRootView != null) {
            ((ViewGroup) thisDayReactRootView.getParent()).removeView(thisDayReactRootView);
        }

        getLifecycle().removeObserver(reactBehavior);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        thisDayGridContentView.detach();
        thisDayYearScrubberView.detach();

        timelineSelectionMaxLimitExceedObserver.dispose();
        thisDayCollagePhotosSelectionEventObserver.dispose();
        actionStatusEventObserver.dispose();
        itemSelectionMaxLimitExceedObserver.dispose();
        selectionChangedEventObserver.dispose();
        cabVisibilityNotificationObserver.dispose();
        thisDayCollageLoadThisDayGridObserver.dispose();

        // Ends the session only on a real finish while still in the foreground; if the app was
        // backgrounded, onApplicationBackgrounded has already ended it.
        if (isFinishing() && isAppInForeground) {
            onThisDaySessionEnd();
        }

        super.onDestroy();
    }

    /**
     * Saves the edit mode, the grid's own state, the current orientation and the session start,
     * which onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The orientation saved here is compared in the next onCreate to tell a rotation from
        // other recreations.
        outState.putBoolean(EDIT_MODE_STATE, actionModeData.isEditMode());
        thisDayGridContentView.saveInstanceState(outState);
        outState.putInt(PREVIOUS_ORIENTATION, getResources().getConfiguration().orientation);
        outState.putLong(SESSION_START, sessionStart);
    }

    /**
     * Restores grid state and applies the saved edit mode a second time, which also resizes the
     * collage and resets the selection limits.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        thisDayGridContentView.restoreInstanceState(savedInstanceState);
        actionModeData.setActionMode(savedInstanceState.getBoolean(EDIT_MODE_STATE));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreateFromNotification() {
        reactInitializer.getReactInstanceManager().getCurrentReactContext();
        throw null;
    }

    /**
     * Adds the view model's current day and month as extras to the intent passed in.
     */
    @Override
    public void onNavigateWithIntent(Intent startIntent) {
        super.onNavigateWithIntent(startIntent);
        ThisDayCollageViewModel.DayMonth dayMonth = viewModel.getDayMonth();
        startIntent.putExtra("this_day_day", dayMonth.day);
        startIntent.putExtra("this_day_month", dayMonth.month);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Inflates the menu and sets the select item to match the current visibility flag, so the
     * first menu shown is already correct.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.this_day_content_menu, menu);
        MenuItem selectMenuItem = menu.findItem(R.id.select_mode_action);
        selectMenuItem.setVisible(isSelectMenuItemVisible);
        selectMenuItem.setEnabled(isSelectMenuItemVisible);
        return true;
    }

    /**
     * Runs after each invalidateOptionsMenu triggered by the view model's observer and applies the
     * latest visibility flag.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem selectMenuItem = menu.findItem(R.id.select_mode_action);
        selectMenuItem.setVisible(isSelectMenuItemVisible);
        selectMenuItem.setEnabled(isSelectMenuItemVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // The home button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Puts the context bar into plain selection mode before showing it, which differs from
            // the edit-mode bar set up by ActionModeData.
            case R.id.select_mode_action:
                mediaContextBar.setSelectionMode();
                startActionMode();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public ThisDayCollageTimelineContextBar getMediaItemContextBar() {
        return mediaContextBar;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    /**
     * Starting the action mode here only shows the context bar.
     */
    @Override
    public void startActionMode() {
        mediaContextBar.show();
    }

    /**
     * Registered on the process lifecycle in onCreate, so it fires when the whole app goes to the
     * background, not on each activity stop, and it closes the metrics session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationBackgrounded() {
        isAppInForeground = false;
        onThisDaySessionEnd();
    }

    /**
     * Sizes the collage view for the given mode and decides whether the collapsing app bar may
     * scroll away.
     */
    public final void updateReactViewLayout(boolean isEditMode) {
        ViewGroup.LayoutParams layoutParams = thisDayReactRootView.getLayoutParams();
        // Example: portrait, 1080 px wide, density 3, edit mode gives 1080 × 0.55 = 594 px; on a
        // 2340 px tall screen 1170 > 594, so the bar is expanded and scrolling is turned off.
        int layoutHeight = (int) getCollageViewHeight(isEditMode);

        layoutParams.height = layoutHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        thisDayReactRootView.setLayoutParams(layoutParams);

        // Uses the system display metrics, as getCollageViewHeight does, so both sizes are
        // computed on the same scale.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        boolean isContainerHeightSmallerThanHalfScreen = screenHeight/2 > layoutHeight;

        // AppBar scroll flags need to be addressed based on collage ReactView height when entering Edit Mode
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collageContainerCollapsingToolbarLayout.getLayoutParams();
        // A small edit-mode collage stays pinned and expanded; otherwise the collage can scroll
        // off and collapse under the toolbar.
        if (isEditMode && isContainerHeightSmallerThanHalfScreen) {
            appBar.setExpanded(true);
            params.setScrollFlags(0); // Disable the scrolling behavior
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        collageContainerCollapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Get the collage view height based on current screen size.
     */
    public final float getCollageViewHeight(boolean isEditMode) {
        // consider density so all devices can have the same view size
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Scales the full screen width in portrait and the full screen height otherwise, using a
        // smaller factor in edit mode, and caps the result at 640 dp.
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int orientation = getResources().getConfiguration().orientation;
        float calculatedHeight;
        // Orientation comes from the activity configuration, while width and height come from the
        // system display metrics.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !isEditMode) {
            calculatedHeight = width * 1.5f;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && isEditMode) {
            calculatedHeight = width * 0.55f;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT && !isEditMode) {
            calculatedHeight =  height * 1.2f;
        } else {
            calculatedHeight =  height * 0.55f;
        }
        // Example: portrait, 1080 px wide, density 3, not editing gives 1620 px, under the cap of
        // 640 × 3 = 1920 px; in landscape 1080 px tall, not editing gives 1296 px, also under the
        // cap.
        return Math.min(640.0f * displayMetrics.density, calculatedHeight);
    }

    /**
     * Looks up each node id through the DAO and keeps the order of the ids; ids with no matching
     * item are dropped without notice, and an empty array yields an empty list.
     */
    public final List<MediaItem> getItemsFromNodeIds(String[] ids) throws AssertionError {
        List<MediaItem> mediaItems = new ArrayList<>();
        MediaItem mediaItem;
        for (String nodeId: ids) {
            mediaItem = mediaItemDao.getItemByNodeId(nodeId);
            if (mediaItem != null) {
                mediaItems.add(mediaItem);
            }
        }
        return mediaItems;
    }

    /**
     * An empty list is a no-op, so the current selection and scroll position stay as they are.
     */
    public final void setSelectedItems(List<MediaItem> mediaItems) {
        if (mediaItems.isEmpty()) {
            return;
        }
        selectionTracker.setSelectedItems(mediaItems);
        // After applying the selection, scrolls the grid so the first selected item is visible.
        thisDayGridContentView.scrollToFirstSelectedItem(mediaItems, true);
    }

    /**
     * Leaves edit mode first, then reports completion with the chosen items stored under the
     * "selectedItems" key.
     */
    public void finishWithResult(Bundle[] selectedItems) {
        actionModeData.setActionMode(false);
        Bundle result = new Bundle();
        result.putParcelableArray("selectedItems", selectedItems);
        handleEditModeConclusion(result);
    }

    /**
     * handleEditModeConclusion publishes an ActionStatusEvent that this same handler receives;
     * clearing edit mode before that call makes the second delivery fail the check, so the event
     * does not loop.
     */
    public final void onActionCompleteEvent(ActionStatusEvent actionStatusEvent) {
        if (actionModeData.isEditMode()) {
            actionModeData.setActionMode(false);
            handleEditModeConclusion(null);
        }
    }

    /**
     * Publishes a completed event, with the result or null, resets the grid to the top and expands
     * the app bar without animation.
     */
    public final void handleEditModeConclusion(Bundle result) {
        GlobalBusHelper.getInstance().publish(new ActionStatusEvent(
                ActionStatusEvent.ActionSource.COMPLETE_THIS_DAY_COLLAGE_RN_EDIT,
                true,
                result
        ));
        thisDayGridContentView.setScrollPosition(0);
        appBar.setExpanded(true, false);
    }

    /**
     * Results flagged by the React share extra go to reactBehavior, others to the superclass;
     * every non-null fragment receives the result in both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getBooleanExtra("com.amazon.bueller.photos.extra_key_react_share", false)) {
            reactBehavior.onActivityResult(this, requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void updateCollage(List<MediaItem> items) {
        WritableArray data = new WritableNativeArray();
        for (MediaItem mi : items) {
            data.pushMap(new ThisDayCollageReactNativeNodeModel(mi).toMap());
        }

        reactInitializer.getReactInstanceManager().getCurrentReactContext();
        throw null;
    }

    /**
     * Handles a request from the collage to preselect photos by node id.
     */
    public final void onThisDayCollagePhotosSelectionEvent(ThisDayCollagePhotosSelectionEvent event) {

        // If the sync manager has not reported readiness, shows a failure dialog and publishes
        // completion instead of entering edit mode.
        if (!syncManager.isReadyCompleted()) {
            showDialog(R.string.adrive_gallery_this_day_collage_edit_preselection_failure_title,
                    getResources()
                    .getString(R.string.adrive_gallery_this_day_collage_edit_preselection_failure_description));
            handleEditModeConclusion(null);
            return;
        }

        // Edit mode is entered before the selection is applied, so the 1–4 item limits are already
        // set on the tracker when the items are selected.
        List<MediaItem> mediaItems = getItemsFromNodeIds(event.getNodeIds());
        actionModeData.setActionMode(true);
        setSelectedItems(mediaItems);
        startActionMode();
    }

    /**
     * Reloads the grid for the requested day and month and refreshes the title; a request for the
     * day already shown is ignored.
     */
    public final void onThisDayCollageLoadThisDayGridEvent(ThisDayCollageLoadThisDayGridEvent event) {
        int day = event.getDay();
        int month = event.getMonth();
        if (viewModel.isSameDayMonth(day, month)) {
            return;
        }

        viewModel.loadDayMonth(day, month);
        updateTitle();
    }

    /**
     * While the context bar is shown outside edit mode, a translucent overlay covers the React
     * container and swallows touches; when the bar hides, or in edit mode, the overlay is removed
     * if it is attached.
     */
    public final void onCabVisibilityEvent(CabVisibilityNotification cabVisibilityEvent) {
        if (cabVisibilityEvent.isShow() && !actionModeData.isEditMode()) {
            reactViewContainer.addView(reactDisablerView);
        } else {
            ViewGroup reactParent = (ViewGroup) reactDisablerView.getParent();
            if (reactParent != null) {
                reactParent.removeView(reactDisablerView);
            }
        }
    }

    /**
     * Selection changes are forwarded to the collage only in edit mode.
     */
    public final void onSelectionChangedEvent(SelectionChangedEvent selectionChangedEvent) {
        if (actionModeData.isEditMode()) {
            // Disposes any previous pending resolution first, so only the latest selection reaches
            // updateCollage.
            RxHelper.disposeQuietly(selectionResolutionDisposable);
            // Resolves the selection on the io scheduler and hands the item list to updateCollage
            // on the main thread.
            selectionResolutionDisposable = selectionTracker.getResolvedItemSelection().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateCollage);
        }
    }

    /**
     * Both max-limit handlers read the tracker's current limit, which edit mode sets to 4, and
     * pass it into the dialog text.
     */
    public final void onItemSelectionMaxLimitExceedEvent(ItemSelectionMaxLimitExceedEvent event) {
        showMaxItemsSelectionDialog(selectionTracker.getMaxItemsLimit());
    }

    public final void onTimelineSelectionMaxLimitExceededEvent(TimelineSelectionMaxLimitExceedEvent event) {
        showMaxTimelineDisabledDialog(selectionTracker.getMaxItemsLimit());
    }

    /**
     * Formats the limit into the item-selection message, while showMaxTimelineDisabledDialog uses
     * the timeline variant of the same strings.
     */
    public final void showMaxItemsSelectionDialog(int maxItems) {
        showDialog(R.string.adrive_gallery_this_day_collage_maximum_items_selected_title,
                getResources().getString(R.string.adrive_gallery_this_day_collage_maximum_items_selected_description,
                        maxItems));
    }

    public final void showMaxTimelineDisabledDialog(int maxItems) {
        showDialog(R.string.adrive_gallery_this_day_collage_maximum_items_selected_in_timeline_title,
                getResources().getString(R.string.adrive_gallery_this_day_collage_maximum_items_selected_in_timeline_description, maxItems));
    }

    /**
     * Builds a dialog with one positive button that only dismisses it and passes null for the
     * second button text.
     */
    public final void showDialog(int titleRes, String messageString) {
        String title = getResources().getString(titleRes);
        Dialog dialog = dialogManager.createCustomDialog(this, title, messageString,
                getResources().getString(R.string.adrive_gallery_common_dialog_positive),
                null,
                (shownDialog, buttonType) -> shownDialog.dismiss());
        dialog.show();
    }

    /**
     * Creates the overlay only once; later calls return early because the field is already set.
     */
    public final void initReactRootViewDisabler() {
        if (reactDisablerView != null) {
            return;
        }

        reactDisablerView = new View(appContext);
        reactDisablerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // White at 50% alpha dims the collage while it is blocked.
        reactDisablerView.setBackgroundColor(getResources().getColor(R.color.amznWhite));
        reactDisablerView.setAlpha(0.5f);
        // Returning true consumes every touch, so the React view underneath receives none while
        // the overlay is attached.
        reactDisablerView.setOnTouchListener((view, event) -> true);
    }

    /**
     * The action bar can be null, in which case the title is skipped; the title text comes from
     * the view model's current day and month.
     */
    public final void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(viewModel.getTitle());
        }
    }

    /**
     * Reports the session using its start time and then resets sessionStart to 0, which the next
     * onResume reads as no open session.
     */
    public final void onThisDaySessionEnd() {
        metricHelper.onThisDaySessionEnd(sessionStart);
        sessionStart = 0;
    }

    /**
     * Non-static inner class, so setActionMode can reach the activity's view model, context bar,
     * selection tracker and layout code.
     */
    public class ActionModeData {

        public boolean isEditMode = false;

        /**
         * The private constructor leaves this activity's field as the only instance.
         */
        private ActionModeData() {}

        public final boolean isEditMode() {
            return isEditMode;
        }

        /**
         * Stores the flag, then updates the view model, the collage size and the app bar before
         * switching the context bar and limits; every caller relies on these side effects,
         * including onCreate.
         */
        public final void setActionMode(boolean isEditMode) {
            this.isEditMode = isEditMode;
            viewModel.enableCollageEdit(isEditMode);
            updateReactViewLayout(isEditMode);
            // Edit mode allows between 1 and 4 selected items; leaving it sets both limits on the
            // tracker to 0.
            if (isEditMode) {
                mediaContextBar.setEditMode();
                selectionTracker.setMaxItemsLimit(4);
                selectionTracker.setMinItemsLimit(1);
            } else {
                mediaContextBar.setSelectionMode();
                selectionTracker.setMaxItemsLimit(0);
                selectionTracker.setMinItemsLimit(0);
            }
        }
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }
}
