/*
 * Empty-state view for group albums, built from the activity and a GroupAlbumContentEmptyView that
 * hides owner-only text and the action button for other members.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import com.amazon.gallery.framework.ui.base.view.AlbumEmptyStateView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * Empty view shown when album contents are empty
 */
public class GroupAlbumEmptyStateView extends AlbumEmptyStateView {

    public GroupAlbumEmptyStateView(GalleryActivity activity, GroupAlbumContentEmptyView albumContentEmptyView) {
        super(activity, albumContentEmptyView);
    }
}
