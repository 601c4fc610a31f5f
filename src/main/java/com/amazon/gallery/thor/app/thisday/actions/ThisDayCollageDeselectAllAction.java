/*
 * Clears the collage timeline's selection when run on a non-empty item list, then passes the list
 * on to the base action's execute.
 */
package com.amazon.gallery.thor.app.thisday.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.thisday.ThisDayCollageActivity;

import java.util.List;

public class ThisDayCollageDeselectAllAction extends MediaItemAction {

    public ThisDayCollageDeselectAllAction(Activity host, NetworkConnectivity networkConnectivity, Profiler profiler) {
        super(host, networkConnectivity, profiler, R.string.adrive_gallery_create_album_create);
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {

    }

    @Override
    public void execute(List<MediaItem> mediaItems) {
        // An empty list returns here, so the selection is not cleared and the base execute never
        // runs.
        if (mediaItems.isEmpty()) {
            return;
        }

        // Only a ThisDayCollageActivity host provides the selection tracker. Any other host skips
        // the clearing but still reaches the base execute.
        if(activity instanceof ThisDayCollageActivity) {
            ((ThisDayCollageActivity) activity).getTimelineSelectionTracker().clearSelection();
        }

        super.execute(mediaItems);
    }
}
