/*
 * Callbacks marking the start and finish of a tagged database load.
 */
package com.amazon.gallery.foundation.utils.perf;

public interface DatabaseLoadTracker {
    void onStart(String tag, boolean isFirstLoad);
    void onFinish(String tag, boolean firstItemReady);
}
