/*
 * Date-based timeline header for media items. Focus on a grid item becomes a year and month
 * highlight on the timeline. A sort-type change sets which date of an item is read, clears both
 * highlights, and resets focus positions after the first change.
 */
package com.amazon.bueller.photos.timeline;

import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

import java.text.DateFormat;

public class MediaTimelineHeaderView extends AbstractTimelineHeaderView<MediaItem, MediaGalleryData> {
    /* The current sort type, used to pick the date of a focused media item */
    public MediaItemSortType currentSortType;

    @Override
    public GenericTimelineAdapter<MediaItem> createAdapter() {
        // Called from the superclass constructor, so currentSortType is still null here; the
        // adapter gets this view as its listener.
        return new TimelineAdapter<>(this);
    }

    @Override
    public void handleEvent(ViewEvent event) {
        switch (event.getName()) {
            case MEDIA_ITEM_FOCUSED:
                onMediaItemFocused((MediaItemFocusedEvent) event);
                break;
            case SORT_TYPE_CHANGED:
                // The first sort type received keeps the focus positions; later changes send focus
                // back to the first year.
                if (currentSortType != null) {
                    resetFocusPosition();
                }

                currentSortType = ((MediaSortTypeChangedEvent) event).getSortType();
                ((TimelineAdapter)adapter).updateHighlightedYear(-1);
                ((TimelineAdapter)adapter).updateHighlightedMonth(-1);
                break;
            default:
                break;
        }
    }

    public void onMediaItemFocused(MediaItemFocusedEvent event) {
        highlightYearAndMonth(event.getMediaItem());
    }

    @Override
    public String getYearAndMonth(MediaItem item, DateFormat yyyyMM) {
        // The date read depends on currentSortType, so the same item can map to different months
        // under different sorts.
        return DateUtils.getInfoDate(yyyyMM, item, currentSortType);
    }

    @Override
    public void onTimelineItemClicked() {
        // Records the click metric before the event is forwarded.
        navigationMetricsHelper.onTimelineClicked(TimelineCategory.sortByDate.name());
        super.onTimelineItemClicked();
    }
}
