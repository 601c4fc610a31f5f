package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Opens the rewind chooser of a burst of photos.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class ImageRewindAction extends MediaItemAction {
    public ImageRewindAction(final Activity activity,
                             final NetworkConnectivity networkConnectivity,
                             final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_rewind);
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        throw new RuntimeException("not supported on fire tv");
    }
}
