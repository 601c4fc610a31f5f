/*
 * Passes each clicked media item to the hosting activity through MediaItemPickerListener. Timeline
 * clicks and long clicks of any kind are ignored and not consumed.
 */
package com.amazon.gallery.framework.ui.controller;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;

/**
 * Interaction controller for media item picker selection.
 */
public class PickerSelectionViewController implements TimelineViewController<MediaItem> {

    public Activity activity;

    public PickerSelectionViewController(Activity activity) {
        // the activity is expected to implement MediaItemPickerListener
        this.activity = activity;
    }

    @Override
    public boolean onTimelineClick(View view, TimelineSelectionSource<MediaItem> timeline, TimelineEntry<MediaItem> timelineEntry, int mediaPosition) {
        // Timeline header clicks are never consumed here, so a composite chain passes them on.
        return false;
    }

    @Override
    public boolean onTimelineLongClick(View view, TimelineSelectionSource<MediaItem> timeline, TimelineEntry<MediaItem> timelineEntry, int mediaPosition) {
        return false;
    }

    /**
     * Throws ClassCastException if the activity does not implement MediaItemPickerListener. After
     * notifying, it returns false, so later controllers in a chain still receive the click.
     */
    @Override
    public boolean onClick(View view, MediaItem item, int position, int mediaPosition) {
        ((MediaItemPickerListener)this.activity).onMediaItemPicked(item);
        return false;
    }

    @Override
    public boolean onLongClick(View view, MediaItem item, int position, int mediaPosition) {
        return false;
    }
}
