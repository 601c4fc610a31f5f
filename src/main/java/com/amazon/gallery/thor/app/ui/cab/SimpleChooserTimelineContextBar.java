/*
 * Single-action timeline bar whose only action is SimpleChooserAction on the done menu item. Both
 * getters are read through getGalleryActions while the base constructor is still running, so they
 * return constants and not fields.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.SimpleChooserAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class SimpleChooserTimelineContextBar extends SingleActionTimelineContextBar {

    public SimpleChooserTimelineContextBar(GalleryActivity activity,
                                           int menuView, TitleUpdater titleUpdater, MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        return SimpleChooserAction.class;
    }

    @Override
    public int getActionId() {
        return R.id.action_done;
    }
}
