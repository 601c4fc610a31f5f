package com.amazon.gallery.framework.network.uploadservice;

import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the upload badges of the grid show: the percent done of each file being uploaded, and when
 * each file finished uploading, so its checkmark is shown for {@link #CHECKMARK_DURATION}.
 */
public class GalleryFileUploadProgressStatus {

    public enum MetricsEvent {
        UploadCompleteUiTimeout
    }

    /** How long the checkmark of an uploaded file is shown, in ms. */
    public static final int CHECKMARK_DURATION = 3000;
    /** The shortest time a checkmark stays, in ms. */
    public static final int MINIMAL_CHECKMARK_DURATION = 500;

    /**
     * The files that finished uploading, by local path.
     */
    public static class UploadedMediaItems {
        private final Map<String, Long> completionTimes = new ConcurrentHashMap<>();

        public void addMediaItem(String localPath) {
            completionTimes.put(localPath, SystemClock.elapsedRealtime());
        }

        /**
         * @return how much longer (ms) the file's checkmark is to be shown, 0 when it is over or
         * the file is not known
         */
        public int checkMediaItem(String localPath) {
            final Long completed = localPath != null ? completionTimes.get(localPath) : null;
            if (completed == null) {
                return 0;
            }
            final long remaining = CHECKMARK_DURATION - (SystemClock.elapsedRealtime() - completed);
            if (remaining <= 0) {
                completionTimes.remove(localPath);
                return 0;
            }
            return (int) remaining;
        }
    }

    /** Percent done of each file being uploaded, by local path. */
    public final Map<String, Integer> fileUploadProgressData = new ConcurrentHashMap<>();
    public final UploadedMediaItems uploadedMediaItems = new UploadedMediaItems();

    private final ComponentProfiler profiler;

    public GalleryFileUploadProgressStatus(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, GalleryFileUploadProgressStatus.class);
    }

    public void recordMetric(MetricsEvent event, Map<String, String> extra) {
        if (extra == null) {
            profiler.trackEvent(event);
        } else {
            profiler.trackEvent(event, extra);
        }
    }
}
