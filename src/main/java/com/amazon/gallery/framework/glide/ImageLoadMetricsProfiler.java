/*
 * Counts image-load outcomes and times individual loads, then reports both through a
 * ComponentProfiler. A load gets an entry from onLoadStarted or a non-anchor onVisible.
 * onCacheMiss flags it and onHidden clears its visibility. onResourceReady, onLoadFailed and
 * onLoadCancelled remove it, and only the loader that owns it can do so. Entries sit in one inner
 * map per ImageType, keyed by "itemId.width.height". The maps are guarded by the outer map's
 * monitor, and the four counters by the instance monitor. recordMetrics turns the counters into
 * events and zeroes them; it runs when the app is backgrounded, and it derives cache hits as
 * successful loads minus misses.
 */
package com.amazon.gallery.framework.glide;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.gallery.framework.PhotosApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ImageLoadMetricsProfiler implements GalleryActivityLifecycleNotifier.Observer {

    /**
     * Event keys passed to the profiler; LoadFailed also serves as the prefix of the per-cause
     * event string built in onLoadFailed.
     */
    public enum MetricsEvent {
        DiskCacheHit,
        DiskCacheMiss,
        WhisperCacheDownload,
        WhisperCacheSkipped,
        LoadFailed,
        LoadFailedWithRetry
    }

    /**
     * Built once in the constructor; every event and timer from this class and its entries goes
     * through it.
     */
    public final ComponentProfiler componentProfiler;
    /**
     * The four counters are changed only under synchronized(this) and are read and zeroed together
     * in recordMetrics.
     */
    public int cacheMisses;
    public int successfulLoads;
    public int failedLoads;
    public int failedWithRetryLoads;
    /**
     * Outer key is the image type, inner key is ImageLoadMetricsProfilerEntry.getId, so one slot
     * exists per type, item and size no matter which loader made it. The constructor fills every
     * ImageType, so get(type) returns an inner map for any non-null type.
     */
    public final HashMap<ImageLoader.ImageType, HashMap<String, ImageLoadMetricsProfilerEntry>> imageLoadMetricsProfilerImageTypes =
            new HashMap<>(ImageLoader.ImageType.values().length);

    public ImageLoadMetricsProfiler() {
        // The component name comes from getComponent, and the other collaborators come from the
        // application component.
        componentProfiler = new MinervaComponentProfiler(PhotosApplication.getAppComponent().getProfiler(),
                getComponent(),
                PhotosApplication.getAppComponent().getMinervaMetrics(),
                PhotosApplication.getAppComponent().getLogger());

        ImageLoader.ImageType[] imageTypes = ImageLoader.ImageType.values();
        for (ImageLoader.ImageType imageType : imageTypes) {
            imageLoadMetricsProfilerImageTypes.put(imageType, new HashMap<String, ImageLoadMetricsProfilerEntry>());
        }
    }

    /**
     * Counter-only variant with no entry lookup, so it counts every call.
     */
    public synchronized void onResourceReady() {
        successfulLoads++;
    }

    public void onResourceReady(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        // Removal succeeds only for an existing entry with the same loaderId, so a repeated
        // callback or one from another loader is neither counted nor timed.
        ImageLoadMetricsProfilerEntry profilerEntry = removeEntry(itemId, loaderId, imageType, width, height);
        if (profilerEntry != null) {
            synchronized (this) { successfulLoads++; }
            // Reports a load timer such as "ThumbnailCacheHit" and, if the entry is still visible,
            // a visible timer as well.
            profilerEntry.reportMetric(componentProfiler, imageType, true);
        }
    }

    public synchronized void onCacheMiss() {
        cacheMisses++;
    }

    public void onCacheMiss(String itemId, int width, int height) {
        // The miss callback carries no type or loader, so every type's map is searched. The
        // counter rises once per newly flagged entry: if Thumbnail and Hero both hold "a.100.100",
        // cacheMisses grows by 2.
        List<ImageLoadMetricsProfilerEntry> profilerEntries = findEntries(itemId, width, height);
        for (ImageLoadMetricsProfilerEntry profilerEntry : profilerEntries) {
            if (!profilerEntry.isCacheMiss) {
                synchronized (this) { cacheMisses++; }
                profilerEntry.markCacheMiss();
            }
        }
    }

    public void onLoadStarted(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        // If the slot is already taken, the existing entry is returned with its original loaderId
        // kept, and only its start time is reset.
        ImageLoadMetricsProfilerEntry profilerEntry = addEntry(itemId, loaderId, imageType, width, height);
        profilerEntry.markLoadStarted();
    }

    public void onLoadFailed(Exception cause) {
        // Stays empty when cause is null, giving the event "LoadFailed_Ex_".
        String causeName = "";
        if (cause != null) {
            Throwable throwable = cause.getCause();
            //If the failure is due to an Interrupted Exception its expected and doesn't need to be reported to metrics
            if (throwable != null && throwable instanceof InterruptedException) {
                return;
            }

            // Prefers the wrapped cause's class: an ExecutionException wrapping an IOException
            // yields "IOException".
            causeName = throwable == null ? cause.getClass().getSimpleName() : throwable.getClass().getSimpleName();
        }
        // Failures while offline are dropped entirely, with neither an event nor a counter
        // increment.
        if (!PhotosApplication.getAppComponent().getNetworkConnectivity().isNetworkConnected()) {
            return;
        }
        componentProfiler.trackEvent(String.format(Locale.US, "%s_Ex_%s", MetricsEvent.LoadFailed, causeName));
        synchronized (this) { failedLoads++; }
    }

    public void onLoadFailed(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height,
                             Exception cause) {
        ImageLoadMetricsProfilerEntry profilerEntry = removeEntry(itemId, loaderId, imageType, width, height);
        if (profilerEntry != null) {
            // Even when onLoadFailed returns early (interrupted or offline), the failure timer
            // below is still reported for the removed entry.
            onLoadFailed(cause);
            profilerEntry.reportMetric(componentProfiler, imageType, false);
        }
    }

    public void onLoadCancelled(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        // The entry is discarded without any report, so cancelled loads never produce a timer.
        removeEntry(itemId, loaderId, imageType, width, height);
    }

    public void onLoadFailedWithRetry() {
        if (!PhotosApplication.getAppComponent().getNetworkConnectivity().isNetworkConnected()) {
            return;
        }
        // Only a counter is kept here; no per-load entry is touched.
        synchronized (this) { failedWithRetryLoads++; }
    }

    public void onVisible(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height, boolean anchor) {
        // Anchor entries are never stored: a fresh entry is marked visible and reported at once
        // with the success name.
        if (anchor) {
            ImageLoadMetricsProfilerEntry entry = new ImageLoadMetricsProfilerEntry(itemId, loaderId, imageType, width, height);
            entry.markVisible();
            entry.reportVisibleMetric(componentProfiler, imageType, true);
        } else {
            // A non-anchor entry stays in the map; its visible timer is reported by reportMetric
            // when the load finishes, unless onHidden clears it first.
            ImageLoadMetricsProfilerEntry profilerEntry = addEntry(itemId, loaderId, imageType, width, height);
            profilerEntry.markVisible();
        }
    }

    public void onHidden(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        // Only the entry owned by the same loader is changed; an entry that is not visible
        // produces no visible timer when its load completes.
        ImageLoadMetricsProfilerEntry profilerEntry = findEntry(itemId, loaderId, imageType, width, height);
        if (profilerEntry != null) {
            profilerEntry.markHidden();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //do nothing
    }

    @Override
    public void onApplicationForegrounded(Activity activity) {
        //do nothing
    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {
        // Backgrounding is the only trigger here that flushes the counters.
        recordMetrics();
    }

    public synchronized void recordMetrics() {
        int cacheMisses = this.cacheMisses;
        // Hits are derived rather than counted: 10 successes and 3 misses give 7 hits. If misses
        // exceed successes, for example misses on loads that later fail, the result is clamped to
        // 0.
        int cacheHits = successfulLoads >= cacheMisses ? successfulLoads - cacheMisses : 0;
        int failedLoads = this.failedLoads;
        int failedWithRetryLoads = this.failedWithRetryLoads;
        // The snapshot and reset happen under the same instance lock, so an increment waiting on
        // the lock lands in the next period instead of being lost.
        reset();

        recordCacheMisses(componentProfiler, cacheMisses);
        recordCacheHits(componentProfiler, cacheHits);
        recordLoadFailures(componentProfiler, failedLoads, MetricsEvent.LoadFailed);
        recordLoadFailures(componentProfiler, failedWithRetryLoads, MetricsEvent.LoadFailedWithRetry);
    }

    public final void recordCacheMisses(ComponentProfiler componentProfiler, int cacheMisses) {
        // The count is passed as the event value, with null for the second argument.
        componentProfiler.trackEvent(MetricsEvent.DiskCacheMiss, null, cacheMisses);
    }

    public final void recordCacheHits(ComponentProfiler componentProfiler, int successfulLoads) {
        componentProfiler.trackEvent(MetricsEvent.DiskCacheHit, null, successfulLoads);
    }

    public final void recordLoadFailures(ComponentProfiler componentProfiler, int loadFailures, MetricsEvent metricsEvent) {
        metricsEvent.name();
        // Each failure total is recorded twice, as a normal event and as a fatal event with the
        // same count.
        componentProfiler.trackEvent(metricsEvent, null, loadFailures);
        componentProfiler.trackFatalEvent(metricsEvent, null, loadFailures);
    }

    /**
     * Has no lock of its own; recordMetrics calls it while holding the instance lock.
     */
    public final void reset() {
        cacheMisses = 0;
        successfulLoads = 0;
        failedLoads = 0;
        failedWithRetryLoads = 0;
    }

    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    public static String getComponent() {
        // Component name given to MinervaComponentProfiler in the constructor.
        return "ImageLoadMetrics";
    }

    public final ImageLoadMetricsProfilerEntry addEntry(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        // The key leaves out loaderId and type; the type only selects the inner map.
        String id = ImageLoadMetricsProfilerEntry.getId(itemId, width, height);
        // Built before taking the lock and discarded if the slot is already occupied; its
        // startTime is the construction time.
        ImageLoadMetricsProfilerEntry ret = new ImageLoadMetricsProfilerEntry(itemId, loaderId, imageType, width, height);
        synchronized (imageLoadMetricsProfilerImageTypes) {
            HashMap<String, ImageLoadMetricsProfilerEntry> metricsEntries = imageLoadMetricsProfilerImageTypes.get(imageType);
            if (metricsEntries.get(id) == null) {
                metricsEntries.put(id, ret);
            } else {
                ret = metricsEntries.get(id);
            }
        }
        return ret;
    }

    public final ImageLoadMetricsProfilerEntry removeEntry(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        String id = ImageLoadMetricsProfilerEntry.getId(itemId, width, height);
        // The outer map is filled only in the constructor, so reading it before the lock returns
        // the same inner map.
        HashMap<String, ImageLoadMetricsProfilerEntry> metricsEntries = imageLoadMetricsProfilerImageTypes.get(imageType);

        ImageLoadMetricsProfilerEntry ret = null;
        synchronized (imageLoadMetricsProfilerImageTypes) {
            ImageLoadMetricsProfilerEntry entry = metricsEntries.get(id);
            // A loader can remove only an entry whose loaderId matches its own.
            if (entry != null && entry.loaderId.equals(loaderId)) {
                ret = metricsEntries.remove(id);
            }
        }
        return ret;
    }

    /**
     * Returns a new list, but its elements are the stored entries themselves, which callers change
     * after the lock is released.
     */
    public final List<ImageLoadMetricsProfilerEntry> findEntries(String itemId, int width, int height) {
        String id = ImageLoadMetricsProfilerEntry.getId(itemId, width, height);
        List<ImageLoadMetricsProfilerEntry> ret = new ArrayList<>();
        synchronized (imageLoadMetricsProfilerImageTypes) {
            ImageLoader.ImageType[] imageTypes = ImageLoader.ImageType.values();
            for (ImageLoader.ImageType imageType : imageTypes) {
                ImageLoadMetricsProfilerEntry entry = imageLoadMetricsProfilerImageTypes.get(imageType).get(id);
                if (entry != null) {
                    ret.add(entry);
                }
            }
        }
        return ret;
    }

    /**
     * Same match rule as removeEntry, but the entry stays in the map.
     */
    public final ImageLoadMetricsProfilerEntry findEntry(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
        String id = ImageLoadMetricsProfilerEntry.getId(itemId, width, height);
        HashMap<String, ImageLoadMetricsProfilerEntry> metricsEntries = imageLoadMetricsProfilerImageTypes.get(imageType);

        ImageLoadMetricsProfilerEntry ret = null;
        synchronized (imageLoadMetricsProfilerImageTypes) {
            ImageLoadMetricsProfilerEntry entry = metricsEntries.get(id);
            if (entry != null && entry.loaderId.equals(loaderId)) {
                ret = entry;
            }
        }
        return ret;
    }

    /**
     * State for one load of one item at one size and type; all times are wall-clock milliseconds.
     */
    public static class ImageLoadMetricsProfilerEntry {
        public final String itemId;
        public final String loaderId;
        public final ImageLoader.ImageType imageType;
        public final int width;
        public final int height;
        /**
         * Set at construction and reset by markLoadStarted; used as the base of getLoadDuration.
         */
        public long startTime;

        /**
         * Set once by markCacheMiss and never cleared; it decides between the CacheMiss and
         * CacheHit timer names.
         */
        public boolean isCacheMiss;

        public boolean isVisible;
        /**
         * Zero while the entry is not visible.
         */
        public long startVisibleTime;

        public ImageLoadMetricsProfilerEntry(String itemId, String loaderId, ImageLoader.ImageType imageType, int width, int height) {
            startTime = System.currentTimeMillis();
            startVisibleTime = 0;
            this.itemId = itemId;
            this.loaderId = loaderId;
            this.imageType = imageType;
            this.width = width;
            this.height = height;
        }

        public void markLoadStarted() {
            startTime = System.currentTimeMillis();
        }

        public void markCacheMiss() {
            this.isCacheMiss = true;
        }

        public void markVisible() {
            isVisible = true;
            startVisibleTime = System.currentTimeMillis();
        }

        public void markHidden() {
            isVisible = false;
            startVisibleTime = 0;
        }

        public void reportMetric(ComponentProfiler componentProfiler, ImageLoader.ImageType imageType, boolean successful) {
            // The duration runs from the last start to now; the success flag is also passed to the
            // timer.
            componentProfiler.trackTimer(getMetricName(imageType, successful), getLoadDuration(), successful);
            if (isVisible) {
                reportVisibleMetric(componentProfiler, imageType, successful);
            }
        }

        public void reportVisibleMetric(ComponentProfiler componentProfiler, ImageLoader.ImageType imageType, boolean successful) {
            // Checked here as well because onVisible calls this method directly.
            if (isVisible) {
                componentProfiler.trackTimer(getVisibleMetricName(imageType, successful), getVisibleLoadDuration(), successful);
            }
        }

        @Override
        public String toString() {
            // Debug form that, unlike getId, also includes the loader and the type.
            return String.format(Locale.US, "%s.%s.%s.%d.%d", itemId, loaderId, imageType, width, height);
        }

        /** Example, "ThumbnailCacheHit". */
        public final String getMetricName(ImageLoader.ImageType imageType, boolean successful) {
            if (successful) {
                // A Thumbnail entry flagged as a miss gives "ThumbnailCacheMiss".
                return imageType.toString() + (isCacheMiss ? "CacheMiss" : "CacheHit");
            }
            return imageType.toString() + "ImageLoadFailure";
        }

        public final String getVisibleMetricName(ImageLoader.ImageType imageType, boolean successful) {
            if (successful) {
                return imageType.toString() + "Visible";
            }
            // For example "HeroImageLoadFailureVisible".
            return imageType.toString() + "ImageLoadFailure" + "Visible";
        }

        public final long getLoadDuration() {
            return System.currentTimeMillis() - startTime;
        }

        public final long getVisibleLoadDuration() {
            return System.currentTimeMillis() - startVisibleTime;
        }

        public static String getId(String itemId, int width, int height) {
            // For example itemId "abc" at 200x300 gives "abc.200.300".
            return itemId + "." + width + "." + height;
        }
    }
}
