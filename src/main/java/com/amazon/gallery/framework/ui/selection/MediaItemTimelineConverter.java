/*
 * Takes the item's sorting date in milliseconds for the sort type, formats it, builds a timeline
 * entry and wraps it as a CommonTimeline, so the day depends on the sort.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.model.media.MediaItem;

public class MediaItemTimelineConverter implements ItemToTimelineConverter<MediaItem> {

    @Override
    public CommonTimeline toCommonTimeline(MediaItem mediaItem, SortType<MediaItem> sortType) {
        return CommonTimeline.fromTimelineEntry(TimelineUtils.getTimelineEntry(TimelineUtils.getFormattedTimeFromMs(sortType.getSortingDate(mediaItem))));
    }
}
