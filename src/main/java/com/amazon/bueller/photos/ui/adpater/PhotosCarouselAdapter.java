/*
 * Adapts cursors from Android loaders into items for the 1D photo and video carousels, and
 * coordinates the timeline and nameline quick navigation beside them. onCreateLoader builds a
 * loader for the carousel type and records the sort order and filter it used.
 * refreshLoaderIfNeeded later compares those against the managers' current values and calls
 * refreshLoader, which restarts the loader and updates quick navigation and the sort labels. Each
 * loaded cursor reaches updateData through onLoadFinished; updateData skips identical data by
 * DataKey hash, resets the timeline on a background thread and drains postUpdateQueue. Subclasses
 * supply item binding, the data key, the content id and the timeline query.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.TimelineCursorModel;
import com.amazon.bueller.photos.metadata.TimelineCursorQueryImpl;
import com.amazon.bueller.photos.metrics.PhotoViewMetrics;
import com.amazon.bueller.photos.nameline.NamelineViewManager;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.timeline.controller.TimelineController;
import com.amazon.bueller.photos.timeline.ui.TimelineViewManager;
import com.amazon.bueller.photos.ui.DrawListener;
import com.amazon.bueller.photos.ui.view.ObservedDecoratedCoverView;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.bueller.photos.util.LoaderUtil;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.CoverItemProvider;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.view.FontableTextView;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

/**
 * This class acts as a base adapter for the 1D carousels in the app. It creates the
 * loaders for the carousel's content and manages the timeline and nameline quick
 * navigation.
 */
