/*
 * Drives a 1D photo carousel fragment through its show, enter, leave and hide callbacks.
 * onCreateView and onActivityCreated build the timeline view, nameline view, mini details manager,
 * profiler, cold sync state and a background executor. onFragmentEntered attaches the timeline and
 * nameline managers as adapter and controller listeners, registers a data set observer and
 * schedules a delayed timeline reveal. onFragmentHide undoes each of these steps. The boolean
 * listening flags, guarded by listenerLock, make attach and detach idempotent across repeated
 * entries. The data set observer tracks empty and non-empty transitions and rebuilds the timeline
 * through shouldCreateNewTimeline.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.bueller.photos.activity.RecentAlbumContentActivity;
import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.nameline.NamelineViewManager;
import com.amazon.bueller.photos.nameline.view.NamelineView;
import com.amazon.bueller.photos.sync.ColdSyncState;
import com.amazon.bueller.photos.timeline.controller.TimelineController;
import com.amazon.bueller.photos.timeline.model.TimelineYear;
import com.amazon.bueller.photos.timeline.ui.TimelineStateHolder;
import com.amazon.bueller.photos.timeline.ui.TimelineView;
import com.amazon.bueller.photos.timeline.ui.TimelineViewManager;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.ThreadPoolExecutorFactory;
import com.amazon.bueller.photos.video.MediaPlayerManager;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.kindle.cms.CMSContainer;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;
import com.amazon.tv.carousel.fragment.CarouselFragment1D;
import com.amazon.tv.carousel.minidetails.MiniDetailsContainer;
import com.amazon.tv.carousel.minidetails.MiniDetailsManager;
import com.amazon.tv.launcher.Navigator;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.DynamicMiniDetailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages the display and updating of the 1D payload: the timeline, the namelines, the carousel and the minidetails.
 */
