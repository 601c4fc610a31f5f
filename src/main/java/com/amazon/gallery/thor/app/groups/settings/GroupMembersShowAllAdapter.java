/*
 * Caps the member list at five rows plus one show-all row while more than five members exist.
 * Tapping that row sets isShowAll, removes the row and inserts the hidden members, after which
 * counts and view types come straight from the base adapter.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;

/**
 * GroupMembersShowAllAdapter shows the first group members followed by a show all item that reveals the rest.
 */
public class GroupMembersShowAllAdapter extends GroupMembersAdapter {

    /**
     * Nothing here sets this back to false, so once expanded the list stays full.
     */
    public boolean isShowAll;
    private static final int DEFAULT_MEMBER_ITEM_COUNT = 5;
    private static final int SHOW_ALL_ITEM_COUNT = 1;
    private static final int VIEW_TYPE_SHOW_ALL = 1;

    public class ShowAllViewHolder extends RecyclerView.ViewHolder {
        private ShowAllViewHolder(View itemView) {
            super(itemView);

        }

        public final void bind() {
            // Each bind replaces the click listener; a tap expands the list.
            itemView.setOnClickListener(v -> setShowAll());
        }
    }

    public GroupMembersShowAllAdapter(final GroupMemberItemViewFactory viewFactory) {
        super(viewFactory);
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAllPosition(position)) {
            return VIEW_TYPE_SHOW_ALL;
        }

        return super.getItemViewType(position);
    }

    /**
     * The base count is the full member list; this override only trims it while the show-all row
     * is due.
     */
    @Override
    public int getItemCount() {
        // With more than 5 members, 5 rows plus the show-all row are shown. Example: 12 members
        // gives 6 rows until expanded.
        return shouldDisplayShowAll() ? DEFAULT_MEMBER_ITEM_COUNT + SHOW_ALL_ITEM_COUNT /* 6 */
                : super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == VIEW_TYPE_SHOW_ALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_show_all, parent, false);
            return new ShowAllViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Show-all rows need only a click listener; every other position is bound as a member by
        // the base adapter.
        if (getItemViewType(position) == VIEW_TYPE_SHOW_ALL) {
            ((ShowAllViewHolder) holder).bind();
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * With 12 members the count is 6, so only position 5 is the show-all row.
     */
    public final boolean isShowAllPosition(int position) {
        return shouldDisplayShowAll() && position == getItemCount() - 1;
    }

    public final boolean shouldDisplayShowAll() {
        // At exactly 5 members the row does not appear, since no member would be hidden.
        return !isShowAll && super.getItemCount() > DEFAULT_MEMBER_ITEM_COUNT;
    }

    /**
     * The flag must change before getItemCount is read below, so that it returns the full count.
     * With 12 members the row at index 5 is removed, then 12 - 5 = 7 rows are inserted from index
     * 5.
     */
    public final void setShowAll() {
        isShowAll = true;
        notifyItemRemoved(DEFAULT_MEMBER_ITEM_COUNT);
        // Reveal the remaining members
        notifyItemRangeInserted(DEFAULT_MEMBER_ITEM_COUNT, getItemCount() - DEFAULT_MEMBER_ITEM_COUNT);
    }
}
