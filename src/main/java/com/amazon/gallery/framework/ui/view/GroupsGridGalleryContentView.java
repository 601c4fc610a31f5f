/*
 * Shows the user's groups in a grid view fed by one ListGroupsResponse. Loaded, empty and error
 * results all go first to the inner adapter, with empty and error passed as null so the list
 * clears, and then to the base class. The adapter reports the new item count as an event each time
 * it receives data. Rows bind the group name, member text and a relative "updated" date, load a
 * cover through the injected image loader, and cancel that load when recycled. Focus, selection
 * and slideshow requests leave as events, and each is dropped when no listener is set.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.view.event.GroupSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.dagger.TvAppComponent;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class GroupsGridGalleryContentView extends AbstractGridListContentView<GalleryGroup, ListGroupsResponse> {

    @Inject
    public GroupMemberHelper groupMemberHelper;
    @Inject
    public DateTextHelper dateTextHelper;
    @Inject
    public GroupImageLoader imageLoader;
    @Inject
    public GroupMediaSortHelper groupSortHelper;

    public GroupsGridGalleryContentView(@NonNull Context context) {
        super(context, createConfig());
    }

    /**
     * Static, because the config must exist before super() runs and no instance state is available
     * yet.
     */
    private static GridConfig createConfig() {
        GridConfig config = new GridConfig(1);
        config.forceFullySmoothScrolled();
        return config;
    }

    @Override
    public void injectThis(TvAppComponent tvAppComponent) {
        // The four @Inject fields stay null until this runs, and binding and slideshow both use
        // them.
        tvAppComponent.inject(this);
    }

    @Override
    public GridSpacingDecoration createItemDecoration(@NonNull Context context) {
        return new GroupsGridDecoration(context);
    }

    @Override
    public void notifyItemFocused(GalleryGroup item) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new GroupsFocusedEvent(item));
        }
    }

    @Override
    public void notifyItemSelected(GalleryGroup item, int position) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new GroupsSelectedEvent(item, position));
        }
    }

    @Override
    public void notifySlideshowTriggered(GalleryGroup item, int position) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            // The slideshow uses the sort type stored under the "group_view" id, cast to
            // MediaItemSortType.
            final MediaItemSortType sortType = (MediaItemSortType) groupSortHelper.getSortTypeForId("group_view");
            eventListener.onViewEvent(new GroupSlideshowSelectedEvent(item, position, sortType));
        }
    }

    @Override
    public void notifyViewSelected(View view, int position) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            // The group is looked up by position; getItem returns null for an out-of-range
            // position, and the event is still sent with it.
            eventListener.onViewEvent(new GroupsSelectedEvent(((ListGroupsGridAdapter) adapter).getItem(position), position));
        }
    }

    @Override
    public RecyclerViewDataAdapter<ListGroupsResponse> createGridAdapter(@NonNull Context context) {
        return new ListGroupsGridAdapter();
    }

    @Override
    public void onDataLoaded(ListGroupsResponse data) {
        // The adapter is updated before the base class so that the base class and the count event
        // both see the new data.
        getAdapter().onDataLoaded(data);
        super.onDataLoaded(data);
    }

    @Override
    public void onDataEmpty(ListGroupsResponse data) {
        // Passing null clears the adapter, so the count drops to 0 and a NumItemsFoundEvent of 0
        // is still sent.
        getAdapter().onDataLoaded(null);
        super.onDataEmpty(data);
    }

    @Override
    public void onLoadError(Throwable t) {
        // An error clears the list the same way as an empty result before the base class handles
        // the error.
        getAdapter().onDataLoaded(null);
        super.onLoadError(t);
    }

    public class ListGroupsGridAdapter extends RecyclerViewDataAdapter<ListGroupsResponse> {

        public ListGroupsResponse data;

        private ListGroupsGridAdapter() {
        }

        @Override
        public int getItemCount() {
            // The count comes from the response's own getCount, not from the size of its groups
            // list.
            return data != null ? data.getCount() : 0;
        }

        public void setData(@Nullable ListGroupsResponse newData) {
            // Null is always applied and triggers a full refresh; a non-null response equal to the
            // current one is skipped, so reloading identical data does not rebind every row.
            if (newData == null || !newData.equals(data)) {
                this.data = newData;
                notifyDataSetChanged();
            }
        }

        public ListGroupsResponse getData() {
            return data;
        }

        @Override
        public void onDataLoaded(@Nullable ListGroupsResponse response) {
            setData(response);

            final ViewEventListener eventListener = getEventListener();
            if (eventListener != null) {
                eventListener.onViewEvent(new NumItemsFoundEvent(getItemCount()));
            }
        }

        public GalleryGroup getItem(int index) {
            if (data == null || index < 0 || index >= getItemCount()) {
                return null;
            } else {
                // The GalleryGroup list is rebuilt from the response on every call before
                // indexing.
                return GalleryGroup.fromGroups(data.getGroups()).get(index);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent so layout params apply, but not attached, since
            // RecyclerView attaches it.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.groups_grid_item, parent, false);

            GroupsGridViewHolder holder = new GroupsGridViewHolder(view);
            // The holder is stored in the view's tag so code holding only the view can reach it.
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With no data, the row is left as it was.
            if (getData() == null) {
                return;
            }
            GroupsGridViewHolder gridViewHolder = (GroupsGridViewHolder) holder;
            GalleryGroup tagDetails = GalleryGroup.fromGroups(getData().getGroups()).get(position);
            gridViewHolder.bind(tagDetails);
            imageLoader.loadImage(tagDetails, null, gridViewHolder.getImageView(),
                    position, R.drawable.ic_img_loading, R.drawable.group_default_cover);
            // Re-evaluated on every bind so a reused holder shows focus only at the focused
            // position.
            gridViewHolder.updateFocusState(getCurrentlyFocusedPosition() == position);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            GroupsGridViewHolder gridViewHolder = (GroupsGridViewHolder) holder;
            // Stops any image request still pending for this row, so a late result cannot land in
            // a reused view.
            imageLoader.cancelLoad(gridViewHolder.getImageView(), gridViewHolder.getImageViewTarget(),
                    gridViewHolder.getItem());
        }

    }

    public class GroupsGridViewHolder extends GridAdapter.GridViewHolder<GalleryGroup> {

        public final Context context;
        public final View rootView;
        public final ImageView imageView;
        public final TextView detailsTextView;
        public final TextView subDetailsTextView;
        public final TextView updateTextView;

        private GroupsGridViewHolder(View itemView) {
            super(null, itemView);
            this.context = itemView.getContext();
            this.rootView = itemView.findViewById(R.id.rootView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.detailsTextView = itemView.findViewById(R.id.groupDetailText);
            this.subDetailsTextView = itemView.findViewById(R.id.groupDetailSubText);
            this.updateTextView = itemView.findViewById(R.id.groupUpdateText);

            // Hands the image view to the base holder.
            setImageView(imageView);
        }

        @Override
        public void updateFocusState(boolean isFocused) {
            super.updateFocusState(isFocused);
            // Adds a background color swap on top of the base focus behaviour.
            rootView.setBackgroundResource(isFocused ? R.color.tag_focused_background : R.color.tag_unfocused_background);
        }

        @Override
        public float getFocusedScale() {
            return 1.07f;
        }

        public void bind(GalleryGroup group) {
            setItem(group);
            detailsTextView.setText(group.getName());
            subDetailsTextView.setText(groupMemberHelper.getGroupMembersDisplayText(group, 4));
            // The modified date is read as ISO-8601 in UTC. If parsing fails, the update text is
            // cleared.
            Date parsedDate = DateUtils.parseISO8601WithTimeZone(group.getModifiedDate(),
                    TimeZone.getTimeZone("UTC"));
            if (parsedDate != null) {
                // Fills the localized "updated" template with relative text built from the parsed
                // date.
                updateTextView.setText(String.format(context.getString(R.string.updated_with_placeholder),
                        dateTextHelper.getRelativeLastUpdatedText(parsedDate)));
            } else {
                updateTextView.setText(null);
            }
        }
    }

    /**
     * Spacing between group rows, read once from a dimension resource.
     */
    public static class GroupsGridDecoration extends GridSpacingDecoration {

        public final int spacing;

        public GroupsGridDecoration(Context context) {
            super(context);
            this.spacing = context.getResources().getDimensionPixelSize(R.dimen.tag_grid_spacing_decoration);
        }

        @Override
        public int getHorizontalSpacingDecoration() {
            return spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Replaces the base offsets without calling super: no left gap, no top gap, and the
            // spacing on the right and below. For example, a 16 px spacing gives every row 16 px
            // on its right and 16 px under it.
            outRect.left = 0;
            outRect.right = outRect.bottom = spacing;
        }

    }
}
