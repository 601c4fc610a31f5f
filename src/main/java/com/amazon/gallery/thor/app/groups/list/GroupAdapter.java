/*
 * Feeds a RecyclerView of groups. A create-group tile is added at the end when the list is short,
 * and the whole list is replaced by a single empty-state row when loaded data has no groups.
 * setData recomputes both flags, and getItemCount, getItemViewType and onCreateViewHolder all read
 * them, so data must arrive through setData for the extra rows to follow it. In add-to-group mode
 * neither the tile nor the empty state appears.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

public class GroupAdapter extends RecyclerViewListAdapter<GalleryGroup> {
    public static class CreateGroupIngressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tapping the tile opens the photo chooser tagged with the list-groups event source. It
         * waits for a result under request code 863, the same code the empty-state holder uses.
         */
        public CreateGroupIngressViewHolder(View itemView, GalleryActivity activity) {
            super(itemView);
            itemView.setOnClickListener(v ->
                    activity.startActivityForResult(GroupsIntentUtil.getChoosePhotoIntent(activity,
                                    CreateGroupEventSource.ListGroups.getEventTag(),
                                    null,
                                    ViewContext.get(),
                                    CreateGroupEventSource.ListGroups),
                            863));
        }
    }

    public static class GroupSectionEmptyViewHolder extends RecyclerView.ViewHolder {
        public GroupSectionEmptyViewHolder(View itemView, GalleryActivity activity) {
            super(itemView);
            // The row is forced visible. Only a tap on its create_group_empty child starts the
            // chooser, tagged as coming from the empty state.
            itemView.setVisibility(View.VISIBLE);

            /* start Choose Photo screen when touching this empty state view */
            itemView.findViewById(R.id.create_group_empty).setOnClickListener(view ->
                    activity.startActivityForResult(GroupsIntentUtil.getChoosePhotoIntent(activity,
                                    CreateGroupEventSource.EmptyStateList.getEventTag(),
                                    null,
                                    ViewContext.get(),
                                    CreateGroupEventSource.EmptyStateList),
                            863));
        }
    }

    public static final String TAG = GroupAdapter.class.getName();
    // View types
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_ADD_GROUP_NORMAL = 5;
    private static final int VIEW_TYPE_SECTION_EMPTY = 10;
    public final ViewFactory<GalleryGroup> viewFactory;
    public final ViewController<GalleryGroup> viewController;
    /**
     * Stays false until the first setData, which keeps the empty state hidden before any load has
     * finished.
     */
    public boolean isGroupDataSet;
    public boolean isShowGroupToAddMode;
    public GalleryActivity activity;

    public boolean shouldShowCreateGroupItem;

    public GroupAdapter(
            ViewFactory<GalleryGroup> viewFactory,
            ViewController<GalleryGroup> viewController,
            boolean isShowGroupToAddMode,
            GalleryActivity activity) {
        this.viewFactory = viewFactory;
        this.viewController = viewController;
        this.isShowGroupToAddMode = isShowGroupToAddMode;
        shouldShowCreateGroupItem = false;
        this.activity = activity;
    }

    @Override
    public void setData(List<GalleryGroup> data) {
        // True only outside add mode, for a list of one to three groups. Two groups give a count
        // of 3 with the tile at position 2; four groups, an empty list or a null list give no
        // tile.
        shouldShowCreateGroupItem = !isShowGroupToAddMode && data != null && !data.isEmpty()
                && data.size() <= 3;
        // Both flags are set before super.setData, so any refresh the base adapter triggers
        // already sees the new count and view types.
        isGroupDataSet = true;

        super.setData(data);
    }

    /**
     * A special view type is used only for the create group item and the empty state; otherwise all items share
     * one view type.
     */
    @Override
    public int getItemViewType(int position) {
        // The tile sits at the index equal to the base count, one past the last group. Because the
        // tile needs a non-empty list, it never overlaps the empty-state branch.
        if (shouldShowCreateGroupItem && position == super.getItemCount()) {
            return VIEW_TYPE_ADD_GROUP_NORMAL;
        } else if (shouldShowGroupSectionEmptyState()) {
            return VIEW_TYPE_SECTION_EMPTY;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        if (shouldShowGroupSectionEmptyState()) {
            return 1;
        }
        return super.getItemCount() + (shouldShowCreateGroupItem
                ? 1 : 0);
    }

    public boolean isShowGroupToAddMode() {
        return isShowGroupToAddMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SECTION_EMPTY:
                return new GroupSectionEmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.groups_empty_state_view, parent, false), activity);
            case VIEW_TYPE_ADD_GROUP_NORMAL:
                return new CreateGroupIngressViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.create_group_cover_view, parent, false), activity);
            case VIEW_TYPE_NORMAL:
                // Relies on the factory storing the row's ViewHolder as the created view's tag;
                // any other tag makes this cast throw.
                return (RecyclerView.ViewHolder) viewFactory.createView(null).getTag();
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    public boolean hasGroupData() {
        return getData() != null && getData().size() > 0;
    }

    public final boolean shouldShowGroupSectionEmptyState() {
        // Shown only after setData has run at least once, outside add mode, and when the stored
        // list is null or empty.
        return isGroupDataSet && !isShowGroupToAddMode && !hasGroupData();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tile's position is past the end of the group list, so there is no group to bind.
        if (holder instanceof CreateGroupIngressViewHolder) {
            return;
        }
        GalleryGroup item = getItem(position);
        if (item != null) {
            viewFactory.getView(position, item, holder.itemView);

            bindViewControllerForGroup(holder, item, position);
        } else {
            GLogger.e(TAG, "Group is null at position " + position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only group rows give their view back to the factory; the tile and empty-state rows were
        // inflated here, not by the factory.
        if (holder instanceof GroupViewHolder) {
            viewFactory.onViewDestroy(holder.itemView);
        }
    }

    public final void bindViewControllerForGroup(
            RecyclerView.ViewHolder holder,
            GalleryGroup item,
            int position) {
        View view = holder.itemView;
        // The click passes both the position captured at bind time and the adapter position read
        // at click time. These differ if items move without a rebind.
        view.setOnClickListener(v -> viewController
                .onClick(v, item, position, holder.getAdapterPosition()));

        view.setOnLongClickListener(v -> viewController
                .onLongClick(v, item, position, holder.getAdapterPosition()));

        if (isShowGroupToAddMode) {
            ((GroupViewHolder) holder).enterSelectionMode();
        }
    }
}
