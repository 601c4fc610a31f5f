/*
 * Gives access to the image and database load trackers.
 */
package com.amazon.gallery.foundation.utils.perf;

public interface PerformanceTracker {
    LoadTracker loadTracker();
    DatabaseLoadTracker databaseLoadTracker();
}
