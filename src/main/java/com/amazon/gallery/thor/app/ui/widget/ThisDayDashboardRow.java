/*
 * Builds a one-row dashboard strip of "this day" media items. A presenter loads the content and an
 * inner grid content view shows it. The constructor injects dependencies first because the
 * presenter is built from the injected DB info provider; then it creates the content view and
 * attaches it to the presenter. When data arrives, onDataLoaded records whether the items span
 * several years. That shared flag then picks the item layout, the title, the view-all threshold,
 * and what selecting an item or starting a slideshow does. reloadData sets a flag that makes the
 * next load reset the recycler's adapter.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.model.ThisDayRowListData;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.glide.ThisDayContentImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.presenter.ThisDayRowContentPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractGridListContentView;
import com.amazon.gallery.framework.ui.view.GridAdapter;
import com.amazon.gallery.framework.ui.view.event.DashboardSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.ThisDayViewAllEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import java.util.List;

import javax.inject.Inject;

public class ThisDayDashboardRow extends GridContentViewRow<MediaItem, ThisDayRowListData> {

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public ThisDayMetricsHelper thisDayMetricsHelper;

    @Inject
    public ThisDayDBInfoProvider thisDayDBInfoProvider;

    public final ThisDayContentImageLoader imageLoader;
    public final MediaItemGalleryPresenter.ContentType contentType;
    public final ThisDayRowContentPresenter presenter;
    public final ThisDayRowContentView contentView;
    /**
     * Set by reloadData and cleared by onLoadStarted once it has re-bound the adapter, so only the
     * load that follows a reload resets the list.
     */
    public boolean isReload;
    /**
     * Written by onDataLoaded and read when item views are inflated and items are selected; views
     * created before any data arrives use the single-year layout.
     */
    public boolean hasMultipleYears = false;
    /**
     * Slideshow start positions indexed by adapter position; assigned only for multi-year data,
     * and read by notifySlideshowTriggered only while hasMultipleYears is true.
     */
    public List<Integer> slideshowStartPosList;
    /**
     * Timeline timestamp of the newest item for single-year data, carried by the view-all event;
     * it is 0 until single-year data loads and keeps its last value if later data spans several
     * years.
     */
    public int viewAllTimestamp = 0;

    /**
     * Static so the inner content view can build its config inside its super constructor call; the
     * grid is forced to scroll fully smoothly.
     */
    private static AbstractGridContentView.GridConfig createGridConfig(final int nColumns) {
        final AbstractGridContentView.GridConfig gridConfig = new AbstractGridContentView.GridConfig(nColumns);
        gridConfig.forceFullySmoothScrolled();
        return gridConfig;
    }

    /**
     * Default row: localized this-day title, YOURS content and one column.
     */
    public ThisDayDashboardRow(final Context context, final DashboardInfo dashboardInfo) {
        this(context,
                dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_this_day_title),
                MediaItemGalleryPresenter.ContentType.YOURS, 1);
    }

    public ThisDayDashboardRow(final Context context, final DashboardInfo dashboardInfo, final String rowTitle, final MediaItemGalleryPresenter.ContentType contentType, final int nColumns) {
        super(context, dashboardInfo, rowTitle);
        this.contentType = contentType;
        this.imageLoader = new ThisDayContentImageLoader();
        // Must run before the presenter is created, since the next line reads the injected
        // thisDayDBInfoProvider.
        GalleryApplication.getTvAppComponent().inject(this);
        this.presenter = new ThisDayRowContentPresenter(context, thisDayDBInfoProvider, 20);
        this.contentView = new ThisDayRowContentView(context, contentType, nColumns);
        // The row listens to the content view's state changes, and attaching lets the presenter
        // deliver loaded data into that view.
        this.contentView.setViewStateListener(this);
        this.presenter.attach(contentView);
    }

    @Override
    public RowType getRowType() { return RowType.ThisDay; }

    @Override
    public AbstractGridListContentView<MediaItem, ThisDayRowListData> getContentView() {
        return contentView;
    }

    @Override
    public void loadData() {
        presenter.loadContent(contentType);
    }

    /**
     * Marks the load as a reload so onLoadStarted swaps the adapter out and back in, then starts
     * the same load as loadData.
     */
    public void reloadData(){
        isReload = true;
        loadData();
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<>(R.drawable.view_all_thumbnail_your_photos_start, R.drawable.view_all_thumbnail_your_photos_end);
    }

    @Override
    public void onAllItemCountLoaded(final int allItemCount) {
        // The content view stores the total count first, then the dashboard is asked to refresh
        // this row so the updated count is shown.
        contentView.onAllItemCountLoaded(allItemCount);
        getDashboardRowStateListener().notifyDashboardRowRefresh();
    }

    @Override
    public void destroyRow() {
        super.destroyRow();
        // Detaches the presenter after the base teardown so it stops delivering into the destroyed
        // view.
        presenter.detach();
    }

    /**
     * Grid list view for this row; as an inner class it reads and writes the row's
     * hasMultipleYears, slideshowStartPosList, viewAllTimestamp and isReload.
     */
    public class ThisDayRowContentView extends AbstractGridListContentView<MediaItem,ThisDayRowListData> {

        public ThisDayRowContentView(Context context, MediaItemGalleryPresenter.ContentType contentType, final int nColumns) {
            super(context, createGridConfig(nColumns));
        }

        @Override
        public void injectThis(final TvAppComponent tvAppComponent) {
            tvAppComponent.inject(this);
        }

        @Override
        public void notifyItemFocused(final MediaItem mediaItem) {
            // Sends a MediaItemFocusedEvent for the item; nothing is sent while no listener is
            // set.
            final ViewEventListener eventListener = getEventListener();
            if (eventListener != null) {
                final MediaItemFocusedEvent mediaItemFocusedEvent = new MediaItemFocusedEvent(mediaItem);
                eventListener.onViewEvent(mediaItemFocusedEvent);
            }
        }

        /**
         * Handle item selected.
         *
         * @param mediaItem
         *            The item selected
         * @param position
         *            The position of the item selected
         */
        @Override
        public void notifyItemSelected(final MediaItem mediaItem, final int position) {
            final ViewEventListener eventListener = getEventListener();
            if (eventListener != null) {
                // With a single year, selection opens the item at its data-set position. With
                // several years, selection records a page-view metric and opens the view-all page
                // at the item's timeline timestamp.
                if(!hasMultipleYears) {
                    final DashboardMediaItemSelectedEvent dashboardMediaItemSelectedEvent = new DashboardMediaItemSelectedEvent(getRowType(), mediaItem, getAdapter().getDataSetPosition(position));
                    eventListener.onViewEvent(dashboardMediaItemSelectedEvent);
                } else {
                    navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                    int timestamp = TimelineUtils.getTimelineTimestamp(mediaItem);
                    final ThisDayViewAllEvent thisDayViewAllEvent = new ThisDayViewAllEvent(getRowType(), timestamp);
                    eventListener.onViewEvent(thisDayViewAllEvent);
                }
            }
        }

        @Override
        public void notifySlideshowTriggered(final MediaItem mediaItem, final int position) {
            final ViewEventListener eventListener = getEventListener();
            if ((eventListener != null) && (mediaItem != null)) {
                // Slideshow start pos from slideshowStartPosList for multi-year, or datasetposition
                int startPosition = hasMultipleYears ? slideshowStartPosList.get(position) : getAdapter().getDataSetPosition(position);
                final DashboardSlideshowSelectedEvent dashboardSlideshowSelectedEvent = new DashboardSlideshowSelectedEvent(getRowType(), startPosition);
                eventListener.onViewEvent(dashboardSlideshowSelectedEvent);
            }
        }

        @Override
        public void notifyViewSelected(View v, int position) {
            // Relies on the adapter being the ViewAllAdapter that createGridAdapter returns; the
            // view-all position sends a ThisDayViewAllEvent with viewAllTimestamp, and any other
            // position falls back to the base handling.
            if (((ViewAllAdapter) adapter).isViewAllPosition(position)) {
                navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                final ViewEventListener eventListener = getEventListener();
                if (eventListener != null) {
                    final ThisDayViewAllEvent viewAllEvent = new ThisDayViewAllEvent(getRowType(), viewAllTimestamp);
                    eventListener.onViewEvent(viewAllEvent);
                }
            } else {
                super.notifyViewSelected(v, position);
            }
        }

        public class ThisDayContentGridViewHolder extends GridAdapter.GridViewHolder<MediaItem> {

            public ImageView imageView;
            public final TextView yearTextView;

            /**
             * Registers the image view with the base holder so image loads and cancels can reach
             * it through getImageView and getImageViewTarget.
             */
            private ThisDayContentGridViewHolder(View itemView) {
                super(null, itemView);
                // May be null when the inflated layout has no year label, which is why bind checks
                // it.
                yearTextView = itemView.findViewById(R.id.thisDayYearText);
                imageView = itemView.findViewById(R.id.imageView);
                setImageView(imageView);
            }

            @Override
            public void updateFocusState(final boolean isFocused) {
                // Card background follows focus before the base class applies its own focus
                // handling.
                int focusColor = isFocused ? R.color.this_day_card_focused_background : R.color.this_day_card_unfocused_background;
                itemView.setBackgroundResource(focusColor);
                super.updateFocusState(isFocused);
            }

            public void bind(MediaItem item) {
                setItem(item);
                if (yearTextView != null) {
                    yearTextView.setText(String.valueOf(TimelineUtils.getTimelineTimestampYear(item)));
                }
            }
        }

        @Override
        public RecyclerViewDataAdapter createGridAdapter(final Context context) {
            // The item adapter is wrapped in a ViewAllAdapter with the row's view-all thumbnails;
            // onDataLoaded later sets the view-all threshold to suit the data.
            return new ViewAllAdapter<>(this, new ThisDayContentGridAdapter(), 20,
                    getViewAllThumbnailRes());
        }

        @Override
        public void onLoadStarted() {
            // Setting the adapter to null and back makes the RecyclerView discard its current item
            // views, so after a reload items are rebuilt with the layout the current
            // hasMultipleYears selects; clearing the flag limits this to one load.
            if (isReload) {
                recyclerView.setAdapter(null);
                recyclerView.setAdapter(adapter);
                isReload = false;
            }
            super.onLoadStarted();
        }

        public class ThisDayContentGridAdapter extends RecyclerViewListAdapter<MediaItem> {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // The layout is fixed when a holder is created: large year cards for multi-year
                // data, plain grid items otherwise. Existing holders keep their layout, hence the
                // adapter reset on reload.
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        hasMultipleYears ? R.layout.large_this_day_row_item : R.layout.photo_grid_item, parent, false);
                final ThisDayContentGridViewHolder itemViewHolder = new ThisDayContentGridViewHolder(view);
                view.setTag(itemViewHolder);
                return itemViewHolder;
            }

            private ThisDayContentGridAdapter() {
                super();
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                final ThisDayContentGridViewHolder itemViewHolder = (ThisDayContentGridViewHolder) holder;
                final MediaItem item = getData().get(position);
                itemViewHolder.bind(item);
                // Sets the item and year label before starting the image load, using loading and
                // missing placeholders.
                imageLoader.loadNewImage(item, position, itemViewHolder.getImageView(), R.drawable.ic_img_loading, R.drawable.ic_img_missing);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                final ThisDayContentGridViewHolder itemViewHolder = (ThisDayContentGridViewHolder)holder;
                // Cancels any pending load for the recycled holder so a late image doesn't land in
                // a view that is reused for another item.
                imageLoader.cancelLoad(itemViewHolder.getImageView(), itemViewHolder.getImageViewTarget(), itemViewHolder.getItem());
            }
        }

        @Override
        public void onDataLoaded(ThisDayRowListData data) {
            // Set the title and view-all behaviour for multi-year vs single year data
            if (data.hasMultipleYears()) {
                // Keeps the slideshow start list and titles the row with the oldest and newest
                // years. It sets the view-all threshold to Integer.MAX_VALUE so no item count can
                // reach it.
                hasMultipleYears = true;
                slideshowStartPosList = data.getSlideshowStartPosList();
                int oldestTimestamp = TimelineUtils.getTimelineTimestampYear(data.getOldestItem());
                int newestTimestamp = TimelineUtils.getTimelineTimestampYear(data.getNewestItem());
                String multipleYearTitle = String.format(context.getResources().getString(R.string.adrive_gallery_dashboard_this_day_title_multiple_year),
                        oldestTimestamp, newestTimestamp);
                setDashboardRowTitle(multipleYearTitle);
                ((ViewAllAdapter) adapter).setMinItemsToShowViewAll(Integer.MAX_VALUE);
            } else {
                // Titles the row with the newest item's year, uses a view-all threshold of 20, and
                // aims view-all at the newest item's timestamp.
                hasMultipleYears = false;
                int singleYearTime = TimelineUtils.getTimelineTimestampYear(data.getNewestItem());
                String singleYearTitle = String.format(context.getResources().getString(R.string.adrive_gallery_dashboard_this_day_title_single_year),
                        singleYearTime);
                setDashboardRowTitle(singleYearTitle);
                ((ViewAllAdapter) adapter).setMinItemsToShowViewAll(20);
                viewAllTimestamp = TimelineUtils.getTimelineTimestamp(data.getNewestItem());
            }
            ((RecyclerViewListAdapter<MediaItem>)((ViewAllAdapter)adapter).getWrappedAdapter()).setData(data.getThisDayRowList());
            adapter.notifyDataSetChanged();
            super.onDataLoaded(data);
            // After the base handling, the presenter's total item count is passed to
            // loadAllItemCountWithDelay with a delay value of 20.
            loadAllItemCountWithDelay(presenter.getAllItemCount(), 20);
        }

        /**
         * Stores the total count in the ViewAllAdapter; for single-year data it re-binds the first
         * and last positions so they pick up the new count, while multi-year rows skip this.
         */
        public final void onAllItemCountLoaded(final int allItemCount) {
            ((ViewAllAdapter) adapter).setAllItemCount(allItemCount);
            if(!hasMultipleYears) {
                adapter.notifyItemChanged(0);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        }
    }
}
