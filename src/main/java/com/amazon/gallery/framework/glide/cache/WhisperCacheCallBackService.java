/*
 * Base background job that pre-downloads images into the cache only while no activity is in the
 * foreground. For each request from the subclass it builds a DownloadTaskRunner, which acts as the
 * view that the request's load callback fills. When data arrives, the runner walks the cursor,
 * turns each row into an item, sizes it and queues its download. Downloads and metric records all
 * go through one static single-thread executor, so they run one at a time in the order queued,
 * across every request and subclass.
 */
package com.amazon.gallery.framework.glide.cache;

import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.reactnative.utils.ActiveActivityTracker;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

public abstract class WhisperCacheCallBackService<T extends Persistable, D extends GalleryData<T>> extends JobIntentService {
    public static final String TAG = WhisperCacheCallBackService.class.getName();
    /**
     * True only when the tracker reports no active activity. It relies on activityTracker, which
     * is set in onCreate.
     */
    public boolean shouldPreCache() {
        return activityTracker.getActiveActivity() == null;
    }

    /**
     * Static, so every instance and subclass of this service shares one worker thread. Downloads
     * never run in parallel, and a metrics task queued after a request's downloads runs after
     * them.
     */
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public ImageLoader<T> imageLoader;
    public WhisperCacheService.WhisperCacheProfiler profiler;
    public ActiveActivityTracker activityTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = createImageLoader();
        profiler = new WhisperCacheService.WhisperCacheProfiler(PhotosApplication.getAppComponent().getProfiler(), TAG);
        activityTracker = PhotosApplication.getAppComponent().getActiveActivityTracker();
    }

    /**
     * The loop only starts each request. Results come back through the runner callbacks, and
     * downloads keep running on the executor after this method returns.
     */
    @Override
    public void onHandleWork(final Intent intent) {
        if (!shouldPreCache()) {
            return;
        }

        GLogger.i(TAG, "%s started.", getClass().getSimpleName());
        List<WhisperCacheCallBackRequest<D, T>> dataLoadCallBacks = getCacheLoadCallbackRequests();

        GLogger.i(TAG, "%d cache requests queued", dataLoadCallBacks.size());
        for (WhisperCacheCallBackRequest<D, T> request : dataLoadCallBacks) {
            new DownloadTaskRunner(request.getDataLoadCallBack(),
                    request.getComputeDimensionCallBack(),
                    request.getNumImages()).attach();
        }
        GLogger.i(TAG, "%s cache requests all started", getClass().getSimpleName());
    }

    public class DownloadTaskRunner implements BaseView<D> {
        public final ComputeDimensionCallBack<T> computeCallback;
        public final int numImages;
        public final DataLoadCallBack<D> callBack;

        public DownloadTaskRunner(DataLoadCallBack<D> callBack, ComputeDimensionCallBack<T> computeCallback, int numImages) {
            this.callBack = callBack;
            this.computeCallback = computeCallback;
            this.numImages = numImages;
        }

        public void attach() {
            callBack.load(this);
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onDataLoaded(D galleryData) {
            // Items and dimensions are read from the cursor here, on the calling thread, so the
            // queued downloads never touch the cursor after it is closed.
            Cursor cursor = galleryData.getCursor();
            try {
                while (cursor.moveToNext()) {
                    final T item = getItemFromCursor(cursor);
                    // The count is applied before sizing and download so the loader sees it; with
                    // -1 the tag service leaves it unchanged.
                    setNumImages(item, numImages);
                    final Dimension dimen = computeCallback.computeDimensions(item);
                    executorService.submit(() -> {
                        final File cacheFile = imageLoader.downloadImage(
                                WhisperCacheCallBackService.this,
                                item, dimen.getWidth(), dimen.getHeight(), null);

                        // A null file means nothing was cached, so it is neither profiled nor
                        // logged.
                        if (cacheFile != null) {
                            profiler.onImageDownloaded(cacheFile.lastModified());
                            GLogger.i(TAG, "Cache downloaded for: " + item.getNodeId());
                        }
                    });
                }
            } finally {
                // This block runs even if reading a row throws, so the cursor is always closed and
                // the callback always detached.
                IOUtils.closeQuietly(cursor);
                // Recorded on the download thread, after this request's downloads.
                executorService.submit(() -> profiler.recordRequestMetrics());
                callBack.detach();
            }
        }

        /**
         * An empty load still records metrics and detaches, so the presenter is released on this
         * outcome too.
         */
        @Override
        public void onDataEmpty(D galleryData) {
            executorService.submit(() -> profiler.recordRequestMetrics());
            callBack.detach();
        }

        /**
         * Same cleanup as an empty load.
         */
        @Override
        public void onLoadError(Throwable throwable) {
            executorService.submit(() -> profiler.recordRequestMetrics());
            callBack.detach();
        }
    }

    /**
     * Computes the dimensions of the item to cache.
     */
    public interface ComputeDimensionCallBack<T> {
        Dimension computeDimensions(T item);
    }

    /**
     * Loads the GalleryData into the given view and detaches when done.
     */
    public interface DataLoadCallBack<D> {
        void load(BaseView<D> callback);

        void detach();
    }

    /**
     * Does nothing by default; subclasses override it to apply the request's image count.
     */
    public void setNumImages(T persistable, int numImages) {
    }

    /**
     * Called once per row, with the cursor already on that row.
     */
    public abstract T getItemFromCursor(Cursor cursor);

    public abstract ImageLoader<T> createImageLoader();

    /**
     * Each returned request becomes one DownloadTaskRunner in onHandleWork.
     */
    public abstract List<WhisperCacheCallBackRequest<D, T>> getCacheLoadCallbackRequests();
}
