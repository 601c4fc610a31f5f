/*
 * Context action bar for group tags. It offers upload, rename and share-album actions tied to
 * their menu buttons and hides the delete button.
 */
package com.amazon.gallery.thor.app.groups;

import android.view.Menu;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.action.TagUploadAction;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumRenameAction;
import com.amazon.gallery.thor.app.groups.actions.GroupShareAlbumAction;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public class GroupTagContextBar extends TagContextBar {
    /**
     * Each pair maps an action class to the menu item id it handles; getGroupTagActions returns
     * this array instead of the base set.
     */
    public static final Pair[] GROUP_TAG_ACTIONS = {
            Pair.create(TagUploadAction.class, R.id.cab_upload_button),
            Pair.create(GroupAlbumRenameAction.class, R.id.cab_rename_button),
            Pair.create(GroupShareAlbumAction.class, R.id.cab_share_album_button)};


    public GroupTagContextBar(BeanAwareActivity activity, int contextBarLayoutId, SelectionTracker<Tag> selectionTracker) {
        super(activity, contextBarLayoutId, selectionTracker);
    }

    @Override
    public Pair[] getGroupTagActions() {
        return GROUP_TAG_ACTIONS;
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode mode, Menu menu) {
        super.onPrepareActionMode(mode, menu);

        // Called after super so hiding delete is the last change applied to the menu.
        setMenuItemVisiblity(R.id.cab_delete_button, false, false);
    }
}
