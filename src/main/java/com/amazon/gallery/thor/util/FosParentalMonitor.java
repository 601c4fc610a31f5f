package com.amazon.gallery.thor.util;

import android.content.Context;
import android.net.Uri;

import com.amazon.gallery.framework.PhotosApplication;

import java.util.concurrent.Callable;

/**
 * This class provides a wrapper for monitoring playback time and reporting it to parental monitoring.
 */
public class FosParentalMonitor {
    public final Uri uri;
    public final Context context;

    public boolean hasCompleted;
    public String identifier;
    public long startTime;

    /**
     * Resolves the identifier lazily and caches it in the field, so the Uri lookup runs at most
     * once per monitor and off the main thread when called from the broadcast task.
     */
    public Callable<String> getIdentifierCallable = new Callable<String>() {
        @Override
        public String call() throws Exception {
            if (identifier == null) {
                identifier = PMUtil.getIdentifierFromUri(context, uri);
            }
            return identifier;
        }
    };

    public FosParentalMonitor(Uri uri) {
        this.context = PhotosApplication.getAppComponent().getAppContext();
        this.uri = uri;
        startTime = -1;
        hasCompleted = false;
    }

    public void recordStart() {
        // A start value of -1 means "not started"; repeated starts keep the first timestamp
        // instead of resetting it.
        if (startTime == -1) {
            startTime = getCurrentTimeInSeconds();
            hasCompleted = false;
        }
    }

    public void recordStop() {
        // Once playback has completed, later stops are ignored, so one session is reported at most
        // once.
        if (!PMUtil.isParentalMonitoringEnabled(context) || hasCompleted) {
            return;
        }

        if (startTime != -1) {
            // We record the timestamps here to get start/stop as closely as possible.
            // The code to actually inspect the Uri needs to be executed in a background thread.
            // We might get slight deviations from getting the timestamp after executing in the
            // background thread, which will make the timestamps inconsistent.
            final long timestamp = getCurrentTimeInSeconds();
            PMBroadcastTask task = new PMBroadcastTask(context, getIdentifierCallable, startTime, timestamp);
            task.executeOnExecutor(PMUtil.getExecutor());
            // Resetting to -1 means a second stop without a new start sends nothing.
            startTime = -1;
        }
    }

    /**
     * The flag is set after recordStop so this call still reports, but any later stop is
     * suppressed.
     */
    public void onPlaybackComplete() {
        recordStop();
        hasCompleted = true;
    }

    /**
     * Whole seconds, e.g. 1577836800999 ms becomes 1577836800.
     */
    public final long getCurrentTimeInSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
