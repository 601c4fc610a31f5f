/*
 * Loads a media item's image into the disk store by submitting a NetworkOperation to a
 * NetworkExecutor, on its foreground or background path. The operation gets a sized URL from the
 * RestClient, downloads it over HttpURLConnection and writes the stream into the DiskStore. A
 * ResultHandler turns the result into exactly one ContentLoadCallback call. The synchronous
 * variant blocks on that same asynchronous path. Failures are split into transient ones (HTTP 5xx,
 * 429, I/O) and terminal ones (other non-200 codes, bad parameters, no stored file). Profiling is
 * optional and timing starts only when the download begins.
 */
package com.amazon.gallery.framework.network.disk;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.AcceptableTerminalException;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.GetMediaItemURLOperation;
import com.amazon.gallery.framework.data.senna.SennaMediaType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * A {@link NetworkStore} for the account's own photos: asks the cloud drive for a URL of the item
 * at the wanted size, downloads it and puts it into the disk store.
 */
public class CloudDriveNetworkStore implements NetworkStore {
    private static final String TAG = CloudDriveNetworkStore.class.getName();

    private enum MetricsEvent { LoadContent }

    private final RestClient restClient;
    private final DiskStore diskStore;
    private final MediaItemDao mediaItemDao;
    /**
     * The executor is read each time a load is submitted, so a replacement set through
     * setNetworkExecutor applies only to later loads.
     */
    private NetworkExecutor networkExecutor = NetworkExecutor.getInstance();
    /**
     * This stays null until setProfiler is called, and every use of the timer checks for null, so
     * loads run the same without profiling.
     */
    private ComponentProfiler profiler;

    public CloudDriveNetworkStore(RestClient restClient, DiskStore diskStore, MediaItemDao mediaItemDao) {
        this.restClient = restClient;
        this.diskStore = diskStore;
        this.mediaItemDao = mediaItemDao;
    }

    public void setProfiler(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, CloudDriveNetworkStore.class);
    }

    public void setNetworkExecutor(NetworkExecutor networkExecutor) {
        this.networkExecutor = networkExecutor;
    }

    @Override
    public void loadContent(MediaItem mediaItem, int width, int height, ScaleMode scaleMode, Asset.AssetType type,
                            ContentLoadCallback callback, boolean isForegroundRequest) {
        // A null priority skips the off-screen check, so this load always goes on to the download.
        loadContent(mediaItem, width, height, scaleMode, type, callback, isForegroundRequest, null);
    }

    @Override
    public void loadContent(final MediaItem mediaItem, final int width, final int height, final ScaleMode scaleMode,
                            final Asset.AssetType type, final ContentLoadCallback callback,
                            final boolean isForegroundRequest, final TextureJobPriorityInterface priority) {
        // The timer is created at submit time but started inside the operation, so time spent
        // waiting in the executor's queue is not measured.
        final Timer timer = profiler != null ? profiler.newTimer(MetricsEvent.LoadContent) : null;
        final NetworkExecutor.NetworkOperation<File> operation = () -> {
            // The check runs when the executor runs the operation, not when it is queued, so an
            // item that left the screen while waiting throws here instead of downloading.
            if (priority != null && !priority.getPriority().shouldLoadFromNetwork()) {
                throw new AcceptableTerminalException("Ignoring load request; content is off screen");
            }
            if (timer != null) {
                timer.start();
            }
            return download(mediaItem, width, height, scaleMode, type);
        };
        final NetworkExecutor.ResultHandler<File> handler = new NetworkExecutor.ResultHandler<File>() {
            @Override
            public void onSuccess(File file) {
                // A null or missing file goes through onFailure, so the callback still gets a
                // failure and the timer is removed, not stopped.
                if (file != null && file.exists()) {
                    if (timer != null) {
                        timer.stop();
                    }
                    callback.onContentLoadSuccess();
                } else {
                    onFailure(new TerminalException("Nothing stored for " + mediaItem.getObjectId()));
                }
            }

            @Override
            public void onFailure(TerminalException e) {
                GLogger.dx(TAG, "Unable to load " + mediaItem.getObjectId(), e);
                if (timer != null) {
                    timer.remove();
                }
                callback.onContentLoadFailure();
            }
        };
        // The request's foreground flag alone picks which executor path runs the load.
        if (isForegroundRequest) {
            networkExecutor.executeForeground(operation, handler);
        } else {
            networkExecutor.executeBackground(operation, handler);
        }
    }

    @Override
    public boolean loadContentSynchronously(MediaItem mediaItem, int width, int height, ScaleMode scaleMode,
                                            Asset.AssetType type, boolean isForegroundRequest) {
        // The latch has a count of one and is released by whichever callback runs. The one-element
        // array lets the callback hand back its result, and countDown before await makes the write
        // to it visible to this thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] loaded = new boolean[1];
        loadContent(mediaItem, width, height, scaleMode, type, new ContentLoadCallback() {
            @Override
            public void onContentLoadSuccess() {
                loaded[0] = true;
                latch.countDown();
            }

            @Override
            public void onContentLoadFailure() {
                latch.countDown();
            }
        }, isForegroundRequest);
        try {
            // This waits with no time limit until one of the callbacks runs.
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers can still see it, and the load is
            // reported as not done.
            Thread.currentThread().interrupt();
            return false;
        }
        return loaded[0];
    }

    /**
     * The item's metadata comes with the sync; it is loaded when the item is known.
     */
    @Override
    public boolean loadMetadataSynchronously(ObjectID mediaItemId, boolean isForeground) {
        // No network request is made here: the result is true only when the DAO already holds the
        // item.
        return mediaItemDao.getItemById(mediaItemId) != null;
    }

    private File download(MediaItem mediaItem, int width, int height, ScaleMode scaleMode, Asset.AssetType type)
            throws TerminalException, TransientException {
        final GetMediaItemURLOperation urlOperation;
        try {
            // The item's type string must name a SennaMediaType constant, or valueOf throws
            // IllegalArgumentException, which is not caught here.
            urlOperation = restClient.getMediaItemURLOperation(mediaItem.getObjectId(),
                    SennaMediaType.valueOf(mediaItem.getType()), width, height, scaleMode);
        } catch (InvalidParameterException e) {
            throw new TerminalException(e);
        }
        final String url = urlOperation.get();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            final int code = connection.getResponseCode();
            // Server errors and 429 are transient: 503 gives a TransientException. Any other code
            // except 200 is terminal: 404 or 304 gives a TerminalException.
            if (code >= 500 || code == 429) {
                throw new TransientException("HTTP " + code + " for " + mediaItem.getObjectId());
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new TerminalException("HTTP " + code + " for " + mediaItem.getObjectId());
            }
            try (InputStream in = connection.getInputStream()) {
                // The entry is keyed by node id and asset hash. The size passed is the larger
                // downloaded side, so 640x480 gives 640, and the last flag is true when the item
                // lacks the LOCAL property.
                return diskStore.addToCache(mediaItem.getNodeId(), String.valueOf(mediaItem.getAssetHash()), in,
                        connection.getContentLengthLong(),
                        Math.max(urlOperation.getDownloadedWidth(), urlOperation.getDownloadedHeight()),
                        type.ext, !mediaItem.hasProperty(CommonMediaProperty.LOCAL)).file;
            }
        } catch (IOException e) {
            // An IOException raised while connecting, reading the code or storing the stream is
            // treated as transient.
            throw new TransientException(e);
        } finally {
            if (connection != null) {
                // The input stream is already closed by try-with-resources, and the connection is
                // disconnected on every path, including thrown exceptions.
                connection.disconnect();
            }
        }
    }
}
