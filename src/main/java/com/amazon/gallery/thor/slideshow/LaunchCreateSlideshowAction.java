/*
 * Provides a media-item action whose execute opens the slideshow creation screen through
 * CreateSlideshowHelper without passing any selected items. canExecute and isValid both return
 * false for any input, and no metrics are recorded when the action runs.
 */
package com.amazon.gallery.thor.slideshow;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

public class LaunchCreateSlideshowAction extends MediaItemAction {

    public LaunchCreateSlideshowAction(Activity activity,
                                       NetworkConnectivity networkConnectivity,
                                       Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_slideshow_create_slideshow);
    }

    @Override
    public boolean canExecute(List<MediaItem> selection) {
        return false;
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        return false;
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> selection) {

    }

    @Override
    public void execute(List<MediaItem> selection) {
        // The cast requires the host to be a BeanAwareActivity. The selection is ignored, so the
        // helper sends from_selection as false.
        CreateSlideshowHelper createSlideshowHelper = new CreateSlideshowHelper((BeanAwareActivity) activity);
        createSlideshowHelper.execute();
    }
}
