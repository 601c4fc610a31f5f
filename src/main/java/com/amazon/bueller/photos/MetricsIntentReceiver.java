/*
 * Maps broadcasts to the profiling session. A launcher menu reset ends the photo session and
 * resets launch timing, screen-off or screensaver start pauses the session, and screen-on or
 * screensaver stop resumes it.
 */
package com.amazon.bueller.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;

/**
 * Broadcast receiver responsible for starting/stopping profiling sessions based on the application state.
 */
public class MetricsIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Relies on GalleryApplication.onCreate having injected the profiler and launch metrics;
        // the screen on and off actions arrive through the receiver registered there.
        GalleryApplication application = (GalleryApplication) context.getApplicationContext();
        if(application != null) {
            ElizaProfiler profiler = (ElizaProfiler)application.getProfiler();
            LaunchTimeMetrics launchTimeMetrics = application.getLaunchTimeMetrics();
            String action = intent.getAction();
            // Actions not listed below fall through without touching the session.
            if (action.equals("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET")) {
                profiler.endSessionPhoto();
                launchTimeMetrics.reset();
            } else if (action.equals("com.amazon.bueller.photos.screensaver.START_SCREEN_SAVER") ||
                       action.equals(Intent.ACTION_SCREEN_OFF)) {
                profiler.pauseSession();
            } else if (action.equals("com.amazon.bueller.photos.screensaver.STOP_SCREEN_SAVER") ||
                       action.equals(Intent.ACTION_SCREEN_ON)) {
                profiler.resumeSession();
            }
        }
    }

}
