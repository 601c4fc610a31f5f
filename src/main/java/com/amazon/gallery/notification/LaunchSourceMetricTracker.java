/*
 * Records a "Recents" launch-source event when the app returns to the foreground after being
 * backgrounded. The page name is CameraRoll when the resuming activity's intent counts as a camera
 * launch, and PrimePhotos otherwise. A backgrounded callback arms a static flag and the next
 * foregrounded callback consumes it, so the first foreground after the process starts records
 * nothing. Because the flag is static, every instance shares it.
 */
package com.amazon.gallery.notification;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.util.IntentUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This Observer tracks the Launch Source when we resume from background.
 */

public class LaunchSourceMetricTracker implements GalleryActivityLifecycleNotifier.Observer {
    /**
     * Flag to check if the application has been resumed from background so that we can track the launch source.
     */
    private static AtomicBoolean resumeFromBackground = new AtomicBoolean(false);

    @Override
    public void onApplicationForegrounded(Activity activity) {
        // Example: background sets the flag to true; the next foreground sees true, clears it and
        // tracks; a second foreground with no background in between tracks nothing.
        if (resumeFromBackground.get()) {
            resumeFromBackground.set(false);
            Intent intent = activity.getIntent();
            Map<String, String> attributesMap = new HashMap<>();
            if (IntentUtil.isLaunchedByCamera(intent)) {
                attributesMap.put("pageName",
                        LaunchSourceMetrics.PageEvent.CameraRoll.name());
            } else {
                attributesMap.put("pageName",
                        LaunchSourceMetrics.PageEvent.PrimePhotos.name());
            }
            // The metrics object is looked up from the app component for each event rather than
            // held in a field.
            LaunchSourceMetrics launchSourceMetrics =
                    PhotosApplication.getAppComponent().getLaunchSourceMetrics();
            launchSourceMetrics.trackEvent(
                    LaunchSourceMetrics.MetricsEvent.Recents.name(), attributesMap);
        }
    }

    /**
     * Only arms the flag; the metric itself waits for the next foreground.
     */
    @Override
    public void onApplicationBackgrounded(Activity activity) {
        resumeFromBackground.set(true);
    }

    /**
     * Started, resumed and paused callbacks play no part in this metric.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
