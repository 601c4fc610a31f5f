/*
 * Runs the home screen, a bottom-tab activity whose tab list is built in setupActiveTabs from the
 * account feature states read out of accountSharedPref. The tab list is then kept current as those
 * preferences change and, for Albums, on every resume. Two facet views, one per photo library,
 * share a single layout container and one SelectedFacetsRouter that forwards facet choices to
 * whichever PhotosFragment is showing. The global-bus observers are created in onCreate, resumed
 * in onResume, paused in onPause and disposed in onDestroy, so handlers run only between those
 * calls. Media, tag and face selections and both facet views' state survive recreation through
 * HomeRetainedState, and a SharedElementCallback maps the return transition from a single item
 * back onto the grid.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.HomeScreenShowGroupsTabEvent;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.SceneLoadedEvent;
import com.amazon.gallery.foundation.utils.messaging.SelectPhotosToFamilyVaultEvent;
import com.amazon.gallery.foundation.utils.messaging.TriggerSyncEvent;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.foundation.utils.messaging.WhisperplayConnectionEvent;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.dialog.AppRatingDialogManager;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchSuggestionsCache;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.KindleKeyguardHelper;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.SetAccountSettingOperation;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter.ContentType;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView;
import com.amazon.gallery.framework.ui.base.view.FilteredContentView;
import com.amazon.gallery.framework.ui.base.view.GalleryContentView;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsSelectionListener;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.fps.FpsMetrics;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.framework.ui.main.PhotosFragment;
import com.amazon.gallery.framework.ui.navigation.TabNavigationMetrics;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionData;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.list.GroupsTabToggleHelper;
import com.amazon.gallery.thor.app.groups.messaging.UpdateUnseenGroupCountEvent;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.gettingstarted.GettingStartedAutoSaveReminder;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.prefetch.PrefetchKey;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.util.NonParcelableState;
import com.amazon.gallery.thor.widget.TimelineScrollerProvider;
import com.amazon.mixtape.notification.NotificationRegistrationService;
import com.amazon.mixtape.utils.Lazy;
import com.amazon.reactnative.activity.ReactBehavior;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as its own listener for tab selection, filter-menu clicks, filtered-content results,
 * account preference changes, contextual slideshows and React back presses, so most interface
 * methods are called by the framework or by its fragments rather than from inside this class.
 */
