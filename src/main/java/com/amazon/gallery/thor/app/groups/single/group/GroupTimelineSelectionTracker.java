/*
 * Sets up the shared timeline selection tracking for media items in a group, passing every
 * collaborator straight to the base class along with the fixed tag group_view.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.ItemToTimelineConverter;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionResolver;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;

public class GroupTimelineSelectionTracker extends TimelineSelectionTracker<MediaItem>
{
    public GroupTimelineSelectionTracker(ItemToTimelineConverter<MediaItem> itemToTimelineConverter, SortHelper<MediaItem> sortHelper, TimelineSelectionResolver<MediaItem> selectionResolver, Profiler profiler, GlobalBusHelper globalBusHelper) {
        // The string is the only value this class adds itself; everything else comes from the
        // constructor arguments.
        super(itemToTimelineConverter, sortHelper, selectionResolver, profiler, globalBusHelper, "group_view");
    }
}