public class PhotosList1D extends CarouselFragment1D implements ColdSyncState.ColdSyncObserver {
    private static final String TAG = PhotosList1D.class.getName();
    /** Listener lock protects shouldCreateNewTimeline, isListeningForTimelineUpdates, and isListeningForNamelineUpdates. */
    private final Object listenerLock = new Object();
    /**
     * Set when the adapter is or becomes empty, then consumed by compareAndSet in the observer, so
     * the timeline is rebuilt once per empty-to-filled transition.
     */
    private final AtomicBoolean shouldCreateNewTimeline = new AtomicBoolean();
    TimelineController timelineController;
    TimelineViewManager timelineViewManager;
    Animation fadeInAnimation;
    Executor executor;
    View sortOptionsLayout;
    /**
     * Keeps timelineViewManager from being added twice to the adapter and controller when the
     * fragment is entered again without being hidden.
     */
    private boolean isListeningForTimelineUpdates = false;
    private boolean animateTimeline = false;
    private TimelineView timelineView;
    private TimelineStateHolder timelineStateHolder;
    /**
     * Built on the first onFragmentEntered and reused afterwards; onFragmentHide removes it from
     * the handler so a pending reveal never runs after hiding.
     */
    private Runnable displayTimelineRunnable = null;
    private NamelineViewManager namelineViewManager;
    private NamelineView nameLineView;
    private boolean isListeningForNamelineUpdates = false;
    /**
     * Created on the thread that builds the fragment, so posted runnables run on that thread's
     * looper, normally the UI thread.
     */
    private final Handler handler = new Handler();
    private MiniDetailsManager mMiniDetailsManager;
    /**
     * Guarded by the synchronized register and unregister methods so the observer is registered at
     * most once.
     */
    private boolean isObserverRegistered = false;
    /**
     * Runs on every adapter change. An empty adapter clears mini details, detaches the timeline
     * and flags it for rebuild. A filled adapter rebuilds the timeline if it was flagged and
     * refreshes the sort text.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            final PhotosCarouselAdapter<?, ?> photosCarouselAdapter = getCarouselAdapter();
            if (photosCarouselAdapter.isEmpty()) {
                // The adapter is empty, so clear the mini details.
                mMiniDetailsManager.clearMiniDetails();

                setEmptyContainerVisibility(View.VISIBLE);
                sortOptionsLayout.setVisibility(View.VISIBLE);

                // Detach the current timeline and mark it for recreation
                final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
                synchronized (listenerLock) {
                    // Detaching and setting the flag under one lock keeps a concurrent enter from
                    // seeing listeners attached while the timeline is marked stale.
                    cleanTimelineListeners(carouselAdapter);
                    shouldCreateNewTimeline.set(true);
                }
                // The rebuild after an empty period is animated; the non-empty branch resets this
                // to false once used.
                animateTimeline = true;
                // An empty favorites list has nothing to show, so the screen is left: a
                // RecentAlbumContentActivity simply finishes, and any other host is treated as a
                // MediaListActivity whose navigation is restored.
                if (photosCarouselAdapter.getCarouselType() == CarouselType.FAVORITES) {
                    Activity activityForFragment = getActivity();
                    if (activityForFragment instanceof RecentAlbumContentActivity) {
                        activityForFragment.finish();
                    } else {
                        MediaListActivity mediaListActivity = (MediaListActivity) activityForFragment;
                        mediaListActivity.set2DState(1);
                        Navigator.restore(activityForFragment);
                    }
                }
            } else {
                setEmptyContainerVisibility(View.GONE);

                // Show the timeline again if it was cleared while the adapter was empty.
                if (shouldCreateNewTimeline.compareAndSet(true, false)) {
                    final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
                    if (carouselAdapter != null && carouselAdapter.isTimelineEnabled() && carouselAdapter.getCount() > 0) {
                        if (timelineViewManager != null) {
                            synchronized (listenerLock) {
                                if (!isListeningForTimelineUpdates) {
                                    carouselAdapter.addListener(timelineViewManager);
                                    timelineController.addListener(timelineViewManager);
                                    isListeningForTimelineUpdates = true;
                                }
                            }
                            timelineViewManager.showTimeline(animateTimeline);
                            carouselAdapter.updateQuickNavState();
                            // Fetching the timeline years may be slow, so it runs on the executor
                            // rather than in the observer callback.
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    final List<TimelineYear> years = timelineController.getTimelineYears();

                                    // The manager is checked again because onFragmentHide may have
                                    // cleared it before the update runs on the handler's thread.
                                    if (!years.isEmpty()) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                final TimelineViewManager manager = timelineViewManager;
                                                if (manager != null) {
                                                    manager.createOrUpdateTimeline(years);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
                sortOptionsLayout.setVisibility(View.VISIBLE);
                photosCarouselAdapter.setSortText();
                animateTimeline = false;
            }
        }
    };
    private View miniDetailsContainer;
    private GalleryApplication application;
    private MediaPlayerManager mediaPlayerManager;
    private Profiler profiler;
    private ComponentProfiler componentProfiler;
    private MetadataModificationManager metadataModificationManager;
    /**
     * One photo layout spec is passed to the mini details manager, so every item uses the same
     * dynamic layout.
     */
    private DynamicMiniDetailsView.LayoutSpec[] sLayoutSpecs =
            new DynamicMiniDetailsView.LayoutSpec[] {
                    LauncherMiniDetailsLayoutSpecs.getPhotoLayoutSpec()
            };
    private ElizaCMSClient cmsClient;
    private ColdSyncState coldSyncState;

    public PhotosList1D() {
        super(R.id.title_ribbon_layout);
    }

    public final void setCMSClient(ElizaCMSClient cmsClient) {
        this.cmsClient = cmsClient;
    }