public class HomeActivity extends BottomTabActivity
        implements
        ContextBarUpdater,
        PhotosFragment.OnFilterMenuClickedListener,
        AHBottomNavigation.OnTabSelectedListener,
        FilteredContentView.FilteredContentConfigurationProvider,
        GalleryContentView.OnFilteredContentChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        ContextualSlideshowHandler,
        DefaultHardwareBackBtnHandler {
    /**
     * Log tag passed to every GLogger call in this class.
     */
    public static final String TAG = HomeActivity.class.getName();

    // Static flag set to true when an instance of HomeActivity is created and false when destroyed.
    public static Boolean isActivityCreated = false;

    /**
     * Facet view for the user's own library; set up with SearchContext.CUSTOMER and paired with
     * ContentType.YOURS.
     */
    @Inject
    public AllFacetsView facetsView;

    /**
     * Facet view for the family library; set up with SearchContext.FAMILY and paired with
     * ContentType.FAMILY. It shares the R.id.search_facets container with facetsView, so callers
     * detach one before attaching the other.
     */
    @Inject
    public AllFacetsView familyFacetsView;

    /**
     * Top locations are persisted through this cache only while the enhanced search feature is
     * ENABLED.
     */
    @Inject
    public SearchSuggestionsCache suggestionsCache;

    /**
     * Checked when the search button is tapped; a true result from promptIfOffline stops the
     * search from starting.
     */
    @Inject
    public NetworkConnectivity networkConnectivity;

    /**
     * Media Item context bar.
     */
    @Inject
    public GalleryContextBar mediaContextBar;

    /**
     * Context bar for the Albums tab; it receives onResume only while Albums is active and is
     * paused otherwise.
     */
    @Inject
    public TagContextBar tagContextBar;

    /**
     * Used here only to restore a face selection after recreation.
     */
    @Inject
    public GalleryFaceContextBar faceContextBar;

    /**
     * Its selection data is copied into the retained state so the copy is not affected by later
     * changes to the tracker.
     */
    @Inject
    public TimelineSelectionTracker<MediaItem> mediaItemSelectionTracker;

    @Inject
    public SelectionTracker<Tag> tagSelectionTracker;

    @Inject
    public SelectionTracker<GalleryFace> galleryFaceSelectionTracker;

    /**
     * Frame-rate reporting keyed by screen name; restarted with the tab name on resume and on each
     * tab change, stopped in onPause and destroyed in onDestroy.
     */
    @Inject
    public FpsMetrics fpsMetrics;

    /**
     * Prefetches people and place data on a background thread, only on a fresh create.
     */
    @Inject
    public PrefetchManager mPrefetchManager;

    @Inject
    public GettingStartedAutoSaveReminder gettingStartedAutoSaveReminder;

    @Inject
    public SearchMetrics searchMetrics;

    /**
     * Source of the self profile whose unseen group count drives the Groups tab badge.
     */
    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public RemoteConfigurationPrefs remoteConfigurationPrefs;

    /**
     * Attached in onResume and detached in onPause.
     */
    @Inject
    public RemoteConfigurationView remoteConfigurationView;

    /**
     * Told when a tab is selected, and also when one is left, so it can time each tab visit.
     */
    @Inject
    public TabNavigationMetrics tabsProfiler;

    /**
     * Its cache is refreshed from the same profile response that sets the Groups badge.
     */
    @Inject
    public AlexaContactsOptInHelper alexaContactsOptInHelper;

    /**
     * Records the share count carried by the launching intent and the tag name returned by the
     * chooser request codes.
     */
    @Inject
    public ShareMetricsHelper shareMetricsHelper;

    /**
     * Its cold-boot state decides whether the app-rating prompt may appear on a fresh create.
     */
    @Inject
    public SyncManager syncManager;

    @Inject
    public GroupUploadsDestinationUtil groupUploadsDestinationUtil;

    /**
     * Not injected; built in onCreate before super.onCreate and cleared in onDestroy.
     */
    public KindleKeyguardHelper kindleKeyguardHelper;

    @Inject
    public AppRatingDialogManager appRatingDialogManager;

    @Inject
    public MediaItemBadgeChecker mediaItemBadgeChecker;

    /**
     * Registered as a lifecycle observer and given back presses, key-ups and activity results
     * whenever the active tab is a React tab.
     */
    @Inject
    public ReactBehavior reactBehavior;

    /**
     * Built once in setupFacetViews and shared by both facet views.
     */
    public SelectedFacetsRouter facetsRouter;

    /**
     * Each of these bus observers comes from PausableDisposableObserver.newIfDisposed in onCreate.
     * This one calls onSceneLoaded, which reports the screen as fully drawn.
     */
    public PausableDisposableObserver<SceneLoadedEvent> sceneLoadedObserver;
    /**
     * Delivers WhisperplayConnectionEvent to onWhisperplayConnectionEvent, which hides or shows
     * the tabs.
     */
    public PausableDisposableObserver<WhisperplayConnectionEvent> whisperplayConnectionEventObserver;
    /**
     * Delivers UpdateUnseenGroupCountEvent to onUpdateUnseenGroupCountEvent, which refreshes the
     * Groups badge.
     */
    public PausableDisposableObserver<UpdateUnseenGroupCountEvent> updateUnseenGroupCountObserver;
    /**
     * Subscribed with the main-thread scheduler. onResume and onPause leave it alone; onDestroy
     * disposes it with the rest.
     */
    public PausableDisposableObserver<HomeScreenShowGroupsTabEvent> selectTabObserver;
    /**
     * Delivers ColdBootStatusEvent to onColdBootStatus, which turns on sync-state badging once
     * cold boot is READY_COMPLETED.
     */
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;
    /**
     * Delivers SelectPhotosToFamilyVaultEvent to the handler that opens the photo chooser.
     */
    public PausableDisposableObserver<SelectPhotosToFamilyVaultEvent> selectPhotosToFamilyVaultObserver;
    /**
     * Delivers TriggerSyncEvent to triggerSync, which posts the sync to the main looper.
     */
    public PausableDisposableObserver<TriggerSyncEvent> triggerSyncEventObserver;

    /**
     * Grid view used as the shared element when returning from a single item; cleared in
     * onSharedElementEnd.
     */
    public View transitionView;
    /**
     * Pending tooltips-seen request, kept so onDestroy can dispose it if it is still running.
     */
    public Disposable setTooltipsSeenDisposable;
    /**
     * Last unseen group count taken from the self profile. It is set to 0 on a fresh create and
     * overwritten by each successful badge check.
     */
    public long unseenGroupCount;

    /**
     * Shared element name that onMapSharedElements maps to transitionView.
     */
    public String expectedObjectId;
    /**
     * Grid position of the last item viewed in single view, or -1 when there is none. It is set by
     * onSingleViewResult and reset by both shared element callbacks.
     */
    public int lastViewedItemPos = -1;

    /**
     * Reads the static flag that onCreate sets and onDestroy clears; the Boolean is unboxed on
     * return.
     */
    public static boolean isActivityCreated() {
        return isActivityCreated;
    }

    public long getUnseenGroupCount() {
        return unseenGroupCount;
    }

    /**
     * Stored here so the next onMapSharedElements call can map expectedObjectId to this view.
     */
    public void setTransitionView(final View transitionView) {
        this.transitionView = transitionView;
    }

    /**
     * Single listener handed to both facet views. It looks up the target fragment on every call,
     * because the fragment changes with the tab, and drops the event when the current fragment is
     * not a PhotosFragment.
     */
    public class SelectedFacetsRouter implements SearchFacetsSelectionListener {
        private SelectedFacetsRouter() {}

        @Override
        public void onFacetAdded(final GallerySearchCategory facetCategory, final String selectedFacet) {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                delegateSelectionListener.onFacetAdded(facetCategory, selectedFacet);
            }
        }

        @Override
        public void onFacetRemoved(final GallerySearchCategory facetCategory, final String facetToRemove) {
            // Removal is turned into an all-facets removal when it leaves the focused library with
            // no filter. For example, with one location facet selected on Yours, removing it
            // empties the filter, so the delegate gets onAllFacetsRemoved(false) instead of
            // onFacetRemoved.
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                if (isFilterEmptyForFocusedLibrary()) {
                    delegateSelectionListener.onAllFacetsRemoved(false);
                } else {
                    delegateSelectionListener.onFacetRemoved(facetCategory, facetToRemove);
                }
            }
        }

        @Override
        public void onDateFacetSet(final GallerySearchCategory facetCategory, final String selectedFacet) {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                delegateSelectionListener.onDateFacetSet(facetCategory, selectedFacet);
            }
        }

        @Override
        public void onSortFacetChanged(final MediaItemSortType mediaItemSortType) {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                delegateSelectionListener.onSortFacetChanged(mediaItemSortType);
            }
        }

        /**
         * Uses the same rule as onFacetRemoved: if clearing this category leaves the focused
         * library's filter empty, the delegate sees onAllFacetsRemoved(false).
         */
        @Override
        public void onCategoryFacetsRemoved(final GallerySearchCategory facetCategory) {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                if (isFilterEmptyForFocusedLibrary()) {
                    delegateSelectionListener.onAllFacetsRemoved(false);
                } else {
                    delegateSelectionListener.onCategoryFacetsRemoved(facetCategory);
                }
            }
        }

        @Override
        public void onAllFacetsRemoved(final boolean hideLayout) {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                delegateSelectionListener.onAllFacetsRemoved(hideLayout);
            }
        }

        @Override
        public void onRetryFacetsLoad() {
            final SearchFacetsSelectionListener delegateSelectionListener = getDelegateSelectionListener();
            if (delegateSelectionListener != null) {
                delegateSelectionListener.onRetryFacetsLoad();
            }
        }

        /**
         * Returns null unless the fragment currently shown is a PhotosFragment, which is why every
         * forwarding method checks for null first.
         */
        public final SearchFacetsSelectionListener getDelegateSelectionListener() {
            final Fragment fragment = fragmentController.getCurrentFragment();
            return (fragment instanceof PhotosFragment) ?
                    ((PhotosFragment) fragment).getFacetsSelectionListener() :
                    null;
        }

        /**
         * Maps the active tab to its content type and asks that library's facet view whether its
         * current search configuration is empty. Tabs other than Yours and Family yield false, so
         * no removal is ever promoted there.
         */
        public final boolean isFilterEmptyForFocusedLibrary() {
            ContentType contentType = null;
            final BottomTabActivity.Tab activeTab = getActiveTab();
            if (activeTab == BottomTabActivity.Tab.YOURS) {
                contentType = MediaItemGalleryPresenter.ContentType.YOURS;
            } else if (activeTab == BottomTabActivity.Tab.FAMILY) {
                contentType = MediaItemGalleryPresenter.ContentType.FAMILY;
            }
            if (contentType != null) {
                return HomeActivity.this.getContentFilter(contentType).isEmpty();
            } else {
                // No library is in focus, no need for addressing.
                return false;
            }
        }
    }

    /**
     * Sets up the account feature states, tabs, facet views, fragments, navigation and context
     * bars, then subscribes the bus observers and, on a fresh create only, picks the starting tab
     * and begins background work.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Created and, on Fire tablets, its keyguard flag enabled before super.onCreate runs;
        // onDestroy clears the flag.
        kindleKeyguardHelper = new KindleKeyguardHelper(this);
        if (BuildFlavors.isFireTablet()) {
            kindleKeyguardHelper.enableKeyguardFlag();
        }

        // Injected fields such as reactBehavior and accountSharedPref are read only after this
        // call.
        super.onCreate(savedInstanceState);

        // Paired with removeObserver in onDestroy.
        getLifecycle().addObserver(reactBehavior);
        // Lets the callback below control the return transition from a single item.
        ActivityCompat.setExitSharedElementCallback(this, callback);

        // Unregistered in onDestroy; changes then arrive in onSharedPreferenceChanged.
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);
        // Order matters here: the feature states read here are consulted by setupActiveTabs, and
        // the tab list must exist before the fragments and bottom navigation are built from it.
        setupAccountPreference();
        setupActiveTabs();
        setupFacetViews();
        setupFragments(savedInstanceState);
        setupBottomNavigation(savedInstanceState);
        setupContextBars();

        // newIfDisposed receives the current field and a supplier that subscribes the matching
        // handler on the global bus. Six of these observers are then paused and resumed with the
        // activity, and all seven are disposed in onDestroy.
        whisperplayConnectionEventObserver = PausableDisposableObserver.newIfDisposed(whisperplayConnectionEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(WhisperplayConnectionEvent.class, this::onWhisperplayConnectionEvent));

        updateUnseenGroupCountObserver = PausableDisposableObserver.newIfDisposed(updateUnseenGroupCountObserver,
                () -> GlobalBusHelper.getInstance().subscribe(UpdateUnseenGroupCountEvent.class, this::onUpdateUnseenGroupCountEvent));

        sceneLoadedObserver = PausableDisposableObserver.newIfDisposed(
                sceneLoadedObserver,
                () -> GlobalBusHelper.getInstance().subscribe(SceneLoadedEvent.class, this::onSceneLoaded));

        selectPhotosToFamilyVaultObserver = PausableDisposableObserver.newIfDisposed(selectPhotosToFamilyVaultObserver,
                () -> GlobalBusHelper.getInstance().subscribe(SelectPhotosToFamilyVaultEvent.class, this::onSelectPhotosToFamilyVaultEvent));

        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ColdBootStatusEvent.class, this::onColdBootStatus));

        triggerSyncEventObserver = PausableDisposableObserver.newIfDisposed(triggerSyncEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(TriggerSyncEvent.class, this::triggerSync));

        // The only subscription given an explicit scheduler, so onSelectTabEvent runs on the main
        // thread.
        selectTabObserver = PausableDisposableObserver.newIfDisposed(selectTabObserver,
                () -> GlobalBusHelper.getInstance().subscribe(HomeScreenShowGroupsTabEvent.class, this::onSelectTabEvent, AndroidSchedulers.mainThread()));

        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.primary_color));

        // A search starts only when promptIfOffline returns false; the start is tracked before
        // SearchActivity opens with the tapped view.
        final View searchIcon = findViewById(R.id.search_ingress_button);
        searchIcon.setOnClickListener(v -> {
            if (!networkConnectivity.promptIfOffline(HomeActivity.this)) {
                searchMetrics.track(SearchMetrics.MetricsEvent.SearchStart);
                SearchActivity.start(HomeActivity.this, v);
            }
        });

        // Push registration runs on the computation scheduler with no result handling, so onCreate
        // does not wait for it.
        Completable.fromRunnable(this::registerForPushNotifications).subscribeOn(Schedulers.computation()).subscribe();

        // Only a fresh create runs this block; after recreation the saved state and the retained
        // state supply the tab and selections instead.
        if (savedInstanceState == null) {
            getSupportActionBar().setTitle(getCollectionTitleId());
            // Launch source metrics are recorded only when the intent carries a launchSource
            // extra.
            final LaunchSourceMetrics.MetricsEvent launchSource =
                    (LaunchSourceMetrics.MetricsEvent) getIntent().getSerializableExtra("launchSource");
            if (launchSource != null) {
                getAppComponent().getLaunchSourceMetrics().trackEvent(launchSource);
            }

            // Extras are checked in this order and the first true one wins; for example, an intent
            // with both showGroups and showAlbums opens Groups. Without any of them, position 0 is
            // shown and the Yours facets are reloaded.
            if (getIntent().getBooleanExtra("showFamily", false)) {
                showFamilyPhotosTab();
            } else if (getIntent().getBooleanExtra("showGroups", false)) {
                showGroupsTab();
            } else if (getIntent().getBooleanExtra("showAlbums", false)) {
                showAlbumsTab();
            } else if (getIntent().getBooleanExtra("showMemories", false)) {
                showMemoriesTab();
            } else if (getIntent().getBooleanExtra("showMore", false)) {
                showMoreTab();
            } else {
                fragmentController.showFragment(0);
                reloadFacets(ContentType.YOURS);
            }

            // Prefetch runs on the io scheduler and requires both the faces feature and the
            // matching remote configuration switch for each key.
            Completable.fromRunnable(() -> {
                if (isFacesFeatureEnabled()) {
                    if (remoteConfigurationPrefs.isPeoplePrefetchEnabled()) {
                        mPrefetchManager.prefetch(PrefetchKey.PEOPLE);
                    }

                    if (remoteConfigurationPrefs.isPlacePrefetchEnabled()) {
                        mPrefetchManager.prefetch(PrefetchKey.PLACE);
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();

            // The app-rating prompt is considered only once the sync manager reports that cold
            // boot has completed.
            if (syncManager.isColdBootCompleted()) {
                appRatingDialogManager.checkAndShowAppMessaging(getSupportFragmentManager());
            }

            //Checks whether Photos was opened with the AutoSave Notification Intent.
            gettingStartedAutoSaveReminder.checkGettingStartedAutoSaveReminderIntent(getIntent());

            // Group upload destinations are cleaned up against the DAO and the sync manager, and
            // the badge count is set to 0 until checkUnseenGroupsBadge fills it.
            groupUploadsDestinationUtil.cleanUpInvalidGroupIds(groupsDAO, syncManager);
            unseenGroupCount = 0;
        }

        // Cleared again in onDestroy.
        isActivityCreated = Boolean.TRUE;
    }

    /**
     * Only when the intent asks for Memories, the current React context's catalyst instance is
     * read.
     */
    @Override
    public void onCreateFromNotification() {
        if (getIntent().getBooleanExtra("showMemories", false)) {
            reactInitializer.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        }
    }

    /**
     * Exit transition callback registered in onCreate. It scrolls the grid to the last viewed item
     * and decides which view, if any, the returning shared element lands on.
     */
    private SharedElementCallback callback = new SharedElementCallback() {
        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View>sharedElementSnapshots) {
            // Runs before the transition state is reset, while lastViewedItemPos still holds the
            // viewed item's position.
            focusGrid();

            // Clear the transition name when exiting an item.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Transition names belong to API 21 and up; clearing the name keeps the view from
                // matching a later transition.
                if (transitionView != null) {
                    transitionView.setTransitionName(null);
                }

                // Resetting all three fields means the next return starts with no mapping unless
                // setTransitionView is called again.
                lastViewedItemPos = -1;
                transitionView = null;
                expectedObjectId = null;
            }

            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        }

        @Override
        public void onMapSharedElements(final List<String> names, final Map<String, View> sharedElements) {
            // Map the expected object id to the transition view, or clear the mapping when returning
            // from a viewed item without a transition view.
            if (transitionView != null) {
                // The framework's proposed mapping is replaced by a single entry. For example,
                // with expectedObjectId "abc" and a grid cell set as transitionView, names becomes
                // ["abc"] and the map becomes {"abc": cell}.
                names.clear();
                sharedElements.clear();

                names.add(expectedObjectId);
                sharedElements.put(expectedObjectId, transitionView);
            } else if (lastViewedItemPos != -1) {
                // A position was returned but no view was set, so both collections are emptied and
                // no shared element animates; the position is also reset.
                names.clear();
                sharedElements.clear();
                lastViewedItemPos = -1;
            }

            super.onMapSharedElements(names, sharedElements);
        }
    };

    /**
     * Top locations are persisted only when enhanced search is ENABLED; this is called on resume
     * and after relevant preference changes.
     */
    public final void updateTopLocationsIfNeeded() {
        if (searchFeatureState == AccountFeatureState.ENABLED) {
            suggestionsCache.persistTopLocations();
        }
    }

    /**
     * Albums appear only outside demo mode with an active account. setupActiveTabs and every
     * onResume consult this.
     */
    public final boolean shouldShowAlbumsTab() {
        return !photosDemoManager.isInDemoMode() && authenticationManager.hasActiveAccount();
    }

    /**
     * Resumes the observers and brings the Albums tab in line with the account, then refreshes
     * context bars, facets, badge and metrics for the active tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        sceneLoadedObserver.resume();
        whisperplayConnectionEventObserver.resume();
        updateUnseenGroupCountObserver.resume();
        coldBootStatusEventObserver.resume();
        selectPhotosToFamilyVaultObserver.resume();
        triggerSyncEventObserver.resume();

        remoteConfigurationView.attach(this);

        // Albums is inserted just before More, and the selection shifts so the user stays on the
        // same tab. For example, with tabs [YOURS, FAMILY, MORE] and More selected at 2, Albums
        // goes in at 2 and the current item becomes 3.
        if (shouldShowAlbumsTab() && !activeTabs.contains(BottomTabActivity.Tab.ALBUMS)) {
            final int currentPosition = fragmentController.getCurrentPosition();
            final int albumsPosition = activeTabs.indexOf(BottomTabActivity.Tab.MORE);
            activeTabs.add(albumsPosition, BottomTabActivity.Tab.ALBUMS);
            fragmentController.insertFragment(albumsPosition, 1);
            setupBottomNavigation(null);

            final int nextPosition = currentPosition >= albumsPosition ? currentPosition + 1 : currentPosition;
            bottomBar.setCurrentItem(nextPosition);

            invalidateOptionsMenu();
        } else if (!shouldShowAlbumsTab() && activeTabs.contains(BottomTabActivity.Tab.ALBUMS)) {
            final int currentPosition = fragmentController.getCurrentPosition();
            final int albumsPosition = activeTabs.indexOf(BottomTabActivity.Tab.ALBUMS);
            // The fragment is removed before the tab so that albumsPosition, taken from the old
            // list, still matches the fragment's position.
            fragmentController.removeFragment(albumsPosition, -1);
            activeTabs.remove(BottomTabActivity.Tab.ALBUMS);
            setupBottomNavigation(null);

            final int nextPosition = currentPosition >= albumsPosition ? currentPosition - 1 : currentPosition;
            bottomBar.setCurrentItem(nextPosition);

            invalidateOptionsMenu();
        }

        // The share count defaults to 0 and the extra is removed after tracking, so a later resume
        // with the same intent does not count it again.
        int shareCount = getIntent().getIntExtra("share_count", 0);
        shareMetricsHelper.trackActivitySharedTo(shareCount);
        getIntent().removeExtra("share_count");

        // Handles setting Tooltips Seen account settings to true.
        setAccountSettingsTooltipsSeenIfNeeded();

        // Context bars, facet view and top locations are refreshed for whichever tab is active
        // after the Albums change above.
        updateContextBarRegistrations(getActiveTab());
        attachActiveFacetView();
        updateTopLocationsIfNeeded();

        checkUnseenGroupsBadge();

        // Frame-rate reporting and the view context event both use the active tab, matching what
        // onTabSelected does.
        fpsMetrics.setNewStateAndStartReportingAsync(FpsMetrics.AffectingStateType.SCREEN_NAME, getActiveTab().name());
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(getCurrentTabViewContext()));
    }

    /**
     * Reads the self profile on the io scheduler and sets the badge on the main thread. The Groups
     * tab and feature are checked again when the response arrives, because either may change while
     * the request is in flight, and the latest tab index is used. Errors are only logged.
     */
    public final void checkUnseenGroupsBadge() {
        final int tabPosition = activeTabs.indexOf(BottomTabActivity.Tab.GROUPS);
        if (tabPosition != -1 && groupFeatureState == AccountFeatureState.ENABLED) {
            groupsDAO.getSelfProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profileResponse -> {
                        final int tabPositionLatest = activeTabs.indexOf(BottomTabActivity.Tab.GROUPS);
                        if (tabPositionLatest != -1 && groupFeatureState == AccountFeatureState.ENABLED) {
                            unseenGroupCount = profileResponse.getUnseenAggregations().getGroupCount();
                            bottomBar.setNotification((int) unseenGroupCount, tabPositionLatest);
                            alexaContactsOptInHelper.updateCacheFromProfileResponse(profileResponse);
                        }
                    }, (ex) -> GLogger.ex(TAG, "Error getting profile", ex));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle out) {
        // The current tab position is written under tab_position before the base class saves its
        // own state.
        out.putInt("tab_position", fragmentController.getCurrentPosition());
        super.onSaveInstanceState(out);
    }

    /**
     * Collects state that cannot go into a Bundle: a copy of the media selection, the selected
     * tags and faces, and both facet views' saved state.
     */
    @Override
    public NonParcelableState createNonParcelableState() {
        final HomeRetainedState retainedState = new HomeRetainedState();

        final TimelineSelectionData<MediaItem> selectedItems = mediaItemSelectionTracker.getTimelineSelectionData();
        retainedState.setSelectedItems(selectedItems.copy());

        retainedState.setSelectedTags(tagSelectionTracker.getSelectedItems());
        retainedState.setSelectedFaces(galleryFaceSelectionTracker.getSelectedItems());

        retainedState.setYoursFacetsViewState(facetsView.onSaveNonParcelableState());
        retainedState.setFamilyFacetsViewState(familyFacetsView.onSaveNonParcelableState());

        return retainedState;
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // The retained state is read after the base class has restored, and is cast to
        // HomeRetainedState.
        super.onRestoreInstanceState(savedInstanceState);

        final HomeRetainedState retainedState = (HomeRetainedState) getSavedNonParcelableState();
        if (retainedState != null) {
            restoreSelectionState(retainedState);
        }
    }

    /**
     * Restores at most one kind of selection, checking media items first, then tags, then faces;
     * for example, a state holding both media items and tags restores only the media items. Tabs
     * are hidden only when the restored tracker reports something selected.
     */
    public final void restoreSelectionState(final HomeRetainedState retainedState) {
        boolean restoredSelection = false;

        if (retainedState.getSelectedMediaItems() != null && !retainedState.getSelectedMediaItems().selectionMap.isEmpty()) {
            mediaItemSelectionTracker.setTimelineSelectionState(retainedState.getSelectedMediaItems());

            mediaContextBar.restoreState();

            restoredSelection = mediaItemSelectionTracker.isAnySelected();
        } else if (retainedState.hasTags()) {
            tagSelectionTracker.setSelectedItems(retainedState.getSelectedTags());

            tagContextBar.restoreState();

            restoredSelection = tagSelectionTracker.isAnySelected();
        } else if (retainedState.hasFaces()) {
            galleryFaceSelectionTracker.setSelectedItems(retainedState.getSelectedFaces());

            faceContextBar.restoreState();

            restoredSelection = galleryFaceSelectionTracker.isAnySelected();
        }

        if (restoredSelection) {
            hideTabs();
        }
    }

    /**
     * A key-up consumed by the React behavior stops there; otherwise the base class handles it.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (reactBehavior != null) {
            return reactBehavior.onKeyUp(keyCode) || super.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * An open facets panel is closed first and consumes the press. After that, React tabs pass it
     * to the React behavior, which may come back through invokeDefaultOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (this.hideFacetsView()) {
            return;
        }

        BottomTabActivity.Tab tab = getActiveTab();
        if (tab.isReactTab()) {
            reactBehavior.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A back press that the React tab does not handle goes back as on the other tabs.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks the same tab extras as onCreate plus showYours, in this order; Albums is checked
     * before Groups here. When no extra is set, the current tab stays.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("showYours", false)) {
            showYourPhotosTab();
        } else if (intent.getBooleanExtra("showFamily", false)) {
            showFamilyPhotosTab();
        } else if (intent.getBooleanExtra("showAlbums", false)) {
            showAlbumsTab();
        } else if (intent.getBooleanExtra("showGroups", false)) {
            showGroupsTab();
        } else if (intent.getBooleanExtra("showMemories", false)) {
            showMemoriesTab();
        } else if (intent.getBooleanExtra("showMore", false)) {
            showMoreTab();
        }

    }

    /**
     * Pauses the six bus observers, detaches the remote configuration view, pauses both context
     * bars and detaches both facet views before the base class pauses.
     */
    @Override
    public void onPause() {
        sceneLoadedObserver.pause();
        whisperplayConnectionEventObserver.pause();
        updateUnseenGroupCountObserver.pause();
        coldBootStatusEventObserver.pause();
        selectPhotosToFamilyVaultObserver.pause();
        triggerSyncEventObserver.pause();

        remoteConfigurationView.detach();

        mediaContextBar.onPause();

        tagContextBar.onPause();

        this.detachFacetViews();
        fpsMetrics.stopTrackingAndReportAsync();
        super.onPause();
    }

    /**
     * Only Yours and Family have facet views; on other tabs nothing is attached.
     */
    public final void attachActiveFacetView() {
        switch (getActiveTab()) {
            case YOURS:
                facetsView.attach();
                break;
            case FAMILY:
                familyFacetsView.attach();
                break;
        }
    }

    public final void detachFacetViews() {
        facetsView.detach();
        familyFacetsView.detach();
    }

    /**
     * The first argument is handed on as the result code that onSingleViewResult compares with
     * RESULT_OK.
     */
    @Override
    public void onActivityReenter(int requestCode, Intent intent) {
        super.onActivityReenter(requestCode, intent);
        onSingleViewResult(requestCode, intent);
    }

    /**
     * Disposes all seven bus observers, releases the keyguard flag, the preference listener, both
     * facet views, frame-rate metrics and the React lifecycle observer, and cancels a pending
     * tooltips request.
     */
    @Override
    public void onDestroy() {
        sceneLoadedObserver.dispose();
        whisperplayConnectionEventObserver.dispose();
        updateUnseenGroupCountObserver.dispose();
        coldBootStatusEventObserver.dispose();
        selectPhotosToFamilyVaultObserver.dispose();
        triggerSyncEventObserver.dispose();
        selectTabObserver.dispose();

        kindleKeyguardHelper.clearKeyguardFlag();
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        facetsView.destroy();
        familyFacetsView.destroy();
        fpsMetrics.destroyAsync();

        getLifecycle().removeObserver(reactBehavior);

        if (setTooltipsSeenDisposable != null && !setTooltipsSeenDisposable.isDisposed()) {
            setTooltipsSeenDisposable.dispose();
            setTooltipsSeenDisposable = null;
        }

        // Cleared before super.onDestroy so the static flag reads false during the base class
        // teardown.
        isActivityCreated = false;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public boolean autoSaveDialogsEnabled() {
        return true;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public boolean onboardingEnabled() {
        return true;
    }

    @Override
    public void injectThis(GalleryComponent aGalleryComponent) {
        aGalleryComponent.inject(this);
    }

    /**
     * With the family feature HIDDEN the title is the plain photos string; any other state, such
     * as ENABLED, gives the your-photos string.
     */
    public int getCollectionTitleId() {
        return familyFeatureState == AccountFeatureState.HIDDEN ? R.string.adrive_gallery_photos
                : R.string.adrive_gallery_your_photos;
    }

    public String getExpectedObjectId() {
        return null;
    }

    /**
     * Shows the fragment at the new position and refreshes facets, title, context bars, metrics,
     * badge and view context for the tab that is now active.
     */
    @Override
    public void onTabSelected(final int newPosition, final boolean alreadySelected) {
        setTabScreenOrientation(newPosition);
        // showFragment returns the previous position, which tells a real tab change apart from
        // reselecting the current tab.
        final int prevPosition = fragmentController.showFragment(newPosition);

        final BottomTabActivity.Tab activeTab = getActiveTab();
        // Only Yours and Family have a content type; for other tabs reloadFacets receives null and
        // returns at once.
        final ContentType contentType = activeTab == BottomTabActivity.Tab.YOURS ? ContentType.YOURS
                : activeTab == BottomTabActivity.Tab.FAMILY ? ContentType.FAMILY
                        : null;
        reloadFacets(contentType);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(activeTab.getTitleRes());

        updateContextBarRegistrations(activeTab);

        // The profiler is told a tab was left only when the position changed, but it hears
        // onTabSelected every time.
        if (prevPosition != newPosition) {
            tabsProfiler.onTabUnselected();
        }

        tabsProfiler.onTabSelected(activeTab);

        launchTimeMetrics.trackOnCreate();

        checkUnseenGroupsBadge();

        fpsMetrics.setNewStateAndStartReportingAsync(FpsMetrics.AffectingStateType.SCREEN_NAME, getActiveTab().name());
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(getCurrentTabViewContext()));
    }

    /**
     * For navigation out of Yours or Family, the current filter goes with the intent. A non-empty
     * filter is added with its search context, filtered view type and sort type; otherwise only
     * the content type is added. Other tabs leave the intent unchanged.
     */
    @Override
    public void onNavigateWithIntent(final Intent intent) {
        super.onNavigateWithIntent(intent);

        ContentType contentType = null;
        switch (getActiveTab()) {
            case YOURS:
                contentType = MediaItemGalleryPresenter.ContentType.YOURS;
                break;
            case FAMILY:
                contentType = MediaItemGalleryPresenter.ContentType.FAMILY;
                break;
            default:
                // Nothing to do.
                return;
        }

        final SearchConfiguration filter = getContentFilter(contentType);
        if (!filter.isEmpty()) {
            final SearchContext context = contentType ==
                    MediaItemGalleryPresenter.ContentType.FAMILY ? SearchContext.FAMILY
                    : SearchContext.CUSTOMER;
            IntentUtil.addFilteredContentIntentExtras(intent, filter, context, SearchProviderContract.SearchViewType.FILTERED_VIEW, getContentSortType(contentType));
        } else {
            intent.putExtra("contentType", contentType);
        }
    }

    /**
     * Shows the media context bar on Yours and Family and the tag context bar on Albums; no bar is
     * shown on the other tabs.
     */
    @Override
    public void startActionMode() {
        switch (getActiveTab()) {
            case YOURS:
            case FAMILY:
                mediaContextBar.show();
                break;
            case ALBUMS:
                tagContextBar.show();
                break;
            default:
                // No context bar for the other tabs
                break;
        }
    }

    /**
     * getTabCurrentIndex yields null when the tab is not in the current list, and then nothing
     * changes. Otherwise orientation, fragment, bottom bar and the Yours facets are updated.
     */
    public void showYourPhotosTab() {
        final Integer position = getTabCurrentIndex(BottomTabActivity.Tab.YOURS);
        if (position != null) {
            setTabScreenOrientation(position);
            fragmentController.showFragment(position);
            bottomBar.setCurrentItem(position);
            reloadFacets(ContentType.YOURS);
        }
    }

    /**
     * Same steps as showYourPhotosTab, but for the Family tab and its facets.
     */
    public void showFamilyPhotosTab() {
        final Integer position = getTabCurrentIndex(BottomTabActivity.Tab.FAMILY);
        if (position != null) {
            setTabScreenOrientation(position);
            fragmentController.showFragment(position);
            bottomBar.setCurrentItem(position);
            reloadFacets(ContentType.FAMILY);
        }
    }

    /**
     * Finds Groups by scanning activeTabs; if Groups is not active, the loop ends without changing
     * anything.
     */
    public void showGroupsTab() {
        for (int i = 0; i < activeTabs.size(); i++) {
            if (activeTabs.get(i) == BottomTabActivity.Tab.GROUPS) {
                setTabScreenOrientation(i);
                fragmentController.showFragment(i);
                bottomBar.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Same as the photo tabs but without a facet reload, since Albums has no facet view.
     */
    public void showAlbumsTab() {
        final Integer position = getTabCurrentIndex(BottomTabActivity.Tab.ALBUMS);
        if (position != null) {
            setTabScreenOrientation(position);
            fragmentController.showFragment(position);
            bottomBar.setCurrentItem(position);
        }
    }

    public void showMemoriesTab() {
        final Integer position = getTabCurrentIndex(BottomTabActivity.Tab.MEMORIES);
        if (position != null) {
            setTabScreenOrientation(position);
            fragmentController.showFragment(position);
            bottomBar.setCurrentItem(position);
        }
    }


    public void showMoreTab() {
        final Integer position = getTabCurrentIndex(BottomTabActivity.Tab.MORE);
        if (position != null) {
            setTabScreenOrientation(position);
            fragmentController.showFragment(position);
            bottomBar.setCurrentItem(position);
        }
    }

    /**
     * Fragment positions and activeTabs indices stay aligned, so the fragment controller's current
     * position indexes straight into the tab list.
     */
    @Override
    public BottomTabActivity.Tab getActiveTab() {
        return activeTabs.get(fragmentController.getCurrentPosition());
    }

    /**
     * Any content type other than YOURS, null included, reads the family facet view.
     */
    @Override
    public SearchConfiguration getContentFilter(final ContentType contentType) {
        return (contentType == MediaItemGalleryPresenter.ContentType.YOURS)?
                facetsView.getCurrentSearchConfiguration() :
                familyFacetsView.getCurrentSearchConfiguration();
    }

    /**
     * Uses the same YOURS-or-family choice as getContentFilter.
     */
    @Override
    public MediaItemSortType getContentSortType(final ContentType contentType) {
        return (contentType == MediaItemGalleryPresenter.ContentType.YOURS)?
                facetsView.getCurrentSortType() :
                familyFacetsView.getCurrentSortType();
    }

    /**
     * Besides returning the view for the context, attaches it and detaches the other, since both
     * share one container. A null or unknown context changes nothing and returns null.
     */
    public final AllFacetsView getActiveFacetsView(final SearchContext context) {
        if (context == null) {
            return null;
        }

        switch (context) {
            case CUSTOMER:
                familyFacetsView.detach();
                facetsView.attach();
                return facetsView;
            case FAMILY:
                facetsView.detach();
                familyFacetsView.attach();
                return familyFacetsView;
            default:
                return null;
        }
    }

    /**
     * Filtered results go to the facet view for the result's search context, which is attached as
     * a side effect.
     */
    @Override
    public void onFilteredContentChange(final SearchConfiguration searchConfig, final SearchContext searchContext,
            final int totalItems) {
        final SearchFacetsView facetsView = getActiveFacetsView(searchContext);
        if (facetsView != null) {
            facetsView.onResultsLoaded(searchConfig, totalItems);
        }
    }

    /**
     * A load error is reported to the facet view for its search context, which is attached as a
     * side effect.
     */
    @Override
    public void onFilteredContentLoadError(final SearchContext searchContext, final Throwable t) {
        final AllFacetsView facetsView = getActiveFacetsView(searchContext);
        if (facetsView != null) {
            facetsView.onLoadError(t);
        }
    }

    /**
     * Opens or closes the facet panel of the library the menu belongs to; other content types are
     * ignored.
     */
    @Override
    public void onFilterMenuClicked(final ContentType contentType) {
        switch (contentType) {
            case YOURS:
                facetsView.toggleFacetsLayout();
                break;
            case FAMILY:
                familyFacetsView.toggleFacetsLayout();
                break;
            default:
                break;
        }
    }

    /**
     * On a fresh create, position 0 is shown once the base class has built the fragments.
     */
    @Override
    public void setupFragments(final Bundle savedInstanceState) {
        super.setupFragments(savedInstanceState);
        if (savedInstanceState == null) {
            fragmentController.showFragment(0);
        }
    }

    /**
     * Plain holder for the state createNonParcelableState collects; it is created only inside this
     * class.
     */
    public static class HomeRetainedState extends GalleryRetainedState {
        public TimelineSelectionData<MediaItem> selectedItems;
        public List<Tag> tags;
        public List<GalleryFace> faces;
        public AllFacetsView.AllFacetsViewRetainedState yoursFacetsViewState;
        public AllFacetsView.AllFacetsViewRetainedState familyFacetsViewState;

        private HomeRetainedState() {}

        public void setSelectedItems(final TimelineSelectionData<MediaItem> items) {
            selectedItems = items;
        }

        public TimelineSelectionData<MediaItem> getSelectedMediaItems() {
            return selectedItems;
        }

        public void setSelectedTags(final List<Tag> tags) {
            this.tags = tags;
        }

        public List<Tag> getSelectedTags() {
            return tags;
        }

        /**
         * An empty tag list counts as no tags, so restoreSelectionState moves on to faces.
         */
        public boolean hasTags() {
            return tags != null && !tags.isEmpty();
        }

        public void setSelectedFaces(final List<GalleryFace> faces) {
            this.faces = faces;
        }

        public List<GalleryFace> getSelectedFaces() {
            return faces;
        }

        /**
         * An empty face list counts as no faces.
         */
        public boolean hasFaces() {
            return faces != null && !faces.isEmpty();
        }

        public AllFacetsView.AllFacetsViewRetainedState getYoursFacetsViewState() {
            return yoursFacetsViewState;
        }

        public void setYoursFacetsViewState(
                final AllFacetsView.AllFacetsViewRetainedState yoursFacetsViewState) {
            this.yoursFacetsViewState = yoursFacetsViewState;
        }

        public AllFacetsView.AllFacetsViewRetainedState getFamilyFacetsViewState() {
            return this.familyFacetsViewState;
        }

        public void setFamilyFacetsViewState(
                final AllFacetsView.AllFacetsViewRetainedState familyFacetsViewState) {
            this.familyFacetsViewState = familyFacetsViewState;
        }
    }

    /**
     * Each call returns a new Lazy whose provider finds its views once, when the provider is first
     * instantiated.
     */
    @Override
    public Lazy<TimelineScrollerProvider> getScrollerProvider() {
        return new Lazy<TimelineScrollerProvider>() {
            @Override
            public TimelineScrollerProvider instantiateItem() {
                return new TimelineScrollerProvider() {
                    private final View recyclerView;
                    private final View actionBar;
                    private final View bottomNavBar;
                    private final View coldBootView;
                    private final View whisperPlayView;

                    {
                        recyclerView = findViewById(R.id.recycler_view);
                        actionBar = findViewById(R.id.action_bar);
                        bottomNavBar = findViewById(R.id.bottom_navigation);
                        coldBootView = findViewById(R.id.cold_boot_progress);
                        whisperPlayView = findViewById(R.id.whisper_play_panel);
                    }

                    @Override
                    public ViewGroup getScrollerViewGroup() {
                        // Unlike the other views, the scroller group is looked up on every call.
                        return findViewById(R.id.recycler_view_scroller);
                    }

                    @Override
                    public int getTrackBarTopOffset() {
                        // The track starts below the action bar.
                        return actionBar.getHeight();
                    }

                    @Override
                    public int getTrackBarHeight() {
                        // Track height is the recycler height minus every visible bar over it. For
                        // example, recycler 2000, action bar 150, tabs shown with a 120 bar,
                        // Whisperplay panel visible at 200 and cold-boot view not visible give
                        // 2000-150-120-200 = 1530.
                        int recyclerViewHeight = recyclerView.getHeight() - actionBar.getHeight();
                        if (tabsShown) {
                            recyclerViewHeight -= bottomNavBar.getHeight();
                        }

                        if (whisperPlayView.getVisibility() == View.VISIBLE) {
                            recyclerViewHeight -= whisperPlayView.getHeight();
                        }

                        if (coldBootView.getVisibility() == View.VISIBLE) {
                            recyclerViewHeight -= coldBootView.getHeight();
                        }

                        return recyclerViewHeight;
                    }
                };
            }
        };
    }

    /** Message Event Handling **/
    public final void onSceneLoaded(SceneLoadedEvent event) {
        // Reports the activity as fully drawn on builds other than AOSP.
        if (!BuildFlavors.isAosp()) {
            reportFullyDrawn();
        }
    }

    public final void triggerSync(final TriggerSyncEvent event) {
        // Schedules the sync on the main looper instead of immediately.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The sync source from the event is passed through to the sync handler.
        handler.post(() -> getSyncHandler().scheduleSync(event.getSource()));
    }

    /**
     * Maps the active tab to the view context published on the bus and used for slideshows;
     * Memories and More fall to DEFAULT.
     */
    public ViewContext getCurrentTabViewContext() {
        switch (getActiveTab()) {
            case YOURS:
                return ViewContext.YOUR_PHOTOS;
            case FAMILY:
                return ViewContext.FAMILY_VAULT;
            case ALBUMS:
                return ViewContext.ALBUMS;
            case GROUPS:
                return ViewContext.LIST_GROUPS;
            default:
                // Other tabs use the default view context.
                return ViewContext.DEFAULT;
        }
    }

    /**
     * Called from onCreate on the computation scheduler and does nothing without an active
     * account.
     */
    public final void registerForPushNotifications() {
        if (authenticationManager.hasActiveAccount()) {
            NotificationRegistrationService.enqueueWork(
                    this,
                    NotificationRegistrationService.newRegisterIntent(this, authenticationManager.getAccountId())
            );
        }
    }

    /**
     * The media and tag context bars share one action-mode listener from the base class.
     */
    public void setupContextBars() {
        final BaseContextBar.OnActionModeListener actionModeListener = setupActionModeListener();
        mediaContextBar.setActionModeListener(actionModeListener);
        tagContextBar.setActionModeListener(actionModeListener);
    }

    /**
     * Keeps at most one of the two context bars resumed: media on Yours and Family, tags on
     * Albums, neither on Groups. Other tabs leave both as they were.
     */
    public final void updateContextBarRegistrations(BottomTabActivity.Tab tab) {
        switch (tab) {
        case FAMILY:
        case YOURS:
            mediaContextBar.onResume();
            tagContextBar.onPause();

            break;
        case ALBUMS:
            tagContextBar.onResume();
            mediaContextBar.onPause();

            break;
        case GROUPS:
            mediaContextBar.onPause();
            tagContextBar.onPause();

            break;
        default:
            // NO OP.
            break;
        }
    }

    /**
     * Tabs are added in the order Tab.values() returns them, and that order becomes the bottom-bar
     * order. Yours and More are added in every case. Family needs no demo mode, a family feature
     * that is not HIDDEN and a Groups feature that is not ENABLED.
     */
    public void setupActiveTabs() {
        final Tab[] tabs = Tab.values();
        for (Tab tab : tabs) {
            switch (tab) {
            case YOURS:
                activeTabs.add(tab);
                break;
            case FAMILY:
                //We don't want to include Family if InDemoMode or if FVA is hidden or if GroupHub is enabled.
                if (!photosDemoManager.isInDemoMode() &&
                        !(familyFeatureState == AccountFeatureState.HIDDEN) &&
                        !(groupFeatureState == AccountFeatureState.ENABLED)) {
                    activeTabs.add(tab);
                }
                break;
            case ALBUMS:
                if (shouldShowAlbumsTab()) {
                    activeTabs.add(tab);
                }
                break;
            case GROUPS:
                //We don't want to include Groups if InDemoMode or if GroupHub is hidden.
                if (!photosDemoManager.isInDemoMode() &&
                        !(groupFeatureState == AccountFeatureState.HIDDEN)) {
                    activeTabs.add(tab);
                }
                break;
            case MORE:
                activeTabs.add(tab);
                break;
            case MEMORIES:
                // Memories needs no demo mode and a stories feature that is not HIDDEN.
                if (!photosDemoManager.isInDemoMode() && !(storiesFeatureState == AccountFeatureState.HIDDEN)) {
                    activeTabs.add(tab);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Each feature state defaults to HIDDEN when its key is absent. A stored string that is not a
     * constant name makes valueOf throw IllegalArgumentException.
     */
    public void setupAccountPreference() {
        searchFeatureState = AccountFeatureState.valueOf(accountSharedPref.getString(AccountFeatures.ENHANCED_SEARCH.name(),
                AccountFeatureState.HIDDEN.name()));
        familyFeatureState = AccountFeatureState.valueOf(accountSharedPref.getString(AccountFeatures.FAMILY_ARCHIVE.name(),
                AccountFeatureState.HIDDEN.name()));
        groupFeatureState = AccountFeatureState.valueOf(accountSharedPref.getString(AccountFeatures.GROUPS.name(),
                AccountFeatureState.HIDDEN.name()));
        storiesFeatureState = AccountFeatureState.valueOf(accountSharedPref.getString(AccountFeatures.STORIES.name(),
                AccountFeatureState.HIDDEN.name()));
    }

    /**
     * True outside demo mode whenever enhanced search is anything but HIDDEN.
     */
    public final boolean isFacesFeatureEnabled() {
        return !photosDemoManager.isInDemoMode() && searchFeatureState != AccountFeatureState.HIDDEN;
    }

    /**
     * Both views share the search_facets container and the router and differ only in search
     * context. After recreation each one restores its own saved state.
     */
    public final void setupFacetViews() {
        facetsRouter = new SelectedFacetsRouter();

        facetsView.setup(SearchContext.CUSTOMER,
                SearchProviderContract.SearchViewType.FILTERED_VIEW,
                null,
                findViewById(R.id.search_facets),
                facetsRouter,
                null);

        familyFacetsView.setup(SearchContext.FAMILY,
                SearchProviderContract.SearchViewType.FILTERED_VIEW,
                null,
                findViewById(R.id.search_facets),
                facetsRouter,
                null);

        final HomeRetainedState retainedState = (HomeRetainedState) getSavedNonParcelableState();
        if (retainedState != null) {
            facetsView.onRestoreNonParcelableState(retainedState.getYoursFacetsViewState());
            familyFacetsView.onRestoreNonParcelableState(retainedState.getFamilyFacetsViewState());
        }
    }

    /**
     * Hides the facet container if visible and reports whether it did, so onBackPressed can
     * consume the press.
     */
    public final boolean hideFacetsView() {
        final View searchFacetsView = findViewById(R.id.search_facets);
        if (searchFacetsView.getVisibility() == View.VISIBLE) {
            searchFacetsView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Swaps the attached facet view even when basic search is not ENABLED, but reloads facets only
     * when it is. A null content type changes nothing.
     */
    public final void reloadFacets(final ContentType contentType) {
        if (contentType == null) {
            return;
        }

        final AllFacetsView cursorView = contentType == ContentType.YOURS ? facetsView : familyFacetsView;
        final AllFacetsView staleView = cursorView == facetsView ? familyFacetsView : facetsView;

        staleView.detach();
        cursorView.attach();

        if (!accountManager.isFeatureInGivenState(AccountFeatures.BASIC_SEARCH, AccountFeatureState.ENABLED)) {
            return;
        }

        cursorView.reloadFacets();
    }

    /**
     * Anything but RESULT_OK is ignored. The returned position defaults to -1, and focusGrid acts
     * only for positions above 0.
     */
    public final void onSingleViewResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        lastViewedItemPos = data.getIntExtra("selected_item_pos", -1);
        Tab activeTab = getActiveTab();
        if (activeTab == Tab.YOURS || activeTab == Tab.FAMILY) {
            final BasePhotoFragment fragment =
                    (BasePhotoFragment) fragmentController.getCurrentFragment();
            focusGrid();
        }
    }

    public void focusGrid() {
        if (lastViewedItemPos > 0) {
            Fragment currentFragment = fragmentController.getCurrentFragment();
            if (currentFragment instanceof BasePhotoFragment) {
                BasePhotoFragment f = (BasePhotoFragment) currentFragment;
                f.focusOnMediaItemPosition(lastViewedItemPos);
            }
        }
    }

    /**
     * Reacts only to the five feature keys it tracks. Each one updates the stored state and may
     * rebuild navigation or the tab list, and the options menu is invalidated when a toggle
     * reports a change.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (!AccountFeatures.ENHANCED_SEARCH.name().equals(key) &&
                !AccountFeatures.FAMILY_ARCHIVE.name().equals(key) &&
                !AccountFeatures.BASIC_SEARCH.name().equals(key) &&
                !AccountFeatures.GROUPS.name().equals(key) &&
                !AccountFeatures.STORIES.name().equals(key)) {
            return;
        }

        final AccountFeatures feature = AccountFeatures.valueOf(key);
        // An absent value is read as HIDDEN, so a removed preference hides the feature.
        final AccountFeatureState featureState = AccountFeatureState.valueOf(sharedPreferences.getString(key,
                AccountFeatureState.HIDDEN.name()));

        boolean doInvalidate = false;
        switch (feature) {
            case ENHANCED_SEARCH:
                searchFeatureState = featureState;
                // Any non-HIDDEN enhanced search state marks image recognition onboarding as
                // acknowledged.
                if (searchFeatureState != AccountFeatureState.HIDDEN) {
                    // Mark the image recognition onboarding as acknowledged.
                    onboardingManager.setImageRecognitionAcknowledged(true);
                }
                break;
            case FAMILY_ARCHIVE:
                // While Groups is not hidden the Family tab is not toggled, only the navigation is rebuilt.
                if (groupFeatureState != AccountFeatureState.HIDDEN) {
                    setupBottomNavigation(null);
                } else {
                    doInvalidate = toggleTabs(feature,
                            familyFeatureState,
                            featureState,
                            BottomTabActivity.Tab.FAMILY,
                            activeTabs.indexOf(BottomTabActivity.Tab.ALBUMS));
                }
                familyFeatureState = featureState;
                break;
            case GROUPS:
                if (!photosDemoManager.isInDemoMode()) {
                    // Outside demo mode the Groups tab change goes through the helper, which may
                    // toggle tabs at the Albums index. The stored state is updated only after the
                    // helper has seen the old one.
                    doInvalidate = GroupsTabToggleHelper.toggleGroupsTab(groupFeatureState,
                            featureState,
                            familyFeatureState,
                            ((features, featureFrom, featureTo, type) -> toggleTabs(features, featureFrom, featureTo, type, activeTabs.indexOf(BottomTabActivity.Tab.ALBUMS))));
                }
                setupBottomNavigation(null);

                groupFeatureState = featureState;
                break;
            case BASIC_SEARCH:
                // Menu invalidation follows whether the filter option actually changed.
                doInvalidate = toggleFilterOption(featureState);
                break;
            case STORIES:
                setupBottomNavigation(null);

                storiesFeatureState = featureState;
                break;
            default:
                GLogger.e(TAG, "Not reachable feature: " + feature);
                return;
        }

        if (doInvalidate) {
            invalidateOptionsMenu();
        }

        updateTopLocationsIfNeeded();
    }

    /**
     * Returns false when the new state equals what the account manager already reports. Otherwise
     * it returns true and, when the state is ENABLED, reloads facets for Yours or Family if one of
     * them is active.
     */
    public final boolean toggleFilterOption(final AccountFeatureState featureState) {
        if (featureState == accountManager.getAccountFeature(AccountFeatures.BASIC_SEARCH)) {
            return false;
        }

        if (featureState == AccountFeatureState.ENABLED) {
            final Tab activeTab = getActiveTab();

            if (activeTab == BottomTabActivity.Tab.YOURS) {
                reloadFacets(ContentType.YOURS);
            }

            if (activeTab == BottomTabActivity.Tab.FAMILY) {
                reloadFacets(ContentType.FAMILY);
            }
        }

        return true;
    }

    /**
     * Runs only when Family or Groups is ENABLED and the local flag is still false. Success sets
     * the flag so later resumes skip the request; failures are only logged and the request is
     * tried again on the next resume.
     */
    public final void setAccountSettingsTooltipsSeenIfNeeded() {
        if ((familyFeatureState == AccountFeatureState.ENABLED || groupFeatureState == AccountFeatureState.ENABLED) &&
                !accountSharedPref.getBoolean("toolip", false)) {
            setTooltipsSeenDisposable = new SetAccountSettingOperation(bffClient, true)
                    .get()
                    .singleOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        accountSharedPref.edit().putBoolean("toolip", true).apply();
                        GLogger.i(TAG, "Successfully set tooltips as seen");
                    }, ex -> GLogger.ex(TAG, "Error calling SetAccountSettings for seenTooltips", ex));
        }
    }

    @Override
    public boolean contextualSlideshowIsValid() {
        // Valid only on Yours and Family.
        return tabsSupportingContextualSlideshow().contains(getActiveTab());
    }

    @Override
    public void startContextualSlideshow() {
        // The slideshow starts only when the current fragment is a BasePhotoFragment, with the
        // tab's view context.
        if (tabsSupportingContextualSlideshow().contains(getActiveTab())) {
            final Fragment currentFragment = fragmentController.getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof BasePhotoFragment) {
                ((BasePhotoFragment) currentFragment).startSlideshow(getCurrentTabViewContext());
            }
        }
    }

    /**
     * Builds a new list on every call.
     */
    public static Collection<BottomTabActivity.Tab> tabsSupportingContextualSlideshow() {
        return new ArrayList<BottomTabActivity.Tab>() {{
            add(BottomTabActivity.Tab.YOURS);
            add(BottomTabActivity.Tab.FAMILY);
        }};
    }

    public final void onColdBootStatus(ColdBootStatusEvent event) {
        if (event == ColdBootStatusEvent.READY_COMPLETED) {
            // Other cold-boot statuses leave badging unchanged.
            mediaItemBadgeChecker.setSyncStateBadgingEnabled(true);
        }
    }

    public final void onWhisperplayConnectionEvent(final WhisperplayConnectionEvent whisperplayConnectionEvent) {
        // The mode flag is set on the calling thread; tab visibility changes run on the UI thread.
        // On disconnect an ItemChangeEvent is also published.
        setWhisperPlayModeEnabled(whisperplayConnectionEvent.isDeviceConnected());

        runOnUiThread(() -> {
            if (whisperplayConnectionEvent.isDeviceConnected()) {
                hideTabs();
            } else {
                showTabs();
                GlobalBusHelper.getInstance().publish(new ItemChangeEvent());
            }
        });
    }

    public final void onSelectPhotosToFamilyVaultEvent(final SelectPhotosToFamilyVaultEvent selectPhotosToFamilyVaultEvent) {
        // The chooser opens with both flags false under request code 699; its result arrives in
        // onActivityResult.
        startActivityForResult(SimpleChooserActivity.getSimpleChooserIntent(HomeActivity.this, false, false),
                699);
    }

    public final void onUpdateUnseenGroupCountEvent(final UpdateUnseenGroupCountEvent updateUnseenGroupCountEvent) {
        checkUnseenGroupsBadge();
    }

    public final void onSelectTabEvent(final HomeScreenShowGroupsTabEvent event) {
        // Does nothing when Groups is already active.
        if (this.getActiveTab() != Tab.GROUPS) {
            showGroupsTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // React tabs hand the result to the React behavior instead of the base class.
        if (getActiveTab().isReactTab()) {
            reactBehavior.onActivityResult(this, requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Every attached fragment receives the result as well, not just the current one.
        for (final Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Record the tag name for the chooser request codes.
        if (requestCode == 4374 ||
                requestCode == 5678) {
            shareMetricsHelper.setTagName(data);
        }
    }

    @Override
    public String getAccessibilityDescription() {
        return "";
    }

}
