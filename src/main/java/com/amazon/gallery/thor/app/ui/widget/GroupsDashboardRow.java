/*
 * Shows a single-row dashboard strip of groups. A LimitedGroupPresenter capped at 6 loads groups
 * from the injected GroupsDAO and hands the response to the inner GroupsRowContentView. That view
 * fills a GroupsGridAdapter wrapped in a ViewAllAdapter, which adds a view-all tile. Focus,
 * selection, slideshow and view-all actions on the tiles become events for the content view's
 * event listener. The row owns the GroupImageLoader that the inner adapter uses to load covers and
 * to cancel loads when holders are recycled. Callers build the row, call loadData to start loading
 * and call destroyRow to detach the presenter.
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
import com.amazon.clouddrive.extended.model.ContentAggregations;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.AbstractGridListContentView;
import com.amazon.gallery.framework.ui.view.GridAdapter;
import com.amazon.gallery.framework.ui.view.event.GroupSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewAllSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.LimitedGroupPresenter;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.dagger.TvAppComponent;

import javax.inject.Inject;

public class GroupsDashboardRow extends GridContentViewRow<GalleryGroup, ListGroupsResponse> {
    /**
     * One loader per row, used by every bind and recycle call in GroupsGridAdapter.
     */
    public final GroupImageLoader imageLoader;
    /**
     * These four fields stay null until the component inject call in the constructor, so nothing
     * may read them before that call.
     */
    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupSortHelper sortHelper;
    @Inject
    public GroupMediaSortHelper groupMediaSortHelper;
    @Inject
    public GroupMemberHelper groupMemberHelper;

    public final GroupsRowContentView contentView;
    public final LimitedGroupPresenter presenter;

    /**
     * Uses the sharing tab string as the row name and a span count of 1.
     */
    public GroupsDashboardRow(Context context, DashboardInfo dashboardInfo) {
        this(context, dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_navigation_tab_sharing),
                MediaItemGalleryPresenter.ContentType.GROUP,
                1);
    }

    public GroupsDashboardRow(Context context, DashboardInfo dashboardInfo, String rowName,
                              MediaItemGalleryPresenter.ContentType contentType, int spanCount) {
        super(context, dashboardInfo, rowName);

        imageLoader = new GroupImageLoader();
        contentView = new GroupsRowContentView(context, spanCount);
        contentView.setViewStateListener(this);

        // Fills the four @Inject fields of this row.
        GalleryApplication.getTvAppComponent().inject(this);

        // This must come after the inject call, because groupsDAO and sortHelper are read here and
        // would still be null before it. The limit of 6 is the same count passed to ViewAllAdapter
        // in createGridAdapter.
        presenter = new LimitedGroupPresenter(groupsDAO, sortHelper, 6);
        // destroyRow detaches the presenter again.
        presenter.attach(contentView);
    }

    /**
     * Builds the grid layout for the inner content view's super call, with full smooth scrolling
     * forced on.
     */
    private static AbstractGridContentView.GridConfig createGridConfig(int spanCount) {
        AbstractGridContentView.GridConfig config = new AbstractGridContentView.GridConfig(spanCount);
        config.forceFullySmoothScrolled();
        return config;
    }

    @Override
    public AbstractGridListContentView<GalleryGroup, ListGroupsResponse> getContentView() {
        return contentView;
    }

    @Override
    public void loadData() {
        // Requests only groups in the CONTENT_ADDABLE kind set; the null first argument is passed
        // through unchanged.
        presenter.loadGroups(null, GalleryGroup.GroupKindSet.CONTENT_ADDABLE);
    }

    @Override
    public void destroyRow() {
        // Base teardown runs before the presenter is detached.
        super.destroyRow();
        presenter.detach();
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    @Override
    public RowType getRowType() {
        return RowType.Groups;
    }

    @Override
    public void onAllItemCountLoaded(int allItemCount) {
        // Updates the view-all tile's total through the content view, then asks the dashboard to
        // refresh.
        contentView.onAllItemCountLoaded(allItemCount);
        getDashboardRowStateListener().notifyDashboardRowRefresh();
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        // Start and end drawables for the view-all tile; createGridAdapter passes the same pair to
        // ViewAllAdapter.
        return new Pair<>(R.drawable.view_all_thumbnail_albums_start, R.drawable.view_all_thumbnail_albums_end);
    }

    /**
     * The casts of adapter to ViewAllAdapter below depend on adapter being the object
     * createGridAdapter returns.
     */
    public class GroupsRowContentView extends AbstractGridListContentView<GalleryGroup, ListGroupsResponse> {

        public GroupsRowContentView(Context context, int spanCount) {
            super(context, createGridConfig(spanCount));
        }

        @Override
        public void injectThis(TvAppComponent component) {
            component.inject(this);
        }

        @Override
        public void notifyItemFocused(GalleryGroup item) {
            ViewEventListener listener = getEventListener();
            if (listener != null) {
                listener.onViewEvent(new GroupsFocusedEvent(item));
            }
        }

        @Override
        public void notifyItemSelected(GalleryGroup item, int position) {
            ViewEventListener listener = getEventListener();
            if (listener != null) {
                listener.onViewEvent(new GroupsSelectedEvent(item, position));
            }
        }

        @Override
        public void notifySlideshowTriggered(GalleryGroup item, int position) {
            // Total media is photos plus videos, and a null item counts as 0. With 0 photos and 0
            // videos no event is sent, so an empty group never starts a slideshow.
            long mediaItemsCount = 0;
            if (item != null) {
                mediaItemsCount = item.getContentAggregations().getPhotoCount()
                        + item.getContentAggregations().getVideoCount();
            }

            if (mediaItemsCount != 0) {
                ViewEventListener listener = getEventListener();
                if (listener != null) {
                    // The sort order is the setting stored under the group_view key, cast to
                    // MediaItemSortType.
                    MediaItemSortType sortType = (MediaItemSortType) groupMediaSortHelper.getSortTypeForId("group_view");
                    listener.onViewEvent(new GroupSlideshowSelectedEvent(item, position, sortType));
                }
            }
        }

        @Override
        public void notifyViewSelected(View viewAllView, int viewAllPosition) {
            // A position that the ViewAllAdapter reports as its view-all tile logs a home-screen
            // page view under the row type name and sends ViewAllSelectedEvent. All other
            // positions get the base handling.
            if (((ViewAllAdapter) adapter).isViewAllPosition(viewAllPosition)) {
                navigationMetricsHelper.onPageViewSelectedFromHomeScreen(getRowType().name());
                ViewEventListener listener = getEventListener();
                if (listener != null) {
                    listener.onViewEvent(new ViewAllSelectedEvent(getRowType()));
                }
            } else {
                super.notifyViewSelected(viewAllView, viewAllPosition);
            }
        }

        @Override
        public RecyclerViewDataAdapter createGridAdapter(Context context) {
            // Wraps the group tiles in a ViewAllAdapter with a count of 6 and this row's thumbnail
            // pair.
            return new ViewAllAdapter<>(this, new GroupsGridAdapter(), 6,
                    getViewAllThumbnailRes());
        }

        /**
         * Replaces the wrapped adapter's list with the groups converted by GalleryGroup.fromGroups
         * and notifies the wrapper. Base handling runs next, and the total from the response is
         * stored last.
         */
        @Override
        public void onDataLoaded(ListGroupsResponse result) {
            ((RecyclerViewListAdapter<GalleryGroup>) ((ViewAllAdapter) adapter).getWrappedAdapter())
                    .setData(GalleryGroup.fromGroups(result.getGroups()));
            adapter.notifyDataSetChanged();

            super.onDataLoaded(result);

            // This resolves to this class's own method below, not the outer row's, so no dashboard
            // refresh is requested on this path.
            onAllItemCountLoaded(result.getCount());
        }

        /**
         * Only stores the total on the ViewAllAdapter; the outer row's method of the same name
         * also triggers the dashboard refresh.
         */
        public final void onAllItemCountLoaded(int allItemCount) {
            ((ViewAllAdapter) adapter).setAllItemCount(allItemCount);
        }

        public class GroupsGridAdapter extends RecyclerViewListAdapter<GalleryGroup> {

            private GroupsGridAdapter() {
                super();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.groups_row_item, parent, false);

                GroupsGridViewHolder holder = new GroupsGridViewHolder(view);
                // The tag lets code that holds only the view reach its holder.
                view.setTag(holder);

                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                GroupsGridViewHolder gridViewHolder = (GroupsGridViewHolder) holder;
                GalleryGroup item = getData().get(position);
                gridViewHolder.bind(item);

                // Loads the group cover into the holder's image view, with the loading and
                // default-cover drawables; the position and the null second argument are passed
                // through.
                imageLoader.loadImage(
                        item,
                        null,
                        gridViewHolder.getImageView(),
                        position,
                        R.drawable.ic_img_loading,
                        R.drawable.group_default_cover);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                GroupsGridViewHolder viewHolder = (GroupsGridViewHolder) holder;
                // Cancels any pending cover load for the group last bound to this holder before
                // the holder is reused.
                imageLoader.cancelLoad(viewHolder.getImageView(),
                        viewHolder.getImageViewTarget(),
                        viewHolder.getItem());
            }
        }

        public class GroupsGridViewHolder extends GridAdapter.GridViewHolder<GalleryGroup> {
            public final ImageView imageView;
            public final TextView detailsTextView;
            public final TextView countTextView;

            private GroupsGridViewHolder(View itemView) {
                super(null, itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                detailsTextView = (TextView) itemView.findViewById(R.id.groupDetailText);
                countTextView = (TextView) itemView.findViewById(R.id.groupCountText);

                // Registers the cover view with the base holder, whose getImageView the adapter
                // uses for loading and cancelling.
                setImageView(imageView);
            }

            @Override
            public void updateFocusState(boolean hasFocus) {
                // The background colour is switched before the base class updates its own focus
                // state.
                int resId = hasFocus ? R.color.tag_focused_background : R.color.tag_unfocused_background;

                itemView.setBackgroundResource(resId);
                super.updateFocusState(hasFocus);
            }

            public void bind(GalleryGroup group) {
                // setItem runs first so that getItem returns this group when onViewRecycled
                // cancels its load.
                setItem(group);

                detailsTextView.setText(group.getName());

                ContentAggregations contentAggregations = group.getContentAggregations();
                // Each count is cast to int before the sum, so 3 photos and 2 videos show as "5".
                int groupCount = (int) contentAggregations.getPhotoCount() + (int) contentAggregations.getVideoCount();
                countTextView.setText(String.valueOf(groupCount));
            }
        }
    }
}
