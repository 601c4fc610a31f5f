/*
 * Binds a list of groups to recycler rows made by GroupSharedItemViewFactory. The factory creates
 * each row and fills it for its position, and a tap on a row opens that group. When a row is
 * recycled, the factory is told that the view is going away.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * The list of groups an item is shared with; a tap opens the group.
 */
public class GroupsSharedAdapter extends RecyclerViewListAdapter<GalleryGroup> {
    public static final String TAG = GroupsSharedAdapter.class.getName();

    public final GroupSharedItemViewFactory viewFactory;

    public GroupsSharedAdapter(GroupSharedItemViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory's view carries its holder as its tag, and this cast needs that tag to be a
        // RecyclerView.ViewHolder; the parent is not passed to the factory.
        return (RecyclerView.ViewHolder) viewFactory.createView(null).getTag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryGroup item = getItem(position);
        // A null item is logged and the row is left unbound.
        if (item == null) {
            GLogger.e(TAG, "Group is null at position " + position);
            return;
        }
        viewFactory.getView(position, item, holder.itemView);
        // The listener is set again on every bind, so a recycled row opens the group now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(v ->
                v.getContext().startActivity(GroupsIntentUtil.getViewIntent(v.getContext(), item)));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Hands the row's view to the factory's onViewDestroy when the recycler recycles it.
        viewFactory.onViewDestroy(holder.itemView);
    }
}
