/*
 * Binds gallery data loaded by a presenter into a RecyclerView grid and keeps scroll position,
 * selection and bus-driven refreshes in step with it. attach wires the selection tracker,
 * presenter, child views, bus subscriptions, RecyclerView and scroller; detach undoes them, and
 * destroy may only follow detach. The presenter calls back through onDataLoaded or onDataEmpty,
 * which swap the adapter's data, apply any pending saved scroll state and notify the view-change
 * listener. The scroller, globalBusHelper and selectionTracker fields must be set before attach,
 * because attach dereferences all three.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RecyclerViewScrollToEndEvent;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.framework.kindle.recyclerview.greedo.Size;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.GalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import java.util.Calendar;
import java.util.List;

public abstract class BaseGalleryContentView implements BaseView<MediaGalleryData> {
    public static final String TAG = BaseGalleryContentView.class.getName();

    /**
     * Bundle key under which saveInstanceState writes the layout manager state and from which
     * restoreInstanceState reads it.
     */
    protected static final String SAVE_STATE_LAYOUT_MANAGER_STATE = "LayoutManagerState";

    public final GalleryContentPresenter presenter;

    public final Context context;
    public final DividerMediaItemAdapter adapter;
    public final Handler mainHandler;

    /**
     * The provided {@link OnViewChangeListener} will be notified when view state has changed.
     */
    public OnViewChangeListener viewChangeListener;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    public RecyclerView.ItemDecoration recyclerViewItemDecoration;

    private RecyclerView.OnScrollListener topScrollListener;

    public TimelineRecyclerViewScroller scroller;

    public TimelineSelectionTracker<MediaItem> selectionTracker;

    /**
     * Pending scroll state. restoreInstanceState sets it, and the next onDataLoaded applies and
     * clears it, so the position is restored only once there are items to place it against.
     * saveInstanceState passes it back on while no layout manager exists yet.
     */
    public Parcelable savedLayoutManagerState;

    public GlobalBusHelper globalBusHelper;

    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    /**
     * Makes repeated attach or detach calls no-ops, and makes destroy refuse to run while
     * attached.
     */
    public boolean isAttached;

    /**
     * Default constructor.
     *
     * @param presenter Presenter to control the view.
     */
    public BaseGalleryContentView(Context context,
                                  GalleryContentPresenter presenter,
                                  DividerMediaItemAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;

        // handler on the main looper, used to repost bus events to the UI thread
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setContentType(MediaItemGalleryPresenter.ContentType contentType) {
        adapter.setContentType(contentType);
    }

    /**
     * Called to attach the view to the specified root {@link ViewGroup}.
     *
     * @param rootView The root {@link ViewGroup} to attach to.
     * @param viewChangeListener Listener that will be notified of view changes.
     */
    public void attach(ViewGroup rootView, OnViewChangeListener viewChangeListener) {
        // A second attach without a detach would otherwise add a second decoration, scroll
        // listener and bus subscriptions.
        if (isAttached) return;

        getSelectionTracker().attachSelectionSource(adapter.getSelectionSource(), adapter.getItemContextResolver());

        presenter.attach(this);

        this.viewChangeListener = viewChangeListener;

        // Subclass hook; it runs before setupRecyclerView, so child views cannot yet rely on
        // recyclerView being assigned on the first attach.
        initChildViews();

        // The lambda subscribes to ItemChangeEvent on the global bus. detach disposes this
        // observer, so a later attach hands a disposed observer back to newIfDisposed.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(
                itemChangeEventObserver,
                () -> globalBusHelper.subscribe(ItemChangeEvent.class, this::consumeItemChangeEvent));

        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(
                cabVisibilityObserver,
                () -> globalBusHelper.subscribe(
                        CabVisibilityNotification.class, this::consumeCabVisibilityNotification));

        // Must come before scroller.init, which reads getRecyclerView(); that field is null until
        // setupRecyclerView assigns it.
        setupRecyclerView(rootView);
        scroller.init(getRecyclerView(), adapter);

        // Set last, so an exception part-way through attach leaves the view counted as detached.
        isAttached = true;
    }

    /**
     * Called to detach the view.
     */
    public void detach() {
        if (!isAttached) return;

        if (itemChangeEventObserver != null) itemChangeEventObserver.dispose();
        if (cabVisibilityObserver != null) cabVisibilityObserver.dispose();

        destroyChildViews();

        // The same RecyclerView instance is reused on re-attach, and setupRecyclerView adds a new
        // decoration and listener each time. Without these removals the spacing would stack and
        // the top event would be published repeatedly.
        recyclerView.removeItemDecoration(recyclerViewItemDecoration);
        recyclerView.removeOnScrollListener(topScrollListener);

        viewChangeListener = null;

        presenter.detach();

        scroller.detachFromRecyclerView();

        getSelectionTracker().detachSelectionSource(adapter.getSelectionSource());

        isAttached = false;
    }

    /**
     * Called to clean up the data held by the adapter.
     */
    public void destroy() {
        // destroy clears only the adapter's cursor and timeline; everything attach set up must
        // already have been released by detach.
        if (isAttached)
            throw new IllegalStateException("Must call detach before calling destroy");

        resetAdapter();
    }

    /**
     * Gets the {@link TimelineSelectionTracker} used in the view.
     * @return The selection tracker used by the view.
     */
    public TimelineSelectionTracker<MediaItem> getSelectionTracker() {
        return selectionTracker;
    }

    /**
     * Called to save the current elements state.
     * Implementers should call the super method up the class hierarchy when overridden.
     *
     * @param outState outState Bundle to populate with state.
     */
    public void saveInstanceState(Bundle outState) {
        // Prefers the live layout manager state. It falls back to a restored state that was never
        // applied, so the position survives being saved again before any data loads.
        if(layoutManager != null) {
            outState.putParcelable(SAVE_STATE_LAYOUT_MANAGER_STATE, layoutManager.onSaveInstanceState());
        }
        else if(savedLayoutManagerState != null) {
            outState.putParcelable(SAVE_STATE_LAYOUT_MANAGER_STATE, savedLayoutManagerState);
        }
    }

    /**
     * Called to restore the state when recreating a view.
     * Implementers should call the super method up the class hierarchy when overridden.
     *
     * @param b Bundle containing state.
     */
    @CallSuper
    public void restoreInstanceState(Bundle b) {
        // A null Bundle leaves any pending state unchanged, while a Bundle without the key sets it
        // to null.
        if(b != null) savedLayoutManagerState = b.getParcelable(SAVE_STATE_LAYOUT_MANAGER_STATE);
    }

    /**
     * Called by the hosting activity's onActivityCreated() hook method.
     * Implementers should call the super method up the class hierarchy when overridden.
     *
     * @param activity The activity that is hosting the fragment.
     */
    @CallSuper
    public void onActivityCreated(Activity activity) {
        // no-op
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, boolean force, final boolean restartLoader) {
        // Defaults to announcing the load start and excluding no media ids.
        loadContent(contentType, force, restartLoader, true, null);
    }

    public void loadContent(MediaItemGalleryPresenter.ContentType contentType, boolean force, final boolean restartLoader, final boolean notifyLoadStarted, final String[] excludedMediaIds) {
        // The presenter starts the load first, then the subclass loads its child views for the
        // same content type.
        presenter.loadContent(contentType, force, restartLoader, notifyLoadStarted, excludedMediaIds);
        loadChildViews(contentType);
    }

    @Override
    public void onLoadStarted() {
        // no-op
    }

    @Override
    @CallSuper
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        // Configuration, cursor, timeline and family are all swapped before the single
        // notifyDataSetChanged, so the adapter never rebinds against a half-updated data set.
        adapter.setContentConfiguration(presenter.getContentConfiguration());
        adapter.changeCursor(mediaGalleryData.getCursor());
        adapter.changeTimeline(mediaGalleryData.getTimeline());
        adapter.changeFamily(mediaGalleryData.getFamily());

        adapter.notifyDataSetChanged();

        // Runs after the notify so the layout manager sees the new item count. Clearing the state
        // stops later reloads from jumping back to the old position.
        if(null != savedLayoutManagerState) {
            layoutManager.onRestoreInstanceState(savedLayoutManagerState);
            savedLayoutManagerState = null;
        }

        notifyViewChange();
    }

    @Override
    @CallSuper
    public void onLoadError(Throwable t) {
        GLogger.ex(TAG, "Encountered an error loading data", t);
    }

    @Override
    @CallSuper
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
        // An empty result clears cursor and timeline; the family set by onDataLoaded is not reset
        // here.
        resetAdapter();
        adapter.notifyDataSetChanged();
        notifyViewChange();
    }

    public boolean hasData() {
        return adapter.hasData();
    }

    public void onSortChanged(SortType<MediaItem> selectedSortType){
        // re-request the list in the new sort order
        presenter.reloadContent(selectedSortType);

        // let the selection tracker know about the new sort order
        getSelectionTracker().onSortChanged(selectedSortType);
    }

    /**
     * Gets the {@link RecyclerView} this view controls.
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Makes the item with given itemPosition in the item list the prominent one on the screen.
     */
    public void focusOnMediaItemPosition(final int mediaItemPosition) {
        // Negative positions, and positions the adapter maps to -1, are ignored without scrolling.
        if(mediaItemPosition < 0) {
            return;
        }

        int adapterPosition = adapter.adapterPositionFromMediaItemPosition(mediaItemPosition);
        if(adapterPosition == -1){
            // no adapter position for this media item
            return;
        }
        Size itemSize = adapter.getSizeCalculator().sizeForChildAtPosition(adapterPosition);
        // Centers the item vertically. For example, a RecyclerView 1000 px high and an item 200 px
        // high give 500 - 100 = 400, so the item occupies 400 to 600 px.
        final int distanceToTop = recyclerView.getHeight() / 2 - itemSize.getHeight() / 2;

        layoutManager.scrollToPositionWithOffset(adapterPosition, distanceToTop);

        // after the above has taken effect, ensure the layout doesn't throw anything off
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // One-shot pre-draw listener that repeats the same scroll after the next layout pass.
            // It removes itself first so it fires only once, and returns true so the frame still
            // draws.
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    layoutManager.scrollToPositionWithOffset(adapterPosition, distanceToTop);
                    recyclerView.requestLayout();
                    return true;
                }
            });
        }
    }


    /**
     * Scrolls to a date, optionally with a vertical offset.
     *
     * @param date the date to scroll to. Needs to match a timeline entry in {@link #adapter}
     * @param verticalOffset additional vertical position offset to apply, in pixels.
     */
    public void scrollToDate(Calendar date, int verticalOffset) {
        if(date == null) return;

        List<TimelineEntry<MediaItem>> timeline = adapter.getTimeline();

        TimelineEntry<MediaItem> timelineEntry = null;
        // Linear search matching day, month and year. Calendar.MONTH is zero-based, so the
        // entries' months must use the same base to match.
        for(TimelineEntry<MediaItem> entry : timeline) {
            if (entry.getDay() == date.get(Calendar.DAY_OF_MONTH)
                    && entry.getMonth() == date.get(Calendar.MONTH)
                    && entry.getYear() == date.get(Calendar.YEAR)) {
                timelineEntry = entry;
                break;
            }
        }

        // An unmatched date falls back to adapter position 0.
        final int adapterPosition = timelineEntry != null ? adapter.getAdapterPositionOfTimelineEntry(timelineEntry) : 0;

        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Uses the whole display height, not the RecyclerView's. For example, a 1920 px display
        // and an offset of 100 give 960 - 100 = 860 px from the top.
        final int distanceToTop = dm.heightPixels / 2 - verticalOffset;
        layoutManager.scrollToPositionWithOffset(adapterPosition, distanceToTop);
    }

    public void consumeItemChangeEvent(final ItemChangeEvent itemChangeEvent) {
        // Adapter updates run on the main looper regardless of which thread the bus delivers on. A
        // single-item change rebinds one position; anything else rebinds every item.
        mainHandler.post(() -> {
            if (itemChangeEvent.isSingleItemChange()) {
                adapter.handleItemChangedEvent(itemChangeEvent.getPosition());
            } else {
                notifyAllItemsChanged();
            }
        });
    }

    public void consumeCabVisibilityNotification(CabVisibilityNotification cabVisibilityNotification) {
        // The notification's content is not read; any CAB visibility change rebinds every item.
        mainHandler.post(this::notifyAllItemsChanged);
    }

    public final void notifyAllItemsChanged() {
        // A range change over all items rebinds the views without discarding layout, unlike
        // notifyDataSetChanged.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public void resetAdapter() {
        adapter.changeCursor(null);
        adapter.changeTimeline(null);
    }

    public void setupRecyclerView(ViewGroup rootView) {
        // The root view must contain R.id.recycler_view; otherwise the cast or later calls fail.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);

        // The span count equals the adapter's maximum content width, so the column spans the
        // adapter reports are in the same units. The accessibility lookup reports the full item
        // count, and the extra-space lookup returns the RecyclerView's current height.
        layoutManager = new ConfigurableGridLayoutManager.Builder()
                .setContext(context)
                .setSpanCount(adapter.getMaxContentWidth())
                .setSpanSizeLookup(new GallerySpanSizeLookup(adapter))
                .setAccessibilityLookup((recyclerView2, recycler, state) -> adapter.getItemCount())
                .setExtraSpaceLookup((recyclerView1, state) -> recyclerView.getHeight())
                .build();

        recyclerView.setAdapter(adapter);

        // Caps the recycled view pool at 30 views of type 1 and 6 of type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 30);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 6);

        recyclerView.setLayoutManager(layoutManager);

        recyclerViewItemDecoration = new PagedAdapterDelegate.PageBoundaryAwareSpacingDecoration(adapter.getSizeCalculator(),
                context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_grid_spacing),
                context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_grid_edge_spacing));

        recyclerView.addItemDecoration(recyclerViewItemDecoration);

        setupRecyclerViewAnimation();

        // Kept in a field so that detach can remove this exact listener.
        recyclerView.addOnScrollListener(topScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy < 0 is scrolling up (away from bottom)
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    // Fires when an upward scroll can go no further, i.e. the list has reached its
                    // top. Publishing is posted to the main handler.
                    mainHandler.post(() -> globalBusHelper.publish(new RecyclerViewScrollToEndEvent(RecyclerViewScrollToEndEvent.EndType.Top)));
                }
            }
        });
    }


    /**
     * Delegates span queries to the adapter, which may call back into the three-argument overloads
     * below to compute positions relative to the first gallery item.
     */
    public static class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final GalleryMediaItemAdapter adapter;

        public GallerySpanSizeLookup(final GalleryMediaItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(final int position) {
            return adapter.getItemColumnSpan(position);
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            return adapter.getItemSpanIndex(this, position, spanCount);
        }

        @Override
        public int getSpanGroupIndex(int position, int spanCount) {
            return adapter.getItemSpanGroupIndex(this, position, spanCount);
        }

        /**
         * Walks the items from the first gallery item, tracking the running column. An exact row
         * fill resets it to 0, and an overflow means that item wrapped, so the column becomes its
         * own span. With spanCount 4, sizes 2 and 1 and a target of size 1, the walk reaches
         * column 3, and 3 + 1 <= 4 returns 3. A target that does not fit starts a new row at 0.
         */
        public int getSpanIndex(int firstGalleryItemAdapterPosition, int galleryItemAdapterPosition, int spanCount) {
            int position = 0;
            int galleryItemSpanSize = getSpanSize(galleryItemAdapterPosition);
            for (int i = firstGalleryItemAdapterPosition; i < galleryItemAdapterPosition; i++) {
                int itemSpanSize = getSpanSize(i);
                position += itemSpanSize;
                if(position == spanCount) {
                    position = 0;
                } else if(position > spanCount) {
                    position = itemSpanSize;
                }
            }
            if(position + galleryItemSpanSize <= spanCount) {
                return position;
            }
            return 0;
        }

        /**
         * Same walk, counting rows instead of columns. With spanCount 4, sizes 2, 1 and 3 and a
         * target of size 2, columns go 2, then 3, then 6 > 4 (group 1, column 3). Since 3 + 2 > 4,
         * the target moves to group 2.
         */
        public int getSpanGroupIndex(int firstGalleryItemAdapterPosition, int galleryItemAdapterPosition, int spanCount) {
            int position = 0;
            int galleryItemSpanSize = getSpanSize(galleryItemAdapterPosition);
            int groupIndex = 0;
            for (int i = firstGalleryItemAdapterPosition; i < galleryItemAdapterPosition; i++) {
                int itemSpanSize = getSpanSize(i);
                position += itemSpanSize;
                if(position == spanCount) {
                    groupIndex++;
                    position = 0;
                } else if(position > spanCount) {
                    groupIndex++;
                    position = itemSpanSize;
                }
            }
            if(position + galleryItemSpanSize > spanCount) {
                groupIndex++;
            }
            return groupIndex;
        }
    }

    public final void setupRecyclerViewAnimation() {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        itemAnimator.setAddDuration(300);
        itemAnimator.setRemoveDuration(300);

        // Change animations are off here and via RecyclerViewHelper, so the full-range rebinds
        // from notifyAllItemsChanged do not crossfade every cell.
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setItemAnimator(itemAnimator);
    }


    public void notifyViewChange() {
        // Does nothing after detach, because detach clears the listener.
        if(viewChangeListener != null) viewChangeListener.onViewChanged();
    }

    /**
     * attach calls initChildViews before setting up the RecyclerView, detach calls
     * destroyChildViews, and loadContent calls loadChildViews after the presenter starts loading.
     */
    public abstract void initChildViews();
    public abstract void destroyChildViews();
    public abstract void loadChildViews(MediaItemGalleryPresenter.ContentType contentType);

    /**
     * Listener to be notified of view state changes via the {@link #notifyViewChange} method.
     */
    public interface OnViewChangeListener {
        void onViewChanged();
    }

    public interface OnChildViewChangeListener {
        void onDataLoaded();
        void onDataEmpty();
        void onLoadError();
    }
}
