/*
 * Records the uptime of log calls made within five seconds of class initialization; later calls
 * change nothing.
 */
package com.amazon.gallery.foundation.utils;

import android.os.SystemClock;

public class TimeTracker {

    private static final String TAG = TimeTracker.class.getName();
    private static long start = SystemClock.uptimeMillis();
    private static long last = start;

    public static void log(String prefix) {
        long now = SystemClock.uptimeMillis();

        if (now - start < 5000) {
            last = now;
        }
    }
}
