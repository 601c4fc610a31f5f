/*
 * Shows one media item at a time in a pager on a TV screen, reacting to remote keys and to
 * broadcast next/previous controls. Each time the shown item changes, onViewUpdated records the
 * position and posts work to a background handler thread. That work drops preload requests far
 * from the current item and starts image downloads a few positions away, in the direction of
 * travel. Loads reported through setIsLoading are tracked in a set that drives a loading view
 * after a short delay on the main looper. onCreate sets up the overlays, receiver, tracker, thread
 * and event subscription, and onDestroy releases them.
 */
package com.amazon.bueller.photos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.messaging.FavoriteSelectedEvent;
import com.amazon.bueller.photos.view.SingleViewMenuOverlayView;
import com.amazon.gallery.foundation.utils.SearchResultChangedTracker;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.glide.GlideUtils;
import com.amazon.gallery.framework.glide.SingleViewImagePreloader;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.kindle.util.VoiceIntentBuilder;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.menu.TvSelectionActionMenu;
import com.amazon.gallery.framework.ui.singleview.TvSingleViewPager;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction;
import com.amazon.gallery.thor.app.ui.menu.MediaItemTvMenu;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.view.SingleViewInfoOverlayView;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

public class TvSingleViewActivity extends TvBaseSingleViewActivity
        implements TvSelectionActionMenu.SelectionActionInvocationListener<MediaItem>, ContextualSlideshowHandler, LoadingViewIndicatorHost {

    public static final String TAG = TvSingleViewActivity.class.getName();
    /**
     * Delays in milliseconds for the visibility refresh posted by setIsLoading. Showing waits 500
     * ms so short loads never flash the view, and hiding waits only 100 ms.
     */
    private static final int LOAD_VIEW_SHOW_DELAY = 500;
    private static final int LOAD_VIEW_HIDE_DELAY = 100;

    @Inject public TvActionFactory tvActionFactory;
    @Inject public SingleViewInfoOverlayView singleViewInfoOverlayView;

    /**
     * Subscription to FavoriteSelectedEvent created in onCreate and disposed in onDestroy.
     */
    public PausableDisposableObserver<FavoriteSelectedEvent> favoriteSelectedEventObserver;

    public SingleViewMenuOverlayView singleViewMenuOverlayView;
    public SearchResultChangedTracker searchResultChangedTracker;

    public Handler loadingViewVisibilityHandler;
    /**
     * Keys of loads still running; the loading view is visible only while this set is non-empty.
     * Because it is a set, adding the same key twice is undone by a single removal.
     */
    public Set<String> loadsInProgress;
    public View loadingView;

    /**
     * Integer.MIN_VALUE marks that no preload has run yet, which makes preloadImages fetch in both
     * directions.
     */
    public int prevPosition = Integer.MIN_VALUE;
    /**
     * Written by onViewUpdated and read by preloadAdjacentImagesRunnable on the background thread.
     */
    public int currPosition = Integer.MIN_VALUE;
    /**
     * Filled with the display size in onCreate, so preloaded images are requested at full-screen
     * size.
     */
    public int preloadImageWidth;
    public int preloadImageHeight;

    public Handler handler;
    /**
     * Runs the preload work off the UI thread; it is started in onCreate and quit in onDestroy.
     */
    public final HandlerThread handlerThread = new HandlerThread(String.format("%sHandlerThread",
            TvSingleViewActivity.class.getSimpleName()));
    public SingleViewImagePreloader imageLoader;
    /**
     * Pending preload requests keyed by adapter position. The key check stops the same position
     * from being requested twice while its request is still held.
     */
    public final HashMap<Integer, FutureTarget<File>> preloadingRequests = new HashMap<>();

    public ViewContext viewContext;

    @Override
    public void injectThis(TvActivityComponent tvActivityComponent) {
        tvActivityComponent.inject(this);
    }

    @Override
    public ViewContext getViewContext() {
        return viewContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        singleViewMenuOverlayView = new SingleViewMenuOverlayView(this);
        singleViewMenuOverlayView.attach((ViewGroup) findViewById(R.id.menu_overlay_container));

        ViewGroup singleViewInfoOverlayContainer = (ViewGroup) findViewById(R.id.info_overlay_container);
        singleViewInfoOverlayView.attach(singleViewInfoOverlayContainer);

        // Derives this screen's view context from the source context in the launching intent.
        setViewContext(getIntent());

        // Must be paired with the unregisterReceiver call in onDestroy.
        registerReceiver(controlActionReceiver, new IntentFilter("com.amazon.bueller.photos.CONTROL_ACTION"));

        searchResultChangedTracker = new SearchResultChangedTracker(new SearchResultChangedTracker.ContentChangedListener() {
            @Override
            public void onContentChanged() {
                // Content is reloaded on search result changes only when the intent shows filtered
                // content.
                if (!IntentUtil.isFilteredContentIntent(getIntent())) {
                    return;
                }
                singleContentView.loadContent();
            }
        });

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        imageLoader = new SingleViewImagePreloader();

        // set action factory for pager
        if (pager != null && pager instanceof TvSingleViewPager) {
            ((TvSingleViewPager) pager).setTvActionFactory(tvActionFactory);
        }

        // loading view state
        loadingView = findViewById(R.id.loading_view);
        // Uses the main looper so updateLoadingViewVisibility can touch the view directly.
        loadingViewVisibilityHandler = new Handler(Looper.getMainLooper());
        loadsInProgress = new HashSet<>();

        // initialize preload image size
        Point viewSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(viewSize);
        preloadImageWidth = viewSize.x;
        preloadImageHeight = viewSize.y;

        // Routes FavoriteSelectedEvent from the global bus to onFavoriteSelectedEvent.
        favoriteSelectedEventObserver = PausableDisposableObserver.newIfDisposed(
                favoriteSelectedEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(FavoriteSelectedEvent.class, this::onFavoriteSelectedEvent));
    }

    @Override
    public void onDestroy() {
        if (singleViewInfoOverlayView != null) {
            singleViewInfoOverlayView.destroy();
        }

        if (singleViewMenuOverlayView != null) {
            singleViewMenuOverlayView.destroy();
        }

        unregisterReceiver(controlActionReceiver);
        searchResultChangedTracker.destroy();
        // Quitting the looper drops any preload runnable still queued on it.
        handlerThread.quit();

        favoriteSelectedEventObserver.dispose();

        // The base class is torn down last, after this class's own resources are released.
        super.onDestroy();
    }

    /**
     * Left and right are handled on key-up. Enter, center and play/pause start a slideshow from
     * the current photo. Menu opens the context menu. Any other key goes to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // While the content view is still preloading, the move is queued and a preload
                // indicator is shown; the move is applied after the full load.
                if (singleContentView.getPreloadConfig().isPreloading()) {
                    setPreloadStateVisibility(true);

                    SingleContentView.QueuedPageNavigation navigation = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            ? SingleContentView.QueuedPageNavigation.Left : SingleContentView.QueuedPageNavigation.Right;
                    singleContentView.queueFullLoadNavigation(navigation);
                }
                if (singleViewMenuOverlayView != null) {
                    singleViewMenuOverlayView.setFadeAction();
                }
                // Consumed even when nothing was queued, so these keys never reach the base class.
                return true;
            }
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                MediaItem mediaItem = getCurrentMediaItem();
                // Returning false leaves the event unconsumed when there is no current item or the
                // item is a video.
                if (mediaItem == null || MediaType.VIDEO == mediaItem.getType()) {
                    return false;
                }
                ViewContext viewContext = (ViewContext) getIntent().getSerializableExtra("source_view_context");
                if (viewContext != null) {
                    Bundle extras = new Bundle();
                    // The intent's slideshow_position is an offset added to the local position.
                    // For example, currPosition 3 with offset 10 starts the slideshow at item 13;
                    // a missing offset counts as 0.
                    int slideshowAdjustedIndex = currPosition + getIntent().getIntExtra("slideshow_position", 0);
                    extras.putInt("item_position", slideshowAdjustedIndex);
                    extras.putSerializable("source_view_context", viewContext);
                    final Tag tag = (Tag) getIntent().getSerializableExtra("mediaTag");
                    if (tag != null) {
                        extras.putSerializable("mediaTag", tag);
                    }
                    addFilterModeExtrasIfNeeded(extras);
                    extras.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
                    TvSlideshowActionHelper.startSlideshow(tvActionFactory, extras);
                    return true;
                }

                // Without a source view context, the key falls through to the base class.
                break;
            }
            case KeyEvent.KEYCODE_MENU:
                if (contextMenu != null && !contextMenu.isVisible()) {
                    MediaItem item = getCurrentMediaItem();
                    if (item != null) {
                        ((MediaItemTvMenu) contextMenu).show(item);
                        if (singleViewMenuOverlayView != null) {
                            singleViewMenuOverlayView.hide();
                        }
                    }
                }
                // Consumed even when the menu was already showing or no item exists.
                return true;
            default:
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Copies the filter and its related search context, view type and sort into extras, but only
     * when the intent carries a filter.
     */
    public void addFilterModeExtrasIfNeeded(Bundle extras) {
        SearchConfiguration searchConfiguration = getIntent().getParcelableExtra("filter");
        if (searchConfiguration != null) {
            extras.putParcelable("filter", searchConfiguration);
            extras.putSerializable("searchContext", getIntent().getSerializableExtra("searchContext"));
            extras.putSerializable("searchViewType", getIntent().getSerializableExtra("searchViewType"));
            extras.putSerializable("sort", getIntent().getSerializableExtra("sort"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right key-downs are consumed here so they never reach the base class; only the
        // overlay fade is triggered, and the rest happens in onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (singleViewMenuOverlayView != null) {
                    singleViewMenuOverlayView.setFadeAction();
                }
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onSelectionActionInvoked(final SelectionAction selectionAction, Bundle extra) {
        // Only StartSlideshowAction is acted on, and any other action leaves extra untouched. The
        // bundle receives every intent extra first, so the later puts override copied values.
        if (selectionAction instanceof StartSlideshowAction) {
            extra.putAll(getIntent().getExtras());
            // Uses the position stored in currentItem, which onViewUpdated only commits after
            // preloading has finished.
            int slideshowAdjustedIndex = currentItem.getPosition() + getIntent().getIntExtra("slideshow_position", 0);
            extra.putInt("item_position", slideshowAdjustedIndex);
            ViewContext viewContext = (ViewContext) getIntent().getSerializableExtra("source_view_context");
            if (viewContext != null) {
                if (viewContext.isVideoContext()) {
                    extra.putString("mediaType", MediaType.VIDEO.toString());
                } else if (viewContext.isThisDayContext()) {
                    extra.putBoolean("thisDayLoadAllPhotos", true);
                }
            }
            // Copied even when absent, in which case the bundle gets a null mediaTag.
            extra.putSerializable("mediaTag", getIntent().getSerializableExtra("mediaTag"));
            // The filter may come from the intent extras copied above.
            SearchConfiguration searchConfig = extra.getParcelable("filter");
            if (searchConfig != null) {
                extra.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
            }
        }
    }

    /**
     * The context menu is not refreshed when the screen was opened from the favorites view.
     * Otherwise the refresh is posted to the UI thread, since the event may arrive on another
     * thread.
     */
    public final void onFavoriteSelectedEvent(final FavoriteSelectedEvent event) {
        ViewContext viewContext = (ViewContext) getIntent().getSerializableExtra("source_view_context");
        if (viewContext != null && viewContext == ViewContext.YOUR_FAVORITES) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contextMenu.refresh();
            }
        });
    }

    @Override
    public void onViewUpdated(MediaItem mediaItem, int index) {
        // Recorded even during preloading so the next preload run sees the newest position.
        currPosition = index;
        if (!singleContentView.getPreloadConfig().isPreloading()) {
            currentItem.set(mediaItem, index);
            setPreloadStateVisibility(false);

            // Removing before posting collapses several quick changes into one preload run.
            handler.removeCallbacks(preloadAdjacentImagesRunnable);
            handler.post(preloadAdjacentImagesRunnable);
        }

        if (singleViewInfoOverlayView != null) {
            singleViewInfoOverlayView.changeItem(mediaItem);
        }

        if (singleViewMenuOverlayView != null) {
            singleViewMenuOverlayView.changeItem(mediaItem);
        }

        // A menu that is already open is re-shown for the new item so its actions match it.
        if (contextMenu != null && contextMenu.isVisible()) {
            ((MediaItemTvMenu) contextMenu).show(mediaItem);
            contextMenu.refresh();
        }
    }

    @Override
    public MediaItemTvMenu createContextMenu() {
        MediaItemTvMenu tvSingleViewMenu = new MediaItemTvMenu(this, R.id.tv_single_view_menu);
        tvSingleViewMenu.setSelectionActionInvocationListener(this);
        return tvSingleViewMenu;
    }

    public final void setPreloadStateVisibility(final boolean visible) {
        // Looked up on every call and skipped if the layout has no such view.
        final View v = findViewById(R.id.preloadLoadingState);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Steps the pager one item forward or back on a control broadcast, staying within the
     * adapter's range.
     */
    public final BroadcastReceiver controlActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pager != null && pager.getAdapter() != null) {
                int currentIndex = pager.getCurrentItem();

                String controlId = intent.getStringExtra("com.amazon.bueller.photos.CONTROL_ID");
                try {
                    // An unknown control name makes valueOf throw IllegalArgumentException, which
                    // is logged below.
                    VoiceIntentBuilder.GalleryControl control = VoiceIntentBuilder.GalleryControl.valueOf(controlId);
                    switch (control) {
                        case NEXT:
                            // With 5 items at index 4, NEXT does nothing because 4 is not below 5
                            // - 1.
                            if (currentIndex < pager.getAdapter().getCount() - 1) {
                                pager.setCurrentItem(currentIndex + 1);
                            }
                            break;
                        case PREVIOUS:
                            if (currentIndex > 0) {
                                pager.setCurrentItem(currentIndex - 1);
                            }
                            break;
                        default:
                    }
                } catch (IllegalArgumentException ex) {
                    GLogger.e(TAG, String.format("Unrecognized gallery control ID: %s", controlId), ex);
                }
            }
        }
    };

    /**
     * Sets the activity's viewContext based on the source view context in the intent
     */
    public final void setViewContext(Intent intent) {
        ViewContext intentViewContext = (ViewContext) intent.getSerializableExtra("source_view_context");

        if (intentViewContext == null) {
            // A missing source context and any unlisted one both map to DEFAULT.
            viewContext = ViewContext.DEFAULT;
        } else {
            switch (intentViewContext) {
                case YOUR_PHOTOS:
                case YOUR_VIDEO:
                case YOUR_FAVORITES:
                case THIS_DAY_YOURS:
                    viewContext = ViewContext.YOUR_SINGLE_VIEW;
                    break;
                case FAMILY_VAULT:
                    viewContext = ViewContext.FAMILY_SINGLE_VIEW;
                    break;
                case ALBUMS_VIEW:
                    viewContext = ViewContext.ALBUMS_SINGLE_VIEW;
                    break;
                case FOLDERS_VIEW:
                    viewContext = ViewContext.FOLDERS_SINGLE_VIEW;
                    break;
                case SEARCH:
                    viewContext = ViewContext.SEARCH_SINGLE_VIEW;
                    break;
                case PLACES_DETAIL:
                    viewContext = ViewContext.PLACES_SINGLE_VIEW;
                    break;
                case FACES_DETAIL:
                    viewContext = ViewContext.FACES_SINGLE_VIEW;
                    break;
                case DEEP_LINK:
                    viewContext = ViewContext.DEEP_LINK_SINGLE_VIEW;
                    break;
                case GROUP_VIEW_PHOTOS:
                    viewContext = ViewContext.GROUP_PHOTO_SINGLE_VIEW;
                    break;
                default:
                    viewContext = ViewContext.DEFAULT;
            }
        }
    }

    @Override
    public int getActivityLayoutResId() {
        return R.layout.tv_single_activity_layout;
    }

    @Override
    public boolean contextualSlideshowIsValid() {
        // Contextual slideshows are accepted for every item shown here.
        return true;
    }

    @Override
    public void startContextualSlideshow() {
        final StartTvSlideshowAction startSlideshowAction = tvActionFactory.createAction(StartTvSlideshowAction.class);
        final Bundle invocationData = new Bundle();
        // Lets onSelectionActionInvoked fill the bundle. If it stays empty, the action runs
        // without invocation data.
        onSelectionActionInvoked(startSlideshowAction, invocationData);
        if (invocationData.isEmpty()) {
            startSlideshowAction.execute(null);
        } else {
            startSlideshowAction.execute(null, invocationData);
        }
    }

    /**
     * Starts downloads for items two to four positions away and records current in prevPosition.
     * After the first run, only the direction of travel is fetched. For example, moving from 10 to
     * 11 requests 13, 14 and 15, while moving from 12 to 11 requests 9, 8 and 7. Calling twice for
     * the same position does nothing.
     */
    public final void preloadImages(int current) {

        if (prevPosition == current) {
            // we've already preloaded this set
            return;
        }

        // pre-load the items two to four positions away in both directions
        for (int i = 2; i < 5; i++) {

            if (!preloadingRequests.containsKey(current + i)) {
                // Forward items are fetched on the first run or when moving forward, as long as
                // the position is inside the adapter's count.
                if (prevPosition == Integer.MIN_VALUE || prevPosition < current) {
                    if (adapter.getCount() > (current + i)) {
                        MediaItem mediaItem = adapter.getMediaItem(current + i);
                        if (mediaItem != null) {
                            preloadingRequests.put(current + i,
                                    imageLoader.downloadImageAsync(this, mediaItem, preloadImageWidth, preloadImageHeight));
                        }
                    }
                }
            }

            if (!preloadingRequests.containsKey(current - i)) {
                // Backward items are fetched on the first run or when not moving forward, as long
                // as the position is not below 0.
                if (prevPosition == Integer.MIN_VALUE || prevPosition >= current) {
                    if (current - i >= 0) {
                        MediaItem mediaItem = adapter.getMediaItem(current - i);
                        if (mediaItem != null) {
                            preloadingRequests.put(current - i,
                                    imageLoader.downloadImageAsync(this, mediaItem, preloadImageWidth, preloadImageHeight));
                        }
                    }
                }
            }
        }
        prevPosition = current;
    }

    /**
     * Clears requests more than five positions away. For example, at position 20, keys below 15 or
     * above 25 are removed and cleared, and keys 15 to 25 are kept.
     */
    public final void cancelRedundantPreloadingRequests(int current) {
        // Iterates over a copy of the keys so removing from the map does not break the iteration.
        Iterator<Integer> requestKeys = new HashSet<>(preloadingRequests.keySet()).iterator();
        while (requestKeys.hasNext()) {
            Integer key = requestKeys.next();
            if (key < current -5 || key > current + 5) {
                FutureTarget<File> request = preloadingRequests.remove(key);
                GlideUtils.safeClear(this, request);
            }
        }
    }

    public Runnable preloadAdjacentImagesRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the position once so the cancel and preload steps both use the same value.
            int currentPosition = currPosition;
            cancelRedundantPreloadingRequests(currentPosition);
            preloadImages(currentPosition);
        }
    };

    /**
     * Updates the in-progress set and schedules a visibility refresh that reads the set when it
     * runs. A load that starts and ends within 500 ms leaves the set empty by the time the show
     * refresh runs, so the view stays hidden.
     */
    @Override
    public void setIsLoading(boolean isLoading, String key) {
        if (!isLoading) {
            loadsInProgress.remove(key);
        } else {
            loadsInProgress.add(key);
        }
        loadingViewVisibilityHandler.postDelayed(updateLoadingViewVisibility, isLoading ? LOAD_VIEW_SHOW_DELAY : LOAD_VIEW_HIDE_DELAY);
    }

    public final Runnable updateLoadingViewVisibility = new Runnable() {
        @Override
        public void run() {
            // Visible exactly when at least one load key is still recorded.
            loadingView.setVisibility(loadsInProgress.size() > 0 ? View.VISIBLE : View.GONE);
        }
    };
}
