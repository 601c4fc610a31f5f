/*
 * Base Glide fetcher for remote images, with the source supplied by subclasses. Subclasses
 * implement loadInternal to open a stream and getFetcher to name themselves in metric event names.
 * loadData records a cache miss and runs loadDataSync, then passes the stream to Glide or reports
 * the failure with error events. The stream is kept in a field so cleanup and cancel can close it.
 * The volatile cancel flag is checked after loading so a late stream is closed instead of
 * returned.
 */
package com.amazon.gallery.framework.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.exceptions.AcceptableTerminalException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * The base input stream data fetcher for glide integration.
 */
public abstract class BaseDataFetcher<T> implements DataFetcher<InputStream> {

    public static final String TAG = BaseDataFetcher.class.getSimpleName();

    public static class DataFetcherClientException extends Exception {
        public DataFetcherClientException(String msg) {
            super(msg);
        }
    }

    public enum MetricsEvent {
        AcceptableImageLoadFailed,
        ImageLoadFailed,
    }

    public final T item;
    public final int height;
    public final int width;

    /**
     * Volatile so a cancel issued from another thread is seen by the thread running loadData.
     */
    public volatile boolean isCanceled = false;

    /**
     * Last stream opened by loadInternal; closed by cleanup or cancel, and IOUtils.closeQuietly
     * ignores null.
     */
    public InputStream inputStream;
    public ImageLoadMetricsProfiler loadProfiler;
    public ComponentProfiler componentProfiler;

    public BaseDataFetcher(@NonNull T item, int width, int height) {
        this.item = item;
        this.width = width;
        this.height = height;

        loadProfiler = PhotosApplication.getAppComponent().imageLoadMetricsProfiler();
        componentProfiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), TAG);
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        recordLoadMetrics();

        // Unchecked exceptions are not caught here and propagate to the caller.
        try {
            inputStream = loadDataSync(priority);
            if (inputStream != null) {
                // Covers a cancel that lands after loadDataSync returned: the stream is closed and
                // the callback is skipped.
                if (isCanceled) {
                    IOUtils.closeQuietly(inputStream);
                    return;
                }
            }
            // Glide's callback takes null as a failed load; a fetcher that has nothing to load
            // returns null.
            callback.onDataReady(inputStream);

        } catch (AcceptableTerminalException ex) {
            // Acceptable failures are tracked separately from regular load errors.
            componentProfiler.trackEvent(String.format(Locale.US, "%s_%s", getFetcher(), MetricsEvent.AcceptableImageLoadFailed));
            callback.onLoadFailed(ex);

        } catch (IOException | TerminalException | CloudDriveException | DataFetcherClientException ex) {
            // Events are recorded before Glide is told of the failure.
            recordErrorMetrics(ex);
            callback.onLoadFailed(ex);

        } catch (InterruptedException ex) {
            // Restore the interrupt flag of the thread.
            Thread.currentThread().interrupt();
            recordErrorMetrics(ex);
            callback.onLoadFailed(ex);
        }
    }

    @Nullable
    public final InputStream loadDataSync(Priority priority) throws TerminalException, CloudDriveException, IOException, InterruptedException, DataFetcherClientException {
        // Stored in the field first so a concurrent cancel can close it; when cancel has already
        // happened, the stream is closed and null is returned.
        inputStream = loadInternal(priority);
        if (inputStream != null) {
            if (isCanceled) {
                IOUtils.closeQuietly(inputStream);
                return null;
            }
            return inputStream;
        }
        return null;
    }

    public final void recordErrorMetrics(@NonNull Exception ex) {
        String errorName;
        // The cause's class names the error when there is one: an IOException wrapping a
        // SocketTimeoutException from fetcher X yields
        // "X_ImageLoadFailed_Ex_SocketTimeoutException".
        Throwable cause = ex.getCause();
        if (cause == null) {
            errorName = ex.getClass().getSimpleName();
        } else {
            errorName = cause.getClass().getSimpleName();
        }
        // Two events per failure: a general count per fetcher and one broken down by error name.
        componentProfiler.trackEvent(String.format(Locale.US, "%s_%s", getFetcher(), MetricsEvent.ImageLoadFailed));
        componentProfiler.trackEvent(String.format(Locale.US,
                "%s_%s_Ex_%s",
                getFetcher(),
                MetricsEvent.ImageLoadFailed,
                errorName));
    }

    public final void recordLoadMetrics() {
        // MediaItem is tested first, so an item that is also a GalleryItem reports its real
        // dimensions; other GalleryItems report -1 for both, and any other item a bare cache miss.
        if (item instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) item;
            loadProfiler.onCacheMiss(mediaItem.getItemId(), mediaItem.getWidth(), mediaItem.getHeight());
        } else if (item instanceof GalleryItem) {
            GalleryItem galleryItem = (GalleryItem) item;
            loadProfiler.onCacheMiss(galleryItem.getItemId(), -1, -1);
        } else {
            loadProfiler.onCacheMiss();
        }
    }

    @Override
    public void cleanup() {
        IOUtils.closeQuietly(inputStream);
    }

    @Override
    public void cancel() {
        // The flag is set before closing so a load finishing afterwards sees it and discards its
        // stream.
        isCanceled = true;
        IOUtils.closeQuietly(inputStream);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // Tells Glide every load through this fetcher is remote.
        return DataSource.REMOTE;
    }

    public abstract String getFetcher();

    public abstract InputStream loadInternal(Priority priority) throws CloudDriveException, IOException, TerminalException, InterruptedException, DataFetcherClientException;
}
