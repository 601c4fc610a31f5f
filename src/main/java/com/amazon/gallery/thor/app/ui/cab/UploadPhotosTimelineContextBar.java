/*
 * Names the media upload action and the upload button's id through the two overrides of its
 * single-action timeline base. The constructor passes every argument through unchanged, and all
 * selection handling is inherited.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction;

/**
 * Timeline bar of the upload screen; its one action uploads the selected items.
 */
public class UploadPhotosTimelineContextBar extends SingleActionTimelineContextBar {

    public UploadPhotosTimelineContextBar(GalleryActivity activity, int menuView, TitleUpdater titleUpdater,
            MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        return MediaUploadAction.class;
    }

    @Override
    public int getActionId() {
        // Only this id and the action class set this bar apart from the album and slideshow bars
        // built on the same base.
        return R.id.upload_button;
    }
}
