/*
 * Adapts a list of group members to a RecyclerView, delegating view creation and binding to a
 * ViewFactory.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;

public class GroupMembersAdapter extends RecyclerViewListAdapter<GalleryFeaturedMember> {
    public final ViewFactory<GalleryFeaturedMember> viewFactory;

    public GroupMembersAdapter(final GroupMemberItemViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The factory is called with no parent and returns a view whose tag is the holder; the
        // view type is ignored.
        return (RecyclerView.ViewHolder) viewFactory.createView(null).getTag();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GalleryFeaturedMember data = getData().get(position);
        // Rebinds the existing row view for this position instead of creating a new one.
        viewFactory.getView(position, data, holder.itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            // Lets the factory release what it attached to the row before the row is reused.
            viewFactory.onViewDestroy(holder.itemView);
        }
    }
}
