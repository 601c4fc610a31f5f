/*
 * Launches the TV slideshow screen for the selected media items. execute records a slideshow-start
 * metric for them, builds the intent from getStartSlideshowIntent and copies any given bundle into
 * its extras before starting the activity. Subclasses can change the target screen by overriding
 * getStartSlideshowIntent, or the metrics by replacing componentProfiler.
 */
package com.amazon.gallery.thor.app.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.ActionMetricsHelper;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.kindle.activity.TvSlideshowActivity;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Starts a slideshow of the content the screen shows; the arguments describing that content go
 * to the slideshow screen as its extras.
 */
public class StartSlideshowAction extends MediaItemAction {

    /**
     * The profiler the slideshow metrics go to; subclasses may report under another one.
     */
    public ComponentProfiler componentProfiler;

    @Inject
    public StartSlideshowAction(Activity activity, Profiler profiler) {
        // Network connectivity is read from the application's component, so that component must
        // exist before this action is built.
        super(activity, PhotosApplication.getAppComponent().getNetworkConnectivity(), profiler,
                R.string.start_slideshow);
        componentProfiler = new ComponentProfiler(profiler, StartSlideshowAction.class);
    }

    public Intent getStartSlideshowIntent() {
        return new Intent(activity, TvSlideshowActivity.class);
    }

    @Override
    public void execute(List<MediaItem> selectedItems) {
        // Without a bundle the slideshow starts with no extras.
        execute(selectedItems, null);
    }

    @Override
    public void execute(List<MediaItem> selectedItems, Bundle bundle) {
        // The metric is recorded before the intent is built, so it is sent even if starting the
        // activity then fails.
        recordOnActionMetrics(selectedItems);
        final Intent intent = getStartSlideshowIntent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {
        ActionMetricsHelper.trackActionStart(componentProfiler, ActionMetricsHelper.MetricsEvent.SlideShowStart, mediaItems);
    }
}
