/*
 * Single-action timeline context bar for adding media items to a group. It names AddToGroupAction
 * as its action and add_to_group as its menu item. It passes action-complete events to the base
 * handling, except those from media uploads and device settings updates.
 */
package com.amazon.gallery.thor.app.groups.add;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction;
import com.amazon.gallery.thor.app.ui.cab.SingleActionTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TitleUpdater;

/**
 * All selection and menu handling comes from SingleActionTimelineContextBar; this subclass
 * supplies only the action class, the menu ID and an event filter.
 */
public class AddToGroupTimelineContextBar extends SingleActionTimelineContextBar {

    public AddToGroupTimelineContextBar(GalleryActivity activity,
                                        int menuResource,
                                        TitleUpdater titleUpdater,
                                        MediaItemDao mediaItemDao,
                                        TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuResource, titleUpdater, mediaItemDao, selectionTracker);
    }

    @Override
    public Class getActionClass() {
        // The base class is given the class rather than an instance.
        return AddToGroupAction.class;
    }

    @Override
    public void consumeActionCompleteEvent(ActionStatusEvent event) {
        // ignore action complete events from media uploads and device settings updates
        if (event.actionSource == ActionStatusEvent.ActionSource.UPLOAD_MEDIA_ITEM ||
                event.actionSource == ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS) {
            return;
        }

        // Every other action source reaches the base class's completion handling.
        super.consumeActionCompleteEvent(event);
    }

    @Override
    public int getActionId() {
        // Must match the add_to_group item in the menu resource passed to the constructor.
        return R.id.add_to_group;
    }
}
