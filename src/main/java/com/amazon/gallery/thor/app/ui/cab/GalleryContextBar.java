package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;

/**
 * The media item context bar of the gallery's main timelines (photos, family, albums, this-day
 * banners). Its menu comes from the feature set, and it acts on the resolved timeline selection.
 */
public class GalleryContextBar extends MediaItemTimelineContextBar {

    public GalleryContextBar(BeanAwareActivity activity, int menuView, TitleUpdater titleUpdater,
                             MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }
}
