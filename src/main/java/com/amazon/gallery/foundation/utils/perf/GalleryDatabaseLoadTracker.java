/*
 * DatabaseLoadTracker whose start and finish callbacks have empty bodies, so reporting a load has
 * no effect.
 */
package com.amazon.gallery.foundation.utils.perf;

public class GalleryDatabaseLoadTracker implements DatabaseLoadTracker {
    @Override
    public void onStart(String tag, boolean isFirstLoad) {

    }

    @Override
    public void onFinish(String tag, boolean firstItemReady) {

    }

}
