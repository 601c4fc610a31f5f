/*
 * Base for gallery screens whose subclasses supply a timeline selection tracker and a media item
 * context bar. When the screen is torn down, createNonParcelableState packs the tracker's
 * selection data into a MediaItemRetainedState. After recreation, onRestoreInstanceState puts that
 * selection back into the tracker, then asks the context bar to restore itself.
 */
package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionData;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.util.NonParcelableState;

/**
 * A gallery screen that selects media items on a timeline and keeps the selection, with its
 * context bar, when the screen is recreated.
 */
public abstract class MediaItemStateRetainingActivity extends GalleryActivity {

    public abstract MediaItemContextBar getMediaItemContextBar();

    public abstract TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker();

    /**
     * By default the generic selection tracker is the timeline tracker, so both views share one
     * selection.
     */
    public SelectionTracker<MediaItem> getSelectionTracker() {
        return getTimelineSelectionTracker();
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        MediaItemRetainedState state = new MediaItemRetainedState();
        state.selectedItems = getTimelineSelectionTracker().getTimelineSelectionData();
        return state;
    }

    /**
     * Puts the kept selection back and shows the context bar again when it was showing.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NonParcelableState savedState = getSavedNonParcelableState();
        // instanceof is also false for null, so with no kept state the selection is skipped, while
        // the context bar still restores.
        if (savedState instanceof MediaItemRetainedState) {
            MediaItemRetainedState state = (MediaItemRetainedState) savedState;
            // A null or empty selection map leaves the tracker as it is instead of setting an
            // empty state.
            if (state.hasSelectedItems()) {
                getTimelineSelectionTracker().setTimelineSelectionState(state.selectedItems);
            }
        }
        // Runs after the selection is put back, and also when nothing was kept.
        getMediaItemContextBar().restoreState();
    }

    public static class MediaItemRetainedState extends GalleryRetainedState {
        public TimelineSelectionData<MediaItem> selectedItems;

        public boolean hasSelectedItems() {
            return selectedItems != null && !selectedItems.selectionMap.isEmpty();
        }
    }
}
