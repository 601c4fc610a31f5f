/*
 * Timeline context bar with a single action: the constructor passes each collaborator unchanged to
 * SingleActionTimelineContextBar, and the two overrides name the action class and the menu id that
 * the base bar works with.
 */
package com.amazon.gallery.thor.albums;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.ui.cab.SingleActionTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

/**
 * Timeline bar of the album's photo picker; done adds the selection to the album.
 */
public class AddToAlbumTimelineContextBar extends SingleActionTimelineContextBar {

    public AddToAlbumTimelineContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
            MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        // Returned as a raw Class to match the overridden signature; the constant is the only
        // input, so it does not change per call.
        return AddPhotoAction.class;
    }

    @Override
    public int getActionId() {
        // The same id comes back on every call, whatever the selection holds.
        return R.id.action_done;
    }
}
