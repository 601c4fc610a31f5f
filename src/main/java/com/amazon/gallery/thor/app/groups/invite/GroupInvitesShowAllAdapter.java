/*
 * Extends the invite adapter so that, when there are more than five invites, only the first five
 * show, followed by a "show all" row. Tapping that row sets isShowAll, and the list stays expanded
 * from then on. Item count, view type and binding all derive from isShowAll and the parent's
 * invite count.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Scheduler;

/**
 *
 * Base on GroupInvitesAdapter, adding functionality to allow showing only some invites at a time
 */
public class GroupInvitesShowAllAdapter extends GroupInvitesAdapter {

    /**
     * Must differ from the view type the parent returns for invite rows, so the button row gets
     * its own holder.
     */
    private static final int VIEW_TYPE_SHOW_ALL_BUTTON = 2;
    private static final int INITIAL_NUMBER_OF_INVITES_DISPLAYED = 5;

    public boolean isShowAll;

    public GroupInvitesShowAllAdapter(GroupInviteLinkView inviteLinkView, GroupsDAO groupsDAO, GalleryGroup group, Context context, Scheduler ioScheduler, Scheduler uiScheduler, String customerId) {
        super(inviteLinkView, groupsDAO, group, context, ioScheduler, uiScheduler, customerId);
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAllPosition(position) ? VIEW_TYPE_SHOW_ALL_BUTTON : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // While collapsed with more than 5 invites the list shows exactly 5 invites plus the button
        // row, e.g. 12 invites give a count of 6.
        return shouldDisplayShowAll() ? INITIAL_NUMBER_OF_INVITES_DISPLAYED + 1 : super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_SHOW_ALL_BUTTON){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_invitee_show_all, parent, false);
            return new ShowAllViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The button row is routed here first because the parent's bind would cast its holder to
        // GroupInviteViewHolder.
        if (getItemViewType(position) == VIEW_TYPE_SHOW_ALL_BUTTON) {
            ((ShowAllViewHolder) holder).bind();
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public final boolean isShowAllPosition(int position) {
        // While collapsed, getItemCount is 6, so only position 5 (right after invites 0 to 4) is
        // the button.
        return shouldDisplayShowAll() && position == getItemCount() - 1;
    }

    public final boolean shouldDisplayShowAll() {
        // With exactly 5 invites nothing is hidden, so the button is not shown.
        return !isShowAll && super.getItemCount() > INITIAL_NUMBER_OF_INVITES_DISPLAYED;
    }

    /**
     * For example, with 12 invites the count goes from 6 to 12. The button row at position 5 is
     * removed, then 12 - 5 = 7 invite rows are inserted at position 5 (6 - 1 + 7 = 12). The count
     * must already be updated by isShowAll before these notifications.
     */
    public final void setShowAll() {
        isShowAll = true;
        notifyItemRemoved(INITIAL_NUMBER_OF_INVITES_DISPLAYED);
        notifyItemRangeInserted(INITIAL_NUMBER_OF_INVITES_DISPLAYED, getItemCount() - INITIAL_NUMBER_OF_INVITES_DISPLAYED);
    }

    public class ShowAllViewHolder extends RecyclerView.ViewHolder{

        private ShowAllViewHolder(View view) {
            super(view);
        }

        public final void bind(){
            // Tapping the row only expands the list; nothing sets isShowAll back to false.
            itemView.setOnClickListener((view) -> setShowAll());
        }
    }
}