public abstract class PhotosCarouselAdapter<Identifier, DataType extends CoverItemProvider<Identifier>>
    extends ElizaPhotosCarouselAdapter<Identifier, DataType>
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Denotes the state of quick navigation
     */
    protected enum QuickNavState {
        /**
         * Quick navigation is using the timeline
         */
        TIMELINE,

        /**
         * Quick navigation is using the nameline
         */
        NAMELINE;
    }

    /**
     * The Log TAG
     */
    private static final String TAG = PhotosCarouselAdapter.class.getName();

    /**
     * May be null depending on if we wish to show the timeline
     */
    protected TimelineController timelineController = null;

    /**
     * The CarouselType defining what type of data should be loaded
     */
    protected final CarouselType carouselType;

    /**
     * The URL Cache which all implementations may use
     */
    protected final VideoUrlCache videoUrlCache;

    /**
     * Keeps track of the currently pre-fetched videos
     */
    private LinkedHashSet<ObjectID> videoPrefetchList = new LinkedHashSet<ObjectID>(10);

    /**
     * Chooses which quick navigation is shown. updateQuickNavState sets it, and only a FOLDERS
     * carousel sorted by NAME_ASCENDING selects NAMELINE. onDataSetChanged reads it to decide
     * whether to rebuild the nameline.
     */
    protected QuickNavState currentQuickNavState = QuickNavState.TIMELINE;

    /**
     * Determines whether the sort and filter buttons appears or not
     */
    private boolean enableSortOptions = false;

    /**
     * Looked up lazily by PostFilterUpdate on its first run and kept afterwards; it stays null if
     * the activity has no view with that id, and then the message is never shown.
     */
    private FontableTextView filterMessage;

    /**
     * Shows and hides the timeline
     */
    private TimelineViewManager timelineViewManager = null;

    /**
     * Contains nameline functionality
     */
    private NamelineViewManager namelineViewManager = null;

    /**
     * Source of the current sort order for each carousel type; read when loaders are created, when
     * deciding whether to refresh, and when setting the sort label text.
     */
    protected final PhotosSortOrderManager sortOrderManager;

    /**
     * Holds the latest cursor delivered by onLoadFinished while canLoad is false, instead of
     * applying it; cleared in onLoaderReset.
     */
    private Cursor savedCursor;

    /**
     * Gates onLoadFinished: while true, each delivered cursor goes straight to updateData.
     * onLoaderReset sets it back to true.
     */
    private boolean canLoad = true;

    /**
     * Builds the CursorLoader for each carousel type in onCreateLoader.
     */
    protected ContentLoaderFactory contentLoaderFactory;

    /**
     * Holds the current filter for each carousel type; compared with lastFilterOption to detect
     * filter changes.
     */
    protected final FilterManager filterManager;

    /**
     * A queue of runnables to run after the adapters data has updated
     */
    protected Queue<Runnable> postUpdateQueue = new LinkedList<Runnable>();

    /**
     * Sort order used by the most recently created loader, recorded in onCreateLoader. It is null
     * until a loader exists, which makes refreshLoaderIfNeeded return early.
     */
    private SortOrder lastSortOrder = null;

    /**
     * Filter used by the most recently created loader; compared by identity with the current
     * filter to decide whether filterChanged should run.
     */
    private FilterManager.FilterOptions lastFilterOption = null;

    /**
     * Key of the data currently shown; updateData compares its hash with the key of an incoming
     * cursor to skip redundant updates. It starts as the key the subclass builds for a null
     * cursor.
     */
    private DataKey dataKey = this.generateDataKey(null);

    /**
     * Row type label found by setSortText; only assigned when sort options are enabled.
     */
    protected TextView contentType;

    /**
     * Handler given to the constructor; runOnUIThread posts work to its thread.
     */
    private final Handler handler;

    /**
     * Marked for injection and also assigned from the constructor argument.
     */
    @Inject
    protected RetailDemoIdentifier retailDemoIdentifier;

    /**
     * Profiler handed to the PhotoViewMetrics built in the constructor.
     */
    protected Profiler profiler;

    /**
     * Created only when the timeline is enabled and the subclass returns a timeline query; wraps
     * the application's content cursor factory for the TimelineController.
     */
    protected TimelineCursorModel timelineCursorModel;

    /**
     * Applied only when getView creates a new cover view, so views made before setDrawListener
     * keep the earlier listener.
     */
    private DrawListener drawListener;

    /**
     * Times 1D viewing under the page name that matches the carousel type; chosen in the
     * constructor's switch.
     */
    private PhotoViewMetrics photoViewMetrics;

    /**
     * Stores the collaborators, picks the metrics page name from the carousel type and, when the
     * timeline is enabled, creates the timeline model and controller. The timeline branch requires
     * the context to be an Activity whose application is a GalleryApplication.
     */
    public PhotosCarouselAdapter(Context context, ContentLoaderFactory factory,
            ImageManager manager, int coverWidth, int coverHeight,
            PriorityOrderTaskProcessor processor, Handler handler,
            final CarouselType type, VideoUrlCache videoUrlCache,
            PhotosSortOrderManager sortOrderManager, FilterManager filterManager, boolean isTimelineEnabled,
            boolean enableSortOptions, RetailDemoIdentifier retailDemoIdentifier, Profiler profiler) {
        super(context, manager, coverWidth, coverHeight, processor, handler);
        this.contentLoaderFactory = factory;
        this.handler = handler;
        this.carouselType = type;
        this.videoUrlCache = videoUrlCache;
        this.sortOrderManager = sortOrderManager;
        this.filterManager = filterManager;
        this.retailDemoIdentifier = retailDemoIdentifier;
        this.enableSortOptions = enableSortOptions;
        this.profiler = profiler;

        // Each carousel type gets its own page name under the shared 1D list tag, so view metrics
        // are reported per page.
        switch (carouselType) {
            case ALL:
                photoViewMetrics = new PhotoViewMetrics(profiler,
                        PhotoViewMetrics.AllPageName,
                        PhotoViewMetrics.OneDListTagName);
                break;
            case FAVORITES:
                photoViewMetrics = new PhotoViewMetrics(profiler,
                        PhotoViewMetrics.FavoritesPageName,
                        PhotoViewMetrics.OneDListTagName);
                break;
            case VIDEO:
                photoViewMetrics = new PhotoViewMetrics(profiler,
                        PhotoViewMetrics.VideosPageName,
                        PhotoViewMetrics.OneDListTagName);
                break;
            case INSIDE_ALBUM:
                photoViewMetrics = new PhotoViewMetrics(profiler,
                        PhotoViewMetrics.InsideAlbumPageName,
                        PhotoViewMetrics.OneDListTagName);
                break;
            case FOLDERS:
                photoViewMetrics = new PhotoViewMetrics(profiler,
                        PhotoViewMetrics.AlbumsPageName,
                        PhotoViewMetrics.OneDListTagName);
                break;
        }

        // If we don't want the timeline now or ever make sure that we don't have a timeline set
        if (isTimelineEnabled) {
            // A null query from the subclass leaves timelineController null, which is how
            // isTimelineEnabled reports the timeline as off even when the flag was true.
            final TimelineCursorQueryImpl query = createTimelineQuery();
            if (query != null) {
                // Casts the context to Activity to reach the application-wide content cursor
                // factory.
                final GalleryApplication app = (GalleryApplication) ((Activity) PhotosCarouselAdapter.this.context)
                    .getApplication();
                this.timelineCursorModel = new TimelineCursorModel(app
                        .getContentCursorFactory());
                this.timelineController = new TimelineController(timelineCursorModel, query);
            }
        }
    }

    /**
     * @return the type of media used
     */
    public final CarouselType getCarouselType() {
        return carouselType;
    }

    /**
     * set the view helper to help in interacting with the timeline
     *
     * @param timelineViewManager the timeline view helper for the activity
     *
     * Modifies {@link PhotosCarouselAdapter#timelineViewManager}
     */
    public final void setTimelineViewManager(TimelineViewManager timelineViewManager) {
        this.timelineViewManager = timelineViewManager;
    }

    /**
     * set the nameline view manager
     *
     * @param namelineViewManager the nameline view manager for this activity
     *
     * Modifies {@link PhotosCarouselAdapter#namelineViewManager}
     */
    public final void setNamelineViewManager(NamelineViewManager namelineViewManager) {
        this.namelineViewManager = namelineViewManager;
    }

    /**
     * @return true if the timeline is enabled
     */
    public final boolean isTimelineEnabled() {
        // The timeline counts as enabled exactly when the constructor created a controller;
        // nothing here assigns timelineController afterwards.
        return (timelineController != null);
    }

    /**
     * @return true if the timeline is enabled and known to be visible
     */
    public final boolean isTimelineVisible() {
        return isTimelineEnabled() && timelineViewManager != null
                && timelineViewManager.isTimelineVisible();
    }

    /**
     * @return true for list that provide the sort and filter options
     */
    public final boolean isSortOptionsEnabled() {
        return enableSortOptions;
    }

    /**
     * @return true if nameline is enabled for this adapter
     */
    public final boolean isNamelineEnabled() {
        return (namelineViewManager != null);
    }

    /**
     * @return true if it is known that nameline is visible
     */
    public final boolean isNamelineVisible() {
        // Reads the nameline view's visibility directly, so INVISIBLE and GONE both count as not
        // visible.
        return isNamelineEnabled()
            && (namelineViewManager.namelineView.getVisibility() == View.VISIBLE);
    }

    /**
     * @return the TimelineController if it was set
     */
    public final TimelineController getTimelineController() {
        return timelineController;
    }

    /**
     * This will run the runnable on the handler's thread which was passed into the constructor.
     *
     * @param r a runnable that will be run on the handler passed in
     */
    protected final void runOnUIThread(Runnable r) {
        // Posts rather than runs, so r executes later on the handler's thread even when called
        // from that same thread.
        this.handler.post(r);
    }

    /**
     * Update the data with a cursor.
     *
     * @param cursor the cursor containing all the data for this carousel
     * @return true if we indeed updated the cursor
     *
     * Modifies {@link PhotosCarouselAdapter#cursor} if there is new data
     * Modifies {@link PhotosCarouselAdapter#timelineController} if the timeline queries need to be reset
     */
    public synchronized boolean updateData(Cursor cursor) {
        // Replacing is the default; only the same cursor object with an equal key hash is skipped.
        // Example: the same cursor instance redelivered with hash 42 both times is skipped, while
        // a different cursor with hash 42 still replaces the data.
        boolean shouldReplaceData = true;
        final DataKey newKey = this.generateDataKey(cursor);
        if (dataKey != null
            && (dataKey.getHash() == newKey.getHash() && this.cursor == cursor)) {
            shouldReplaceData = false;
        }

        GLogger.i(TAG, "should replace data is %s and from class %s", shouldReplaceData,
                this.getClass());

        if (shouldReplaceData) {
            this.dataKey = newKey;
            this.update(cursor);

            // Runs the timeline reset off the calling thread. Because resetTimeline is
            // synchronized on the adapter, it cannot start until this synchronized method returns.
            if (isTimelineEnabled()) {
                // Any time we are updating the cursor for 1D (when the filter changes for example)
                // we want to reset the timeline as well.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected final Void doInBackground(Void[] params) {
                        PhotosCarouselAdapter.this.resetTimeline();
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Run any runnables needed to be run after the data has updated
        Runnable r;
        // Queued runnables run on every call, whether or not the data was replaced, and the queue
        // is emptied so each runs once. They run on the caller's thread while the adapter lock is
        // held.
        while ((r = postUpdateQueue.poll()) != null) {
            r.run();
        }

        return shouldReplaceData;
    }

    /**
     * Reset the TimelineController. Should be run on a background thread
     */
    public final synchronized void resetTimeline() {
        // Dereferences timelineController without a check, so it must only be called when
        // isTimelineEnabled is true, as updateData does. A fresh query is requested from the
        // subclass on each reset.
        timelineController.updateTimelineIfNeeded(createTimelineQuery());
    }

    @Override
    public final Rect getViewPadding(int direction, int maxSize) {
        // Padding comes from the first carousel's context when one is attached; otherwise the
        // superclass default is used.
        final CarouselView<?> carousel = getFirstCarousel();
        if (carousel != null) {
            return DecoratedCoverView.getViewPadding(carousel.getContext(), direction, maxSize);
        }
        return super.getViewPadding(direction, maxSize);
    }

    /**
     * Starts the 1D view metric when an item is selected in the shown, entered and focused carousel.
     */
    @Override
    public void onCarouselItemSelected(CarouselView<?> c, View selectedView, int position) {
        super.onCarouselItemSelected(c, selectedView, position);

        // Starts the metric only for the carousel the user is actually in; selections in hidden,
        // unentered or unfocused carousels are ignored.
        if (c.isShown() && c.isEntered() && c.isFocused()) {
            photoViewMetrics.start1DViewMetric();
        }
    }

    /**
     * Empty hook that subclasses can override to react when a long scroll lands on an item.
     */
    public void onLandedFromLongScroll(CarouselView<?> c, View selectedView, int position) {
    }

    public final void onStartLongScroll() {
        // A long scroll cancels the pending 1D view timer, so items passed during the scroll are
        // not timed as views.
        photoViewMetrics.cancel1DViewMetricTimer();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already an ObservedDecoratedCoverView; any other view
        // type is discarded and a new one is built.
        ObservedDecoratedCoverView view =
            (convertView instanceof ObservedDecoratedCoverView) ? (ObservedDecoratedCoverView) convertView
                : null;
        if (view == null) {
            // The parent must be a CarouselView, since the cover size comes from its content size.
            final CarouselView carousel = (CarouselView) parent;

            final float size = carousel.getContentSize();
            view = new ObservedDecoratedCoverView(context, imageManager,
                (DataType) getItem(position), null);
            // The content size is truncated to int for both width and height, so covers are
            // square; a size of 180.7 gives a 180 by 180 cover.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) size, (int) size));
            view.setScaleType(DecoratedCoverView.ScaleType.CENTER_CROP);
            view.setDrawListener(drawListener);
        }

        // New and recycled views are both bound through the subclass's updateItem, so binding
        // logic lives in one place.
        updateItem(view, position);
        return view;
    }

    @Override
    public final void onCarouselItemUpdate(CarouselView<?> c, View view, int position) {
        super.onCarouselItemUpdate(c, view, position);
        // Rebinding on update keeps a displayed cover in step with the data at its position.
        updateItem(view, position);
    }

    /**
     * Add's a video to the current pre-fetch list of videos if it's not there already
     *
     * @param video the video to add
     *
     * Modifies {@link PhotosCarouselAdapter#videoPrefetchList} only if needed
     */
    protected final synchronized void addVideoForPrefetch(ObjectID video) {
        // Caps the list at ten entries; once it is full, further videos are dropped until
        // clearVideoForPrefetch runs. The set keeps insertion order, so the first ten distinct
        // videos added are the ones prefetched.
        if (videoPrefetchList.size() < 10 && videoPrefetchList.contains(video) == false) {
            videoPrefetchList.add(video);
        }
    }

    /**
     * Clears the cache of all videos to the current pre-fetch list of videos
     *
     * Clears the videoPrefetchList
     */
    protected final synchronized void clearVideoForPrefetch() {
        videoPrefetchList.clear();
    }

    /**
     * Prefetches the URLs of the videos in the pre-fetch list.
     */
    protected synchronized void startVideoUrlCache() {
        // Passes the adapter's own set; holding the adapter lock keeps addVideoForPrefetch and
        // clearVideoForPrefetch from changing it during this call.
        videoUrlCache.prefetchUrls(videoPrefetchList);
    }

    /**
     * Cache the video URLs if any carousel is currently entered and shown
     */
    public final synchronized void cacheVideoURLs() {
        // Prefetching happens only when at least one carousel is both entered and shown; otherwise
        // nothing is scheduled.
        boolean found = false;
        for (final CarouselView<?> carousel : mCarouselList) {
            if (carousel.isEntered() && carousel.isShown()) {
                found = true;
                break;
            }
        }
        if (found) {
            // AsyncTask.execute runs the prefetch on the serial background executor, so the URL
            // cache is called off the calling thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public final void run() {
                    startVideoUrlCache();
                }
            });
        }
    }

    /**
     * Set the row type text and the sort order text
     */
    public final void setSortText() {
        // The three label views are looked up from the Activity context on every call; if any of
        // them is missing, nothing is changed.
        if (enableSortOptions) {
            contentType = (TextView) ((Activity) context).findViewById(R.id.content_type);
            final TextView sortTitleLabel = (TextView) ((Activity) context)
                .findViewById(R.id.sort_type_label);
            final TextView sortText = (TextView) ((Activity) context)
                .findViewById(R.id.sort_order_text);

            if (contentType != null && sortTitleLabel != null && sortText != null) {
                final CarouselType currentType = this.carouselType;
                // The favorites filter overrides the row type text
                if (filterManager.getCurrentFilter(currentType) == FilterManager.FilterOptions.FAVORITES_FILTER) {
                    contentType.setText(R.string.favorite_albums);
                } else {
                    switch (currentType) {
                        case ALL:
                            contentType.setText(R.string.i_all_photos);
                            break;
                        case FAVORITES:
                            contentType.setText(R.string.favorite_albums);
                            break;
                        case VIDEO:
                            contentType.setText(R.string.videos);
                            break;
                        case FOLDERS:
                            contentType.setText(R.string.albums);
                            break;
                        case INSIDE_ALBUM:
                            contentType.setText(R.string.i_all_photos);
                            break;
                        default:
                            GLogger.w(TAG, "Unsupported carousel type[%s] for row type text",
                                    currentType.toString());
                            break;
                    }
                }

                final CarouselType type = this.carouselType;
                // The sort label uses the order stored for this carousel type. INSIDE_ALBUM looks
                // its order up by content id, and FOLDERS uses the tag localizer while the other
                // types use the media one.
                switch (type) {
                    case FAVORITES:
                        final SortOrderManager.MediaSortOrder mediaSortOrder =
                            this.sortOrderManager.currentFavoritesSortOrder;
                        sortText.setText(sortOrderManager.getMediaLocalized(mediaSortOrder));
                        break;
                    case INSIDE_ALBUM:
                        final SortOrderManager.AlbumContentSortOrder albumSortOrder =
                            this.sortOrderManager.getCurrentWithinAlbumSortOrder(getContentId());
                        sortText.setText(sortOrderManager.getMediaLocalized(albumSortOrder));
                        break;
                    case VIDEO:
                        final SortOrderManager.MediaSortOrder videoSortOrder =
                            this.sortOrderManager.currentVideosSortOrder;
                        sortText.setText(sortOrderManager.getMediaLocalized(videoSortOrder));
                        break;
                    case ALL:
                        final SortOrderManager.MediaSortOrder allSortOrder =
                            this.sortOrderManager.currentAllSortOrder;
                        sortText.setText(sortOrderManager.getMediaLocalized(allSortOrder));
                        break;
                    case FOLDERS:
                        final SortOrderManager.TagSortOrder tagSortOrder =
                            this.sortOrderManager.currentAlbumSortOrder;
                        sortText.setText(sortOrderManager.getTagLocalized(tagSortOrder));
                        break;
                }
            }
        }
    }

    /**
     * Runs anytime the filter changes
     */
    protected void filterChanged() {
        //Do nothing here.
    }

    /**
     * Set the timeline visibility to true if it is allowed and possible
     *
     * @param visible visibility of the timeline
     */
    public final void setTimelineVisible(boolean visible) {
        // Does nothing when there is no timeline controller or no view manager yet, so callers
        // need not check either.
        if (isTimelineEnabled() && timelineViewManager != null) {
            if (visible) {
                timelineViewManager.showTimeline(true);
            } else {
                timelineViewManager.hideTimeline();
            }
        }
    }

    /**
     * Set the nameline visibility to true if it is allowed and possible
     *
     * @param visible visibility of the name line
     */
    public final void setNamelineVisible(boolean visible) {
        // Gated on sort options being enabled and on a nameline view manager being set, rather
        // than on a controller as for the timeline.
        if (enableSortOptions && namelineViewManager != null) {
            if (visible) {
                // Re-enables the nameline view before showing it; hiding goes through the manager
                // instead.
                namelineViewManager.namelineView.setEnabled(true);
                namelineViewManager.namelineView.show();
            } else {
                namelineViewManager.hideNameline();
            }
        }
    }

    @Override
    protected final void onDataSetChanged() {
        // If when the data loads the nameline is shown and if we are on the correct state create the namelines
        if (enableSortOptions && isNamelineEnabled()
            && currentQuickNavState == QuickNavState.NAMELINE) {
            namelineViewManager.createOrUpdateNameline(getNamelineList());
        }
    }

    /**
     * Should be overridden if the adapter wants to put the NamelineViewManager in the state of wanting to show.
     *
     * @return the list of NamelineEntry objects to display in the nameline
     */
    public List<NamelineEntry> getNamelineList() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * Updates the navigation states based on the current sort and carousel
     */
    public final void updateQuickNavState () {
        // Only a FOLDERS carousel sorted by name ascending uses the nameline; every other type or
        // sort falls back to the timeline.
        switch (carouselType) {
            case FOLDERS:
                if (this.sortOrderManager.currentAlbumSortOrder == SortOrderManager.TagSortOrder.NAME_ASCENDING ) {
                    currentQuickNavState = QuickNavState.NAMELINE;
                } else {
                    currentQuickNavState = QuickNavState.TIMELINE;
                }
                break;
            default:
                currentQuickNavState = QuickNavState.TIMELINE;
                break;
        }

        // Show only the quick navigation that matches the current state
        switch (currentQuickNavState) {
            case TIMELINE:
                setTimelineVisible(true);
                setNamelineVisible(false);
                break;
            case NAMELINE:
                setTimelineVisible(false);
                setNamelineVisible(true);
                break;
        }
    }

    public final void setDrawListener(DrawListener listener) {
        this.drawListener = listener;
    }


    /**
     * Restarts the loader for the current carousel if the sort order or the filter option
     * changed since the loader was last created.
     */
    public final void refreshLoaderIfNeeded() {
        SortOrder currentOrder = null;
        FilterManager.FilterOptions currentFilter = null;
        boolean refreshNeeded = false;
        boolean reTagName = false;

        // Nothing to compare against until a loader has been created
        if (lastSortOrder == null) {
            return;
        }

        // Reads the current sort and filter for this carousel type the same way onCreateLoader
        // recorded them, so equal values mean the running loader already matches. FAVORITES always
        // pairs with the favorites filter, and an INSIDE_ALBUM carousel without a content id is
        // logged and left alone.
        switch (carouselType) {
            case FOLDERS:
                currentOrder = this.sortOrderManager.currentAlbumSortOrder.getSortOrder();
                // Currently filter is not supported in folder
                currentFilter = null;
                break;
            case INSIDE_ALBUM:
                final String contentId = this.getContentId();
                if (contentId != null) {
                    currentOrder =
                        this.sortOrderManager.getCurrentWithinAlbumSortOrder(contentId)
                            .getSortOrder();
                    currentFilter = filterManager.getCurrentFilter(CarouselType.INSIDE_ALBUM);
                } else {
                    GLogger.e(TAG, "No tag id available in refreshLoaderIfNeeded");
                    return;
                }
                break;
            case ALL:
                currentOrder = this.sortOrderManager.currentAllSortOrder.getSortOrder();
                currentFilter = filterManager.getCurrentFilter(CarouselType.ALL);
                break;
            case FAVORITES:
                currentOrder = this.sortOrderManager.currentFavoritesSortOrder.getSortOrder();
                currentFilter = FilterManager.FilterOptions.FAVORITES_FILTER;
                break;
            case VIDEO:
                currentOrder = this.sortOrderManager.currentVideosSortOrder.getSortOrder();
                currentFilter = filterManager.getCurrentFilter(CarouselType.VIDEO);
                break;
            default:
                GLogger.i(TAG, "Unsupported carousel type[%s] refresLoaderIfNeeded",
                        carouselType.toString());
                return;
        }

        // Enum values are compared by identity. A sort change asks refreshLoader to update quick
        // navigation; a filter change asks it to run filterChanged. Example: ALL with the sort
        // unchanged and the filter switched gives refreshLoader(false, true), which restarts the
        // photo loader, calls filterChanged and updates the sort text.
        if (currentOrder != lastSortOrder || currentFilter != lastFilterOption) {
            reTagName = currentOrder != lastSortOrder;
            refreshNeeded = currentFilter != lastFilterOption;
            refreshLoader(reTagName, refreshNeeded);
        }
    }

    /**
     * refresh the loader and update the text that shows the sort order. This will
     * cause the data that was published to change the cursor for the carousel.
     */
    public void refreshLoader(boolean updateQuickNavigation, boolean runFilterUpdate) {
        // The context must be an Activity; its LoaderManager owns the loaders and calls back into
        // this adapter.
        final Activity activity = (Activity) this.context;
        switch (carouselType) {
            case FOLDERS:
                // restartLoader discards any existing loader with this id and calls onCreateLoader
                // again, which records the new sort and filter.
                activity.getLoaderManager().restartLoader(R.id.album_loader_id, null, this);
                break;
            case INSIDE_ALBUM:
                final String contentId = this.getContentId();
                // Album contents use the content id's hash as the loader id, so each album gets
                // its own loader. The bundle is passed on to onCreateLoader, whose default branch
                // builds the album loader only if the bundle holds a node_id entry. Without a
                // content id, nothing is restarted.
                if (contentId != null) {
                    final Bundle searchBundle = LoaderUtil.getBundleForNodeId(contentId);
                    activity.getLoaderManager().restartLoader(contentId.hashCode(), searchBundle,
                            this);
                }
                break;
            case ALL:
                activity.getLoaderManager().restartLoader(R.id.photo_loader_id, null, this);
                break;
            case FAVORITES:
                activity.getLoaderManager().restartLoader(R.id.hearted_loader_id, null, this);
                break;
            case VIDEO:
                activity.getLoaderManager().restartLoader(R.id.video_loader_id, null, this);
                break;
            default:
                GLogger.i(TAG, "Unsupported carousel type[%s] for on sort changed",
                        carouselType.toString());
        }
        // Quick navigation and the filter hook run right after the restart request, before the new
        // cursor is delivered; the sort text is refreshed if either of them ran.
        if (updateQuickNavigation) {
            updateQuickNavState();
        }
        if (runFilterUpdate) {
            filterChanged();
        }

        if (updateQuickNavigation || runFilterUpdate) {
            setSortText();
        }
    }

    /**
     * Identifies the loaded data so that unchanged data is not replaced
     */
    protected interface DataKey {
        /**
         * @return To see if the value has changed
         */
        long getHash();
    }

    /**
     * Runs after a filter update: shows the filter message when the result is empty,
     * otherwise hides it, refreshes the quick navigation and focuses the 1D carousel.
     */
    protected final class PostFilterUpdate implements Runnable {
        @Override
        public final void run() {
            if (filterMessage == null) {
                filterMessage = (FontableTextView) ((Activity) PhotosCarouselAdapter.this
                    .context).findViewById(R.id.filter_message_text);
            }

            // An empty result hides whichever quick navigation is showing. A null cursor is
            // treated as non-empty and takes the else branch.
            if (cursor != null && cursor.getCount() == 0) {
                // If the list is empty and the timeline is shown remove them now
                if (isTimelineVisible()) {
                    setTimelineVisible(false);
                } else if (isNamelineVisible()) {
                    setNamelineVisible(false);
                }

                // Video carousels never show or hide the filter message.
                if (carouselType != CarouselType.VIDEO) {
                    if (filterMessage != null) {
                        filterMessage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (carouselType != CarouselType.VIDEO) {
                    if (filterMessage != null) {
                        filterMessage.setVisibility(View.GONE);
                    }
                }
                // Quick navigation is refreshed only when a timeline exists; an adapter without
                // one keeps its current state here.
                if (isTimelineEnabled()) {
                    // Refresh the quick navigation for the current sort
                    updateQuickNavState();
                }

                // Force the item in the 1D carousel to take focus.
                final Photos1DPagingCarouselView carouselView =
                    (Photos1DPagingCarouselView) ((Activity) getContext())
                        .findViewById(R.id.photo_1d_carousel);
                // Selection and focus move to the first item only when the 1D carousel is present,
                // shown and entered, so a filter change made elsewhere does not steal focus.
                if (carouselView != null && carouselView.isShown() && carouselView.isEntered()) {
                    carouselView.setSelection(0);
                    carouselView.requestFocus();
                }
            }
        }
    }


    /*
     * Loader callback overrides
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final Cursor cursor = data;
        // While canLoad is true, the cursor is applied immediately; otherwise it is parked in
        // savedCursor, replacing any earlier one.
        if (canLoad) {
            updateData(cursor);
        } else {
            savedCursor = cursor;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle searchBundle) {
        // Each fixed loader id records the sort order and filter it is built with before building
        // the loader, so refreshLoaderIfNeeded can later tell whether they changed.
        CursorLoader loader = null;
        switch (id) {
            case R.id.album_loader_id:
                lastSortOrder = this.sortOrderManager.currentAlbumSortOrder.getSortOrder();
                lastFilterOption = null;
                // All Album will have no filter, e.g. show all albums etc
                loader = contentLoaderFactory.buildLoaderForAllTags(lastSortOrder);
                break;
            case R.id.photo_loader_id:
                lastSortOrder = this.sortOrderManager.currentAllSortOrder.getSortOrder();
                lastFilterOption = filterManager.getCurrentFilter(CarouselType.ALL);
                loader =
                    contentLoaderFactory.buildLoaderForAllMediaItems(lastSortOrder,
                        lastFilterOption);
                break;
            case R.id.video_loader_id :
                lastSortOrder = this.sortOrderManager.currentVideosSortOrder.getSortOrder();
                lastFilterOption = filterManager.getCurrentFilter(CarouselType.VIDEO);
                loader =
                    contentLoaderFactory.buildLoaderForAllVideoItems(lastSortOrder,
                        lastFilterOption);
                break;
            case R.id.hearted_loader_id:
                lastSortOrder =
                    this.sortOrderManager.currentFavoritesSortOrder.getSortOrder();
                // Favorites use the all-media loader with the favorites filter rather than a
                // separate query.
                lastFilterOption = FilterManager.FilterOptions.FAVORITES_FILTER;
                loader =
                    contentLoaderFactory.buildLoaderForAllMediaItems(lastSortOrder,
                        lastFilterOption);
                break;
            default:
                // Any other id is treated as an album content loader read from node_id. Without
                // that key the loader stays null, and the last sort and filter keep their previous
                // values.
                if (searchBundle != null && searchBundle.containsKey("node_id")) {
                    final String contentId = searchBundle.getString("node_id");
                    lastSortOrder =
                        this.sortOrderManager.getCurrentWithinAlbumSortOrder(contentId)
                            .getSortOrder();
                    lastFilterOption = filterManager.getCurrentFilter(CarouselType.INSIDE_ALBUM);
                    loader =
                        contentLoaderFactory.buildLoaderForMediaItemsFromTag(contentId,
                            lastSortOrder, lastFilterOption);

                }
                break;
        }

        return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // In order to clear the adapter we notify the view that the data has changed.
        updateData(null);
        canLoad = true;
        savedCursor = null;
    }

    /*
     * ABSTRACT METHODS - These must be implemented in subclasses
     */

    /**
     * This method is called anytime that we need to be able to update some part of
     * a grid item in the master view.
     *
     * @param view view the item that need to be updated.
     */
    protected abstract void updateItem(View view, int position);

    /**
     * @return The DataKey used to determine whether the data has changed or not if we need to update
     * the data in the carousel
     */
    protected abstract DataKey generateDataKey(Cursor cursor);

    /**
     * @return the content id for this view
     */
    public abstract String getContentId();

    /**
     * @return the timelinecursorquery instance that fits the query for the type of carousel.
     */
    protected abstract TimelineCursorQueryImpl createTimelineQuery();
}
