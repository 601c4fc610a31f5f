/*
 * Names the album-creation action and the create button's id through the two overrides of its
 * single-action timeline base. The constructor passes every argument straight to that base, and
 * all other selection and menu handling is inherited.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.albums.CreateAlbumAction;

/**
 * Timeline bar for picking the photos of a new album; done creates the album from the selection.
 */
public class CreateAlbumTimelineContextBar extends SingleActionTimelineContextBar {

    public CreateAlbumTimelineContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
            MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        // Returned as a raw Class, so the compiler does not check that it names an action type.
        return CreateAlbumAction.class;
    }

    @Override
    public int getActionId() {
        return R.id.create_button;
    }
}
