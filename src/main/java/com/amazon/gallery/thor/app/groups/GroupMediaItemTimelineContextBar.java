/*
 * Adapts the media-item timeline context bar to items viewed inside a group. getGalleryActions
 * returns this class's own table, which pairs each action class with a menu item ID, in place of
 * the parent's table. After the parent prepares the action mode, a fixed set of menu items is
 * hidden. Construction is handed entirely to the parent.
 */
package com.amazon.gallery.thor.app.groups;

import android.util.Pair;
import android.view.Menu;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.DownloadAction;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction;
import com.amazon.gallery.framework.kindle.action.LockscreenAction;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;
import com.amazon.gallery.thor.app.groups.actions.GroupAddToAlbumAction;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumSetCoverPhotoAction;
import com.amazon.gallery.thor.app.groups.actions.GroupRemoveMediaFromAlbumAction;
import com.amazon.gallery.thor.app.groups.actions.GroupSendShareAction;
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

public class GroupMediaItemTimelineContextBar extends MediaItemTimelineContextBar {
    /**
     * Each Pair holds the action class first and its menu item ID second. Because the raw Pair
     * type is used, the compiler does not check that order.
     */
    public static final Pair[] GROUP_ACTIONS = {
            new Pair<>(GroupSendShareAction.class, R.id.share_button),
            new Pair<>(DownloadAction.class, R.id.download_button),
            new Pair<>(GroupAddToAlbumAction.class, R.id.add_to_album_button),
            new Pair<>(GroupRemoveMediaFromAlbumAction.class, R.id.remove_from_album_button),
            new Pair<>(MediaUploadAction.class, R.id.upload_button),
            new Pair<>(ImageRewindAction.class, R.id.rewind_chooser_button),
            new Pair<>(LockscreenAction.class, R.id.wallpaper_button),
            new Pair<>(GroupAlbumSetCoverPhotoAction.class, R.id.set_cover_photo_button),
            new Pair<>(RemoveFromGroupAction.class, R.id.group_remove_action),
            new Pair<>(OrderPrintsAction.class, R.id.order_prints_button)
    };

    public GroupMediaItemTimelineContextBar(BeanAwareActivity galleryActivity, int menuResource, TitleUpdater titleUpdater,
        MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(galleryActivity, menuResource, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Pair[] getGalleryActions() {
        return GROUP_ACTIONS;
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode mode, Menu menu) {
        // Calling the parent first lets the hiding below decide the final visibility of these
        // items.
        super.onPrepareActionMode(mode, menu);
        final int[] hiddenItems = {R.id.edit_button, R.id.info_button, R.id.family_add_action,
                R.id.family_remove_action, R.id.delete_button};
        for (int menuResource : hiddenItems) {
            // The null check lets a menu without one of these IDs, for example one with no
            // delete_button, skip it instead of failing.
            if (menu.findItem(menuResource) != null) {
                menu.findItem(menuResource).setVisible(false);
            }
        }
    }
}
