/*
 * Creates one ImageLoadTracker and one GalleryDatabaseLoadTracker at construction and returns
 * those same instances from every accessor call.
 */
package com.amazon.gallery.foundation.utils.perf;

public class GalleryPerformanceTracker implements PerformanceTracker {

    /**
     * Public and non-final, so assigning it changes what loadTracker() returns.
     */
    public LoadTracker loadTracker;
    public DatabaseLoadTracker databaseLoadTracker;

    public GalleryPerformanceTracker() {
        loadTracker =  new ImageLoadTracker();
        databaseLoadTracker = new GalleryDatabaseLoadTracker();
    }

    @Override
    public LoadTracker loadTracker() {
        return loadTracker;
    }

    @Override
    public DatabaseLoadTracker databaseLoadTracker() {
        return databaseLoadTracker;
    }

}
