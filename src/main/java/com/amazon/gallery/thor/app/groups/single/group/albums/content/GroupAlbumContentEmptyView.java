package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.empty.AlbumContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;

/**
 * Empty view for group album content; owner-only texts are hidden for other members.
 */
public class GroupAlbumContentEmptyView extends AlbumContentEmptyView {
    /**
     * Queried on each init to decide whether the owner-only texts stay visible.
     */
    public final GroupMemberHelper groupMemberHelper;

    public GroupAlbumContentEmptyView(GalleryActivity activity, GroupMemberHelper groupMemberHelper) {
        super(activity);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public void init(ViewGroup rootView) {
        // The parent init must run first because it sets up detailText and actionButton, which are
        // hidden below.
        super.init(rootView);

        // don't display texts in Empty view if current user is not owner
        Tag tag = ((GroupAlbumViewActivity) context).getTag();
        // A null tag counts as not owned, so the detail text and action button are hidden when no
        // tag is available yet.
        if (tag != null && groupMemberHelper.isOwnerOfTag(tag)) {
            return;
        } else {
            detailText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }
}
