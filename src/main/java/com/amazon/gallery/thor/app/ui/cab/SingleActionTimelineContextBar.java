/*
 * Timeline bar that registers exactly one action, named by the abstract getters, instead of the
 * full gallery table; the HIDE feature can still add hide and unhide. Its menu items stay visible
 * and are only enabled or disabled. Hiding the bar finishes the activity and announces that the
 * bar is no longer visible.
 */
package com.amazon.gallery.thor.app.ui.cab;

import android.util.Pair;

import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public abstract class SingleActionTimelineContextBar extends MediaItemTimelineContextBar {

    public SingleActionTimelineContextBar(final GalleryActivity activity, int menuView,
                                          TitleUpdater titleUpdater, MediaItemDao mediaItemDao,
                                          TimelineSelectionTracker<MediaItem> selectionTracker) {
        super(activity, menuView, titleUpdater, mediaItemDao, selectionTracker);
    }

    public abstract Class getActionClass();

    public abstract int getActionId();

    @Override
    public void setMenuItemVisiblity(int resourceId, boolean visible, boolean enabled) {
        // Swaps the meaning of the flags: the item is always visible, and the caller's visibility
        // result (canExecute) becomes its enabled state. An action that cannot run is therefore
        // shown disabled, not hidden.
        super.setMenuItemVisiblity(resourceId, true, visible);
    }

    @Override
    public void hide() {
        // Finishes the activity only while the bar is active. The visibility notification below is
        // still published either way.
        if (isContextBarActive()) {
            activity.finish();
        }

        //Report the CAB visibility change
        GlobalBusHelper.getInstance().publish(new CabVisibilityNotification(false));
    }

    @Override
    public Pair[] getGalleryActions() {
        // Called by the MediaItemContextBar constructor, so this one pair replaces the whole
        // gallery action table.
        return new Pair[]{
                new Pair<>(getActionClass(), getActionId())
        };
    }
}
