/*
 * Base for home-screen rows that show a capped grid of media items, newest first, with a view-all
 * cell. The constructor builds a presenter capped at 20 items, forces timestamp-descending sort,
 * creates the inner grid view, registers the row as that view's state listener and then attaches
 * the presenter. When the grid gets data, it asks for the total item count after a delay. A total
 * of at least 20 is pushed into the view-all adapter, followed by a dashboard refresh.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.LimitedGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.PhotoGridBadgeChecker;
import com.amazon.gallery.framework.ui.view.PhotoGridCoverViewFactory;
import com.amazon.gallery.framework.ui.view.PhotoGridViewFactory;
import com.amazon.gallery.framework.ui.view.event.DashboardSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewAllSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * This class represents a {@link DashboardRow} that displays a "Gallery Content" data set.
 * A gallery content dataset is a dataset that is sorted by media date and has {@link MediaItem items}
 * as the core content.
 *
 * This row also handles all associated data loading for the inner view.
 */
public abstract class GalleryContentDashboardRow extends GridContentViewRow<MediaItem, MediaGalleryData> {
    /**
     * Given to forceSortType in the constructor, so every row of this kind lists items by
     * timestamp, newest first.
     */
    public static final String ROW_SORT_TYPE = MediaItemSortType.TIME_STAMP_DESC.toString();

    public final GalleryContentPresenter presenter;
    public final MediaItemGalleryPresenter.ContentType contentType;
    public final GalleryRowContentView contentView;

    public GalleryContentDashboardRow(Context context, DashboardInfo dashboardInfo, String title,
                                      MediaItemGalleryPresenter.ContentType contentType, int columns) {

        super(context, dashboardInfo, title);
        this.contentType = contentType;

        DataManager dataManager = PhotosApplication.getAppComponent().getDataManager();
        Store<SearchKeyResponse, StoreSearchKey> searchStore = GalleryApplication.getTvAppComponent().getSearchStore();
        FamilyMembersCache familyMembersCache = GalleryApplication.getTvAppComponent().provideFamilyMembersCache();
        // The 20 caps the loaded items; the same number is also passed to the ViewAllAdapter and
        // to loadAllItemCountWithDelay in the inner view.
        presenter = new LimitedGalleryContentPresenter(context, dataManager, searchStore, familyMembersCache,
                20);

        presenter.forceSortType(ROW_SORT_TYPE);

        contentView = new GalleryRowContentView(context, contentType, columns);
        // View state changes go to GridContentViewRow.onViewStateChanged, which forwards them to
        // the dashboard row state listener along with this row's type.
        contentView.setViewStateListener(this);

        presenter.attach(contentView);
    }

    private static AbstractGridContentView.GridConfig createGridConfig(int columns) {
        AbstractGridContentView.GridConfig config = new AbstractGridContentView.GridConfig(columns);
        // Forces fully smooth scrolling; columns is 1 for the family and favorites rows.
        config.forceFullySmoothScrolled();
        return config;
    }

    @Override
    public AbstractGridContentView<MediaItem, MediaGalleryData> getContentView() {
        return contentView;
    }

    @Override
    public void loadData() {
        // Default load for the row's content type; the favorites row overrides it with a favorites
        // query.
        presenter.loadContent(contentType, false, false);
    }

    @Override
    public void onAllItemCountLoaded(int allItemCount) {
        // The view-all adapter is updated first, then the dashboard is asked to refresh so the
        // carousel picks up the changed row.
        contentView.onAllItemCountLoaded(allItemCount);
        getDashboardRowStateListener().notifyDashboardRowRefresh();
    }

    @Override
    public void destroyRow() {
        super.destroyRow();
        presenter.detach();
    }

    /**
     * An intermediary class that handles view logic for the grid row UI.
     */
    public class GalleryRowContentView extends GalleryGridPhotoContentView {

        public GalleryRowContentView(Context context, MediaItemGalleryPresenter.ContentType contentType, int columns) {
            super(context, contentType, createGridConfig(columns));
        }

        @Override
        public RecyclerViewDataAdapter createGridAdapter(final Context context) {
            // Cells come from a badge-aware factory that wraps the photo grid factory, with a
            // checker told whether in-family badges apply.
            BadgeableItemViewFactory viewFactory = new BadgeableItemViewFactory<>(context,
                    new PhotoGridViewFactory(context, new PhotoGridCoverViewFactory(), this),
                    new PhotoGridBadgeChecker(shouldShowInFamilyBadge()));

            RecyclerViewDataAdapter photoGridAdapter = new AbstractGridPhotoContentView.PhotoGridAdapter(viewFactory, this);

            // Wraps the photo adapter so it can hold a view-all cell, passing the same 20 and this
            // row's thumbnail pair.
            return new ViewAllAdapter<>(this, photoGridAdapter,
                    20, getViewAllThumbnailRes());
        }

        @Override
        public void notifyItemSelected(MediaItem mediaItem, int position) {
            // Reports the chosen item with the row type and the position mapped through
            // getDataSetPosition.
            ViewEventListener listener = getEventListener();
            if (listener != null) {
                listener.onViewEvent(new DashboardMediaItemSelectedEvent(getRowType(), mediaItem,
                        getAdapter().getDataSetPosition(position)));
            }
        }

        @Override
        public void notifyViewSelected(View v, int position) {
            // A view-all cell records a page-view metric with the row type's name and sends
            // ViewAllSelectedEvent; any other cell uses the default selection handling.
            if (((ViewAllAdapter)adapter).isViewAllPosition(position)) {
                navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                ViewEventListener listener = getEventListener();
                if (listener != null) {
                    listener.onViewEvent(new ViewAllSelectedEvent(getRowType()));
                }
            } else {
                super.notifyViewSelected(v, position);
            }
        }

        @Override
        public void notifySlideshowTriggered(MediaItem mediaItem, int position) {
            // The reverse of notifyViewSelected: a media cell starts a dashboard slideshow from
            // its mapped position, while the view-all cell gets the default behavior.
            if (!((ViewAllAdapter)adapter).isViewAllPosition(position)) {
                ViewEventListener listener = getEventListener();
                if (listener != null) {
                    listener.onViewEvent(new DashboardSlideshowSelectedEvent(getRowType(),
                            getAdapter().getDataSetPosition(position)));
                }
            } else {
                super.notifySlideshowTriggered(mediaItem, position);
            }

        }

        @Override
        public void onDataLoaded(MediaGalleryData data) {
            super.onDataLoaded(data);

            // A null observable is skipped, and a total under 20 is ignored.
            loadAllItemCountWithDelay(presenter.getAllItemCount(), 20);
        }

        /**
         * Stores the total and rebinds only the first and last adapter positions, so those cells
         * redraw with the new count.
         */
        public final void onAllItemCountLoaded(int allItemCount) {
            ((ViewAllAdapter)adapter).setAllItemCount(allItemCount);
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
