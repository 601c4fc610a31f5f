/*
 * Builds the cover views for the shared-groups list: each view is inflated from the group cover
 * layout and bound through a GroupSharedViewHolder. The factory hands its one GroupMemberHelper to
 * every holder it creates. Each holder then fills in the cover image, the group's name and, where
 * the layout has one, the members line.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * Cover views of the groups an item is shared with: the group's cover, name and members.
 */
public class GroupSharedViewFactory extends AbstractCoverViewFactory<GalleryGroup> {

    public final GroupMemberHelper groupMemberHelper;

    public GroupSharedViewFactory(GroupMemberHelper groupMemberHelper) {
        super(R.layout.group_cover_view);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public ItemViewHolder<GalleryGroup> createViewHolder(GalleryGroup item, View coverView) {
        // Every holder this factory creates shares the same helper instance.
        return new GroupSharedViewHolder(item, coverView, groupMemberHelper);
    }

    public static class GroupSharedViewHolder extends ItemViewHolder<GalleryGroup> {
        public final TextView titleTextView;
        public final TextView membersTextView;
        public final GroupMemberHelper memberHelper;

        public GroupSharedViewHolder(GalleryGroup item, View itemView, GroupMemberHelper memberHelper) {
            super(item, itemView);
            // The cover ImageView goes to the base holder rather than to a field here; the title
            // and members views are kept as fields because updateView writes to them on every
            // bind.
            setImageView((ImageView) itemView.findViewById(R.id.group_cover));
            titleTextView = itemView.findViewById(R.id.group_title);
            membersTextView = itemView.findViewById(R.id.group_members);
            this.memberHelper = memberHelper;
        }

        @Override
        public void updateView(GalleryGroup item, Context context) {
            super.updateView(item, context);
            titleTextView.setText(item.getName());
            // The members view is null-checked, so a layout without R.id.group_members still
            // binds.
            if (membersTextView != null) {
                membersTextView.setText(memberHelper.getGroupMembersDisplayText(item, 4));
            }
        }
    }
}
