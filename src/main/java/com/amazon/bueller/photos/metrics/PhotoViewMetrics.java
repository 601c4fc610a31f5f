/*
 * Records a PhotosViewPhoto event only after a photo view has lasted 500 ms, tagged with a page
 * name and a view tag fixed at construction. Each start1DViewMetric schedules the event on a
 * shared single-thread scheduler and cancels the previous pending one, so rapid page changes
 * yield an event only for the last view. The two synchronized methods share futureMetricsHandle,
 * and the delayed Runnable reads the extras map, which is written only in the constructor.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PhotoViewMetrics {

    // pageName constants
    public static String AllPageName = "All";
    public static String VideosPageName = "Videos";
    public static String AlbumsPageName = "Albums";
    public static String InsideAlbumPageName = "InsideAlbum";
    public static String FavoritesPageName = "Favorites";

    // tag constants
    public static String OneDListTagName = "1DList";
    public static String SinglePhotoViewTagName = "SinglePhotoView";

    private ComponentProfiler componentProfiler;
    /**
     * Holds exactly two entries, pageName and tag, set once in the constructor and sent with every
     * event.
     */
    private Map<String, String> photoViewExtras = new HashMap<String, String>(2);
    /**
     * Runs the delayed event off the caller's thread, one task at a time.
     */
    private static ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture futureMetricsHandle = null;

    private enum MetricsEvent {
        PhotosViewPhoto;
    }

    /**
     * Starts the PhotoView metrics component.
     *
     * @param profiler     Event profiler. {@link Profiler}
     * @param pageName     pageName associated with this photo view. One of the predefined string
     *                     constants defined above in this class. See {@link #AllPageName} etc.
     * @param pageViewName tag associated with the photo view. One of the predefined
     *                     string constants defined above. See {@link #OneDListTagName}.
     */
    public PhotoViewMetrics(Profiler profiler, String pageName, String pageViewName) {
        componentProfiler = new ComponentProfiler(profiler, "PhotoViewMetrics");
        photoViewExtras.put("pageName", pageName);
        photoViewExtras.put("tag", pageViewName);
    }

    /**
     * Starts a timer used to track extras for the PhotosViewPhoto metric.
     * This results in a delay of 500ms before the event is recorded.
     * Any pending timer is cancelled before the new one starts.
     * When the timer completes without {@link #cancel1DViewMetricTimer()} being called,
     * the PhotosViewPhoto metric is logged.
     */
    public synchronized void start1DViewMetric() {
        // Cancelling first keeps at most one event pending; for example, starts at 0 ms and 300 ms
        // give one event at about 800 ms.
        cancel1DViewMetricTimer();
        futureMetricsHandle = scheduledExecutorService.schedule(photoViewMetric, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the pending PhotoView metric, if any.
     */
    public synchronized void cancel1DViewMetricTimer() {
        if (futureMetricsHandle != null) {
            // cancel(true) also interrupts the task if it is already running; a finished or
            // already-cancelled handle is unaffected.
            futureMetricsHandle.cancel(true);
        }
    }

    //Metric for tracking the event for a photoview. Note that this is called with some delay:
    //we wait 500 ms before recording the metric. If there is another page view, this metric
    //is cancelled and a new timer is started.
    private Runnable photoViewMetric = new Runnable() {
        // Runs on the scheduler thread, so trackEvent is called off the thread that started the
        // timer.
        public void run() {
            componentProfiler.trackEvent(MetricsEvent.PhotosViewPhoto, photoViewExtras);
        }
    };
}
