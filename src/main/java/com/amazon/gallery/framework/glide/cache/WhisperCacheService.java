package com.amazon.gallery.framework.glide.cache;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.glide.BitmapResizer;
import com.amazon.gallery.framework.glide.ImageLoadMetricsProfiler;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.Persistable;

import java.io.File;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * The WhisperCacheService pre-downloads images for the content described by the
 * {@link WhisperCacheRequest}s returned from {@link WhisperCacheService#getCacheLoadRequests()}.
 *
 * Each {@link WhisperCacheRequest} includes a {@link ContentConfiguration} used by a
 * {@link android.content.ContentResolver} to find the {@link Persistable}s matching the request.
 */

public abstract class WhisperCacheService<T extends Persistable> extends JobIntentService {

    /**
     * Fully qualified class name, used both as the log tag and as the profiler tag.
     */
    public static final String TAG = WhisperCacheService.class.getName();

    public ImageLoader<T> imageLoader;

    /**
     * Counts downloaded and skipped images per request.
     */
    public WhisperCacheProfiler profiler;

    public SortHelper<T> sortHelper;

    /**
     * Used to resolve a request's size lookup and scale type to a target size.
     */
    public BitmapResizer<T> bitmapResizer;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = createImageLoader();
        bitmapResizer = createBitmapResizer();
        sortHelper = createSortHelper();
        // The profiler's start time is fixed here, so a file counts as downloaded only if it was
        // modified after this service was created.
        profiler = new WhisperCacheProfiler(PhotosApplication.getAppComponent().getProfiler(), TAG);

    }

    /**
     * Provide a list of {@link WhisperCacheRequest}s that define which content to download and
     * their target sizes. Override this method in the extended class.
     */
    public abstract List<WhisperCacheRequest<T>> getCacheLoadRequests();

    /**
     * Create an {@link ImageLoader} that can download and store the {@link Persistable} type
     * targeted for whisper cache. Override this method in the extended class.
     */
    public abstract ImageLoader<T> createImageLoader();

    /**
     * Create a {@link BitmapResizer} that can resolve sizes for the {@link Persistable} type
     * targeted for whisper cache. Override this method in the extended class.
     */
    public abstract BitmapResizer<T> createBitmapResizer();

    /**
     * Create a {@link SortHelper} for the {@link Persistable} type targeted for whisper cache.
     * Override this method in the extended class.
     */
    public abstract SortHelper<T> createSortHelper();

    /**
     * Instantiate a {@link Persistable} object from the provided {@link Cursor} with the content
     * type for this service. Override this method in the extended class.
     */
    public abstract T getItemFromCursor(Cursor cursor);

    /**
     * Runs every request in turn on the JobIntentService worker thread, so blocking queries and
     * downloads are allowed here.
     */
    @Override
    public void onHandleWork(final Intent intent) {

        GLogger.i(TAG, "%s started.", getClass().getSimpleName());

        final List<WhisperCacheRequest<T>> requests = getCacheLoadRequests();

        for (final WhisperCacheRequest<T> request : requests) {

            final ContentConfiguration<T> configuration = request.getConfiguration();
            // This builder is never used; the query URI comes from getLimitedUri instead.
            final Uri.Builder contentUriBuilder = configuration.getContentUri().buildUpon();
            Cursor cursor = null;

            try {
                cursor = this.getContentResolver().query(
                        getLimitedUri(configuration, request),
                        configuration.getProjection(),
                        configuration.getSelection(),
                        configuration.getSelectionArgs(),
                        configuration.getSortType().getSortOrder().getOrderByString());

                // A null cursor ends the whole job, not just this request: later requests, the
                // debug toast and the completion log are all skipped.
                if (cursor == null) {
                    GLogger.w(TAG, "Failed to process request: %s", request);
                    return;
                }

                final ImageSizeLookUp sizeLookUp = request.getSizeLookUp();

                // Rows arrive in the configuration's sort order, capped at the request size, so
                // only the first N items are cached.
                while (cursor.moveToNext()) {

                    // build the object
                    final T persistable = getItemFromCursor(cursor);

                    // -1 is passed as the position to the size lookup for every item, so each item
                    // in a request is sized from the same lookup result.
                    final Dimension targetSize = bitmapResizer.getSize(
                            sizeLookUp.getWidth(-1),
                            sizeLookUp.getHeight(-1),
                            persistable,
                            request.getScaleType());

                    final File downloadedImage = imageLoader.downloadImage(
                            WhisperCacheService.this,
                            persistable,
                            targetSize.getWidth(),
                            targetSize.getHeight(),
                            null);

                    // A null file is counted as neither downloaded nor skipped.
                    if (downloadedImage != null) {
                        profiler.onImageDownloaded(downloadedImage.lastModified());
                    }
                }

            } finally {
                // Runs even if a download throws, so the cursor is always closed; a null cursor is
                // accepted here.
                IOUtils.closeQuietly(cursor);
            }

            // Emits the counts for this request and resets them, so each request reports only its
            // own items.
            profiler.recordRequestMetrics();

            GLogger.i(TAG, "Finished processing request [%s]", request);

        }

        // Toasts need a Looper thread, so the message is posted to the main thread rather than
        // shown from the worker.
        if (intent.hasExtra("triggered_via_debug_menu")) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> Toast.makeText(
                    WhisperCacheService.this,
                    "WhisperCacheService complete",
                    Toast.LENGTH_SHORT)
                    .show());
        }

        GLogger.i(TAG, "%s completed", getClass().getSimpleName());
    }

    /**
     * Adds 'limit' as a query parameter, e.g. a request size of 50 gives "...?limit=50" on the
     * configuration's content URI.
     */
    public final Uri getLimitedUri(final ContentConfiguration<T> configuration,
                                   final WhisperCacheRequest<T> request) {
        final Uri.Builder contentUriBuilder = configuration.getContentUri().buildUpon();
        contentUriBuilder.appendQueryParameter(
                "limit",
                String.valueOf(request.getRequestSize()));
        return contentUriBuilder.build();
    }


    /**
     * Counts are per request, but the start time is shared by all requests in the service's
     * lifetime.
     */
    public static class WhisperCacheProfiler {

        public final ComponentProfiler profiler;
        public final String tag;
        public final long startTime;
        public int downloadCount;
        public int skippedCount;

        public WhisperCacheProfiler(final Profiler profiler, final String tag) {
            this.profiler = new ComponentProfiler(profiler, ImageLoadMetricsProfiler.getComponent());
            this.tag = tag;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Files modified after this profiler was created count as downloaded, older ones as skipped.
         */
        public void onImageDownloaded(final long lastModified) {
            // Strictly later: a file whose timestamp equals the start time counts as skipped.
            if (lastModified > startTime) {
                downloadCount++;
            } else {
                skippedCount++;
            }
        }

        public void recordRequestMetrics() {
            profiler.trackEvent(
                    ImageLoadMetricsProfiler.MetricsEvent.WhisperCacheDownload,
                    null,
                    downloadCount);
            profiler.trackEvent(
                    ImageLoadMetricsProfiler.MetricsEvent.WhisperCacheSkipped,
                    null,
                    skippedCount);
            reset();
        }

        public final void reset() {
            downloadCount = 0;
            skippedCount = 0;
        }
    }
}
