/*
 * Narrows the main gallery bar for a FreeTime profile in two ways. getGalleryActions hands back a
 * fixed four-entry list of action classes paired with button ids. onPrepareActionMode hides the
 * family and group items of the shared menu each time the action mode is prepared. The activity,
 * DAO and selection tracker pass to the base unchanged.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.util.Pair;
import android.view.Menu;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction;
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction;
import com.amazon.gallery.framework.kindle.action.InfoAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumAction;
import com.amazon.gallery.thor.app.activity.GalleryActionMode;

/**
 * Media item bar of a FreeTime (child) profile: it keeps to the actions that stay on the device
 * library and offers no sharing, uploading, printing, family or group actions.
 */
public class FreeTimeContextBar extends GalleryContextBar {

    /**
     * Each pair maps an action class to the menu item id it drives. The raw android.util.Pair
     * array has no type check, so the first value must be a class and the second an int id.
     */
    public static final Pair[] FREETIME_ACTIONS = {
            new Pair<>(DeleteMediaAction.class, R.id.delete_button),
            new Pair<>(AddToAlbumAction.class, R.id.add_to_album_button),
            new Pair<>(RemoveMediaFromAlbumAction.class, R.id.remove_from_album_button),
            new Pair<>(InfoAction.class, R.id.info_button)
    };

    /**
     * Items of the shared menu that a FreeTime profile never shows.
     */
    public static final int[] HIDDEN_ITEMS = {R.id.family_add_action, R.id.family_remove_action,
            R.id.group_add_action, R.id.group_remove_action};

    public FreeTimeContextBar(BeanAwareActivity activity, int menuView, TitleUpdater titleUpdater,
                              MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Pair[] getGalleryActions() {
        return FREETIME_ACTIONS;
    }

    @Override
    public void onPrepareActionMode(GalleryActionMode actionMode, Menu menu) {
        for (int menuItemId : HIDDEN_ITEMS) {
            // A menu that lacks one of these items is skipped instead of failing on null. Items
            // that are present are only made invisible and stay in the menu.
            if (menu.findItem(menuItemId) != null) {
                menu.findItem(menuItemId).setVisible(false);
            }
        }
    }
}
