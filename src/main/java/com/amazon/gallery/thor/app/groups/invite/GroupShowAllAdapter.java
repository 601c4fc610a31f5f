/*
 * Extends GroupAdapter with a footer row that switches the list between four groups and all
 * groups. The footer appears only when hasAlexaGroups is true and there are more than four groups.
 * setData records the group count and decides whether the collapsed footer shows a "new" badge.
 * Toggling, or changing hasAlexaGroups, calls notifyDataSetChanged so every row and the footer
 * rebind.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupViewHolder;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

public class GroupShowAllAdapter extends GroupAdapter {

    private static final int VIEW_TYPE_SHOW_ALL_BUTTON = 6;

    public boolean isListExpanded;
    /**
     * Mirrors the size of the last list given to setData, or 0 for null. shouldDisplayShowAll
     * depends on it.
     */
    public int groupsCount = 0;
    public boolean hasAlexaGroups;
    public boolean showNewBadgeInSeeAll;

    public GroupShowAllAdapter(ViewFactory<GalleryGroup> factory,
                               ViewController<GalleryGroup> controller,
                               boolean isImageCacheEnabled,
                               GalleryActivity activity) {
        super(factory, controller, isImageCacheEnabled, activity);
    }

    public void setHasAlexaGroups(boolean hasAlexaGroups ) {
        // Returning early when the value is unchanged avoids a full rebind.
        if (this.hasAlexaGroups == hasAlexaGroups){
            return;
        }
        this.hasAlexaGroups = hasAlexaGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAllPosition(position) ? VIEW_TYPE_SHOW_ALL_BUTTON : super.getItemViewType(position);
    }

    @Override
    public void setData(List<GalleryGroup> data) {
        groupsCount = data == null ? 0 : data.size();
        // The badge starts from the activity's unseen-group count and subtracts each of the first
        // four groups that has unseen changes. For example, 3 unseen with 2 of them in the first
        // four leaves 1, so the badge shows because an unseen group is hidden below the fold.
        // Other activities and lists of four or fewer get no badge.
        if(data != null && !data.isEmpty() && groupsCount > 4 && activity instanceof HomeActivity) {
            int unseenGroupsCount = (int) ((HomeActivity) activity).getUnseenGroupCount();
            for (GalleryGroup group : data.subList(0,4)) {
                if (GroupViewHolder.getNumUnseenChanges(group) > 0) {
                    unseenGroupsCount--;
                }
            }
            showNewBadgeInSeeAll = unseenGroupsCount > 0;
        } else {
            showNewBadgeInSeeAll = false;
        }
        super.setData(data);
    }

    @Override
    public int getItemCount() {
        return getCurrentItemCount();
    }

    public final int getCurrentItemCount() {
        // Collapsed shows 5 rows (four groups plus the footer), and expanded shows every group
        // plus the footer. With 7 groups that is 5 or 8 rows; without a footer it is the plain
        // group count.
        return shouldDisplayShowAll() ?
                isListExpanded ?
                        super.getItemCount() + 1 :
                        5 :
                super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHOW_ALL_BUTTON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_list_show_all, parent, false);
            return new ShowAllViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class is checked rather than the position, so any ShowAllViewHolder gets
        // footer binding.
        if (holder instanceof ShowAllViewHolder) {
            ((ShowAllViewHolder) holder).bind();
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public final boolean isShowAllPosition(int position) {
        // The footer is always the last row: position 4 when collapsed, and position groupsCount
        // when expanded.
        return shouldDisplayShowAll() && position == getCurrentItemCount() - 1;
    }

    public final boolean shouldDisplayShowAll() {
        return hasAlexaGroups && groupsCount > 4;
    }

    public final void toggleShowAllOrFewer(){
        isListExpanded = !isListExpanded;
        notifyDataSetChanged();
    }

    public class ShowAllViewHolder extends RecyclerView.ViewHolder{

        public TextView footerText;
        public ImageView footerArrow;
        public View footerNewBadge;

        private ShowAllViewHolder(View view) {
            super(view);
            footerText = view.findViewById(R.id.footer_text);
            footerArrow = view.findViewById(R.id.footer_arrow);
            footerNewBadge = view.findViewById(R.id.new_group_badge);
        }

        public final void bind(){
            footerText.setText(isListExpanded ? R.string.adrive_gallery_groups_see_fewer : R.string.adrive_gallery_groups_see_all);
            footerArrow.setImageResource(isListExpanded ? R.drawable.ic_up_arrow_grey : R.drawable.ic_down_arrow_grey);
            // The badge shows only while collapsed, because once expanded every unseen group is
            // already visible.
            footerNewBadge.setVisibility(!isListExpanded && showNewBadgeInSeeAll ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener((view) -> toggleShowAllOrFewer());
        }
    }
}
