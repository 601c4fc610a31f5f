/*
 * Routes item clicks in a timeline view to a WhisperPlay connection. When the connection manager
 * reports WhisperPlay mode enabled, a click sends the tapped media item to the connection and
 * publishes an ItemChangeEvent, and a long click is consumed with no action. Clicks on timeline
 * entries are never handled here.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;
import com.amazon.gallery.whisperplay.WhisperPlayConnectionManager;

public class WhisperplayController implements TimelineViewController<MediaItem> {
    
    public final WhisperPlayConnectionManager whisperPlayConnectionManager;

    public WhisperplayController (WhisperPlayConnectionManager whisperPlayConnectionManager){
        this.whisperPlayConnectionManager = whisperPlayConnectionManager;
    }

    @Override
    public boolean onClick(View v, MediaItem data, int position, int adapterPosition) {
        // With the mode off, returning false leaves the click unhandled by this controller.
        if (!whisperPlayConnectionManager.isWhisperPlayModeEnabled()) {
            return false;
        }
        whisperPlayConnectionManager.sendPhoto(data);
        // The event carries adapterPosition, not position.
        GlobalBusHelper.getInstance().publish(new ItemChangeEvent(adapterPosition));
        return true;
    }

    @Override
    public boolean onLongClick(View v, MediaItem data, int position, int adapterPosition) {
        // Reports the long click as consumed only while the mode is on; nothing else happens.
        return whisperPlayConnectionManager.isWhisperPlayModeEnabled();

    }

    @Override
    public boolean onTimelineClick(View v, TimelineSelectionSource<MediaItem> selectionSource, TimelineEntry<MediaItem> entry, int position) {
        // Both timeline callbacks always return false, so timeline-level clicks are never consumed
        // here.
        return false;
    }

    @Override
    public boolean onTimelineLongClick(View v, TimelineSelectionSource<MediaItem> selectionSource, TimelineEntry<MediaItem> entry, int adapterPosition) {
        return false;
    }
    
}