    @Override
    protected final MiniDetailsManager<?> getMiniDetailsManager() {
        return mMiniDetailsManager;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Ignore Window Focus state for the Scale
        ((CarouselView) getView().findViewById(R.id.photo_carousel_id)).setIgnoreWindowFocusForScale(true);

        // Setup MiniDetails
        miniDetailsContainer = getView().findViewById(R.id.mini_details_container);
        ((MiniDetailsContainer) miniDetailsContainer).setCanAttachChildrenCallback(this);
        // The container also gets this fragment as its attach callback before the manager is built
        // around it.
        mMiniDetailsManager = MiniDetailsManager.createWithDynamicViews(
                (MiniDetailsContainer) miniDetailsContainer, sLayoutSpecs);

        // Setup Profiling
        application = (GalleryApplication) getActivity().getApplication();
        profiler = application.getProfiler();
        componentProfiler = new ComponentProfiler(profiler, PhotosList1D.class);

        // Cold sync progress is read from the app's private shared preferences, and this fragment
        // subscribes to it only between enter and leave.
        coldSyncState = new ColdSyncState(getActivity().getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE));
        sortOptionsLayout = this.getView().findViewById(R.id.SortOptions_Layout);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.sort_text_fade_in);

        mediaPlayerManager = application.getMediaPlayerManager();
        metadataModificationManager = application.getMetadataModificationManager();
        // A dedicated pool for timeline-year loading, used by the observer and the delayed reveal.
        executor = ThreadPoolExecutorFactory.createDefaultThreadPool("PhotosList1DThread");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        timelineStateHolder = new TimelineStateHolder();
        timelineView = (TimelineView) view.findViewById(R.id.timeline_carousel);
        // The timeline is set to scale items the same whether or not they or the window have
        // focus.
        timelineView.setKeepViews(false);
        timelineView.setIgnoreFocusForScale(true);
        timelineView.setIgnoreWindowFocusForScale(true);
        timelineView.setUnselectedItemScale(1.0f);

        timelineView.setTimelineStateHolder(timelineStateHolder);

        // Setup Namelines
        nameLineView = (NamelineView) view.findViewById(R.id.nameline_carousel);

        // Setup SpinnerText
        TextView spinnertext = (TextView) view.findViewById(R.id.loading_text);
        // The loading text is only set up if the layout has it, and it starts hidden.
        if (spinnertext != null) {
            spinnertext.setText(getString(R.string.loading_without_title));
            spinnertext.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Synchronized and lazy, so repeated entries reuse the same manager until
     * destroyTimelineViewManager clears it.
     */
    private synchronized void createTimelineViewManager(TimelineView timelineView, CarouselType carouselType) {
        if (timelineViewManager == null) {
            timelineViewManager = new TimelineViewManager(getActivity(), timelineView, timelineStateHolder, profiler, carouselType);
        }
    }

    /**
     * Listeners are removed before the field is nulled, because removeListener needs the same
     * manager reference that was added.
     */
    private synchronized void destroyTimelineViewManager() {
        if (timelineViewManager != null) {
            timelineViewManager.hideTimeline();
            final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
            cleanTimelineListeners(carouselAdapter);
            timelineViewManager = null;
        }
    }

    private synchronized void createNamelineViewManager(NamelineView namelineView) {
        if (namelineViewManager == null) {
            namelineViewManager = new NamelineViewManager(getActivity(), namelineView, profiler);
        }
    }

    /**
     * The nameline manager is only removed from the adapter when sort options are enabled,
     * matching the condition under which it was added.
     */
    private synchronized void destroyNamelineManager() {
        if (namelineViewManager != null) {
            namelineViewManager.hideNameline();
            final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
            if (carouselAdapter != null && carouselAdapter.isSortOptionsEnabled()) {
                synchronized (listenerLock) {
                    if (isListeningForNamelineUpdates) {
                        carouselAdapter.removeListener(namelineViewManager);
                        isListeningForNamelineUpdates = false;
                    }
                }
            }
            namelineViewManager = null;
        }
    }

    /**
     * Does nothing unless the timeline was attached. The controller removal is skipped if no
     * controller was ever taken from the adapter. The caller's lock, when held, is reentrant.
     */
    private void cleanTimelineListeners(PhotosCarouselAdapter<?, ?> photosCarouselAdapter) {
        // Detach the timeline view manager from the adapter and the timeline controller
        if (photosCarouselAdapter != null && photosCarouselAdapter.isTimelineEnabled()) {
            synchronized (listenerLock) {
                if (isListeningForTimelineUpdates) {
                    photosCarouselAdapter.removeListener(timelineViewManager);
                    if (timelineController != null) {
                        timelineController.removeListener(timelineViewManager);
                    }
                    isListeningForTimelineUpdates = false;
                }
            }
        }
    }

    @Override
    public final void onFragmentShow() {
        super.onFragmentShow();
        Navigator.hide(getActivity());
        // The timeline stays hidden while the fragment is only shown; it is revealed after
        // entering by the delayed runnable.
        if (timelineViewManager != null) {
            timelineViewManager.hideTimeline();
        }
        // Adds the mini details manager as an adapter listener; onFragmentHide removes it again.
        registerMiniDetailsManagerToAdapter();
    }

    @Override
    public final void onFragmentEntered() {
        super.onFragmentEntered();
        coldSyncState.registerColdSyncObserver(this);
        // Sort options start invisible and are faded in later, either by the delayed runnable or
        // by cold sync completion.
        sortOptionsLayout.setVisibility(View.INVISIBLE);
        timelineView.autoExpand(false);

        // Explicitly clearing both states before updating
        if (mMiniDetailsManager != null) {
            mMiniDetailsManager.clearMiniDetails();
            mMiniDetailsManager.setIsVisible(true);
        }

        final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
        // A missing adapter trips the debug assertion, and in other builds the method returns
        // before any listener wiring.
        DebugAssert.assertTrue(carouselAdapter != null);
        if (carouselAdapter == null) {
            return;
        }
        metadataModificationManager.setCurrentAdapter(carouselAdapter);

        if(carouselAdapter.getCarouselType() == CarouselType.VIDEO) {
            setEmptyContainerText(getString(R.string.adrive_gallery_firetv_empty_videos_carousel_title), "");
        } else {
            setEmptyContainerText("", "");
        }

        // Example: a count of 0 shows the empty container, and 12 items hide it.
        setEmptyContainerVisibility(carouselAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);

        // Registered before listeners and flags are set, so changes during the rest of entry still
        // reach the observer.
        registerCarouselDataSetObserver();
        if (cmsClient != null) {
            final CarouselType carouselType = carouselAdapter.getCarouselType();
            // Each carousel type adds its own container to the CMS client; videos and favorites do
            // so only when their feature flag is on.
            if (CarouselType.ALL.equals(carouselType)) {
                cmsClient.addContainerToCarousel(CMSContainer.ALL_PHOTOS);
            } else if (CarouselType.VIDEO.equals(carouselType)) {
                if (FeatureManager.isFeatureEnabled(ElizaFeatureName.ADD_VIDEOS_TO_RECENT)) {
                    cmsClient.addContainerToCarousel(CMSContainer.VIDEOS);
                }
            } else if (CarouselType.FAVORITES.equals(carouselType)) {
                if (FeatureManager.isFeatureEnabled(ElizaFeatureName.ADD_FAVORITES_TO_RECENT)) {
                    cmsClient.addContainerToCarousel(CMSContainer.FAVOURITE);
                }
            }
        }

        if (carouselAdapter.isTimelineEnabled()) {
            createTimelineViewManager(timelineView, carouselAdapter.getCarouselType());
            timelineView.setFocusable(false);
            // The controller is taken from the adapter on each entry, so cleanTimelineListeners
            // removes the manager from the controller it was added to.
            timelineController = carouselAdapter.getTimelineController();
            carouselAdapter.setTimelineViewManager(timelineViewManager);
            synchronized (listenerLock) {
                if (!isListeningForTimelineUpdates) {
                    carouselAdapter.addListener(timelineViewManager);
                    timelineController.addListener(timelineViewManager);
                    isListeningForTimelineUpdates = true;
                }
            }
        }

        // Namelines are only used for the folders carousel with sort options enabled.
        boolean shouldListenForNamelineUpdates = carouselAdapter.isSortOptionsEnabled() && carouselAdapter.getCarouselType() == CarouselType.FOLDERS;
        if (shouldListenForNamelineUpdates) {
            createNamelineViewManager(nameLineView);
            carouselAdapter.setNamelineViewManager(namelineViewManager);
            synchronized (listenerLock) {
                if (!isListeningForNamelineUpdates) {
                    carouselAdapter.addListener(namelineViewManager);
                    isListeningForNamelineUpdates = true;
                }
            }
        }

        // An empty adapter on entry marks the timeline for rebuild when items arrive; a non-empty
        // one clears any stale flag.
        shouldCreateNewTimeline.set(carouselAdapter.isEmpty());
        animateEntrance(miniDetailsContainer);

        if (carouselAdapter.isSortOptionsEnabled()) {
            carouselAdapter.setSortText();
            if (this.displayTimelineRunnable == null) {
                this.displayTimelineRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable is built once, so this first check reads the adapter
                        // captured on the first entry, while the inner check reads the current
                        // adapter.
                        if (carouselAdapter.isTimelineEnabled() && carouselAdapter.getCount() > 0) {
                            final PhotosCarouselAdapter<?, ?> carouselAdapter = getCarouselAdapter();
                            if (carouselAdapter != null && carouselAdapter.isTimelineEnabled() && carouselAdapter.getCount() > 0) {
                                if (timelineViewManager != null) {
                                    timelineViewManager.showTimeline(true);
                                    carouselAdapter.updateQuickNavState();
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            final List<TimelineYear> years = timelineController.getTimelineYears();

                                            if (!years.isEmpty()) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        final TimelineViewManager manager = timelineViewManager;
                                                        if (manager != null) {
                                                            manager.createOrUpdateTimeline(years);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Sort options fade in only after the first sync; before that,
                        // onColdSyncComplete shows them.
                        if (GalleryApplication.isFirstSyncCompleted()) {
                            if(carouselAdapter.isSortOptionsEnabled()) {
                                sortOptionsLayout.setVisibility(View.VISIBLE);
                                sortOptionsLayout.startAnimation(fadeInAnimation);
                            }
                        }
                    }
                };
            }
            // The reveal waits 500 ms after entering, and onFragmentHide cancels it if the
            // fragment is hidden sooner.
            this.handler.postDelayed(this.displayTimelineRunnable, 500);
        } else {
            this.sortOptionsLayout.setVisibility(View.GONE);
        }

        // The carousel takes focus before the timeline becomes focusable again; the timeline was
        // made unfocusable while its manager was attached.
        mCarousel.requestFocus();
        timelineView.setFocusable(true);
        timelineView.onEnter();
        transitionAnimationComplete();
        // Switches the adapter into its two-dimensional mode once the entry transition is
        // complete.
        carouselAdapter.setMode(CarouselAdapter1DMode.TWO_D);

        // Cache video URLs
        final PhotosCarouselAdapter<?, ?> carouselAdapter1 = getCarouselAdapter();
        if (carouselAdapter1 != null) {
            carouselAdapter1.cacheVideoURLs();
        }

        //Track favorites heart icon on entering the Favoriteslist
        if(getCarouselAdapter().getCarouselType() == CarouselType.FAVORITES) {
            final String entryPoint = application.getFavoritesHeartIcon();
            final Map<String, String> metadata = new HashMap<String, String>();
            metadata.put("tag", entryPoint);
            componentProfiler.trackEvent(MetricEvent.FavoritesEntered, metadata);
            application.getAmazonInsightsHelper().recordEvent(MetricEvent.FavoritesEntered, metadata);
        }
    }


    private synchronized void registerCarouselDataSetObserver() {
        if (!isObserverRegistered) {
            getCarouselAdapter().registerDataSetObserver(dataSetObserver);
            isObserverRegistered = true;
        }
    }

    private synchronized void unregisterCarouselDataSetObserver() {
        if (isObserverRegistered) {
            getCarouselAdapter().unregisterDataSetObserver(dataSetObserver);
            isObserverRegistered = false;
        }
    }

    final PhotosCarouselAdapter<?, ?> getCarouselAdapter() {
        // Returns null before the carousel exists, so callers check the result.
        return mCarousel != null ? (PhotosCarouselAdapter<?, ?>) mCarousel.getAdapter() : null;
    }

    @Override
    public final void onFragmentLeave() {
        // Cold sync callbacks are only wanted while entered; onFragmentEntered registers again.
        coldSyncState.unregisterColdSyncObserver(this);
        if (mMiniDetailsManager != null) {
            mMiniDetailsManager.clearMiniDetails();
            mMiniDetailsManager.setIsVisible(false);
        }
        sortOptionsLayout.setVisibility(View.GONE);

        // Shrink timeline if needed
        timelineView.autoExpand(false);
        animateTimeline = false;

        final View view = getView();
        view.animate()
                .alpha(0.0f)
                .setDuration(m1dTo2dTransitionDuration)
                .setInterpolator(mInterpolator)
                .withEndAction(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The parent's leave handling is deferred until the fade-out ends,
                                // so the view stays visible until it has faded.
                                PhotosList1D.super.onFragmentLeave();
                            }
                        }
                );

        if(mediaPlayerManager != null) {
            // Any player held for this carousel is discarded on leaving.
            mediaPlayerManager.discardPlayer();
        }
    }

    @Override
    public final String getFragmentId() {
        return getString(R.string.adrive_gallery_firetv_photo_1d);
    }

    @Override
    public final void onFragmentHide() {
        super.onFragmentHide();

        // Hiding undoes everything onFragmentEntered and onFragmentShow attached, so a later entry
        // can attach it all again without duplicates.
        destroyTimelineViewManager();
        destroyNamelineManager();
        unregisterCarouselDataSetObserver();
        handler.removeCallbacks(displayTimelineRunnable);

        PhotosCarouselAdapter<?, ?> photosCarouselAdapter = getCarouselAdapter();
        if (photosCarouselAdapter != null) {
            photosCarouselAdapter.hideLoadingText();
            if (mMiniDetailsManager != null) {
                PhotosCarouselAdapter<?, ?> photosAdapter = getCarouselAdapter();
                if (photosAdapter != null && mMiniDetailsManager != null) {
                    // This removes the mini details listener that
                    // registerMiniDetailsManagerToAdapter added when the fragment was shown.
                    photosAdapter.removeListener(mMiniDetailsManager);
                }
            }
        }
    }

    protected final void registerMiniDetailsManagerToAdapter() {
        PhotosCarouselAdapter<?, ?> photosAdapter = getCarouselAdapter();
        if (photosAdapter != null && mMiniDetailsManager != null) {
            photosAdapter.addListener(mMiniDetailsManager);
        }
    }

    @Override
    public final void onColdSyncComplete(boolean isSuccessful) {
        // A failed sync changes nothing. A successful one posts to the handler, because the views
        // must only be touched on its thread.
        if (isSuccessful) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PhotosCarouselAdapter<?, ?> photosCarouselAdapter = getCarouselAdapter();
                    if (photosCarouselAdapter != null) {
                        if(photosCarouselAdapter.isSortOptionsEnabled()) {
                            sortOptionsLayout.setVisibility(View.VISIBLE);
                            sortOptionsLayout.startAnimation(fadeInAnimation);
                        }

                        // Video URLs are cached again after sync, since the adapter may now hold
                        // items that were missing at entry.
                        photosCarouselAdapter.cacheVideoURLs();
                    }
                }
            });
        }
    }

    private enum MetricEvent {
        FavoritesEntered
    }
}
