/*
 * Downloads stock-photo bytes over HTTP, writes them into the shared DiskStore and reports the
 * outcome through a ContentLoadCallback. The asynchronous loadContent builds a
 * DownloadStockPhotoOperation and may wrap it in a priority gate. It then hands the operation to
 * the NetworkExecutor singleton, whose ResultHandler stores the stream and either records or
 * discards a timer. loadContentSynchronously blocks on that same asynchronous path with a
 * one-count latch. If the cache lookup still finds nothing afterwards, it falls back to cutting an
 * asset through CloudAssetCutter.
 */
package com.amazon.bueller.photos.network;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.utils.CloudAssetCutter;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.exceptions.AcceptableTerminalException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.AssetInputStream;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.apache.http.client.HttpClient;

/**
 * A {@link NetworkStore} that downloads stock photos through CloudFront.
 */
public class CloudFrontNetworkStore implements NetworkStore {

    /**
     * Single metric key; each loadContent call creates one Timer under it, which is stopped when a
     * file is stored and removed on any failure, so only successful downloads are recorded.
     */
    private static enum MetricsEvent { LoadContent }
    private static final String TAG = CloudFrontNetworkStore.class.getName();

    /**
     * Shared by the download handler that writes to it, by the cut lookups in
     * loadContentSynchronously and by the CloudAssetCutter built over the same instance, so all
     * three see one cache.
     */
    private final DiskStore diskStore;
    private final NetworkExecutor networkExecutor;

    private final ComponentProfiler profiler;

    private final CloudAssetCutter cloudAssetCutter;

    private final HttpClient cloudFrontClient;

    private final int MINIMUM_CUT_SIZE = 512;

    /**
     * @param diskStore
     *            The {@link DiskStore} where downloads will be placed
     */
    public CloudFrontNetworkStore(DiskStore diskStore, HttpClient cloudFrontClient, Profiler profiler) {
        this.diskStore = diskStore;
        this.cloudFrontClient = cloudFrontClient;
        // The executor is a process-wide singleton; both the foreground and the background queue
        // are reached through this one handle.
        this.networkExecutor = NetworkExecutor.getInstance();
        this.profiler = new ComponentProfiler(profiler, CloudFrontNetworkStore.class);
        this.cloudAssetCutter = new CloudAssetCutter(diskStore);
    }

    @Override
    public void loadContent(MediaItem item, int width, int height, ScaleMode scaleMode,
                            final Asset.AssetType type, ContentLoadCallback callback, boolean isForegroundRequest) {
        // Delegates with a null priority, so the longer overload starts the timer at submission
        // and always runs the download.
        this.loadContent(item, width, height, scaleMode, type, callback, isForegroundRequest, null);
    }

    @Override
    public void loadContent(final MediaItem item, int width, int height, ScaleMode scaleMode,
                            final Asset.AssetType type, final ContentLoadCallback callback,
                            boolean isForegroundRequest, TextureJobPriorityInterface priority) {

        // The cast means this store only accepts ElizaMediaItem instances; any other MediaItem
        // raises ClassCastException before anything is queued.
        final ElizaMediaItem elizaMediaItem = (ElizaMediaItem) item;
        NetworkExecutor.NetworkOperation operation;
        final Timer timer = profiler.newTimer(MetricsEvent.LoadContent);

        NetworkExecutor.ResultHandler resultHandler = new NetworkExecutor.ResultHandler() {
            @Override
            public final void onSuccess(Object result) {
                AssetInputStream ais = (AssetInputStream) result;
                // The cache key is the node id plus the asset hash as a string. The bounding size
                // is the larger side reported by the stream, so 1920x1080 gives 1920. The last
                // argument is true exactly when the item lacks the LOCAL property.
                File file = diskStore
                        .addToCache(
                            elizaMediaItem.getNodeId(),
                            String.valueOf(elizaMediaItem.getAssetHash()),
                            ais.inputStream,
                            ais.contentLength,
                            Math.max(ais.width, ais.height),
                                type.ext,
                                !elizaMediaItem.hasProperty(CommonMediaProperty.LOCAL)).file;
                // A null or non-existent file counts as failure, so the timer is discarded and the
                // caller sees the same failure as for a network error.
                if (file != null && file.exists()) {
                    timer.stop();
                    callback.onContentLoadSuccess();
                } else {
                    timer.remove();
                    callback.onContentLoadFailure();
                }
            }

            @Override
            public final void onFailure(TerminalException e) {
                // TerminalException also covers the AcceptableTerminalException thrown by the
                // priority gate below, so an off-screen skip reaches onContentLoadFailure as well.
                GLogger.dx(TAG, "Exception occurred while downloading " + item.getObjectId().toString(), e);
                timer.remove();
                callback.onContentLoadFailure();
            }
        };

        DownloadStockPhotoOperation downloadStockPhotoOperation = new DownloadStockPhotoOperation(elizaMediaItem, this.cloudFrontClient);
        // With a priority, the decision is deferred until the executor runs the operation, so an
        // item that left the screen while queued is skipped without a network call. The timer then
        // starts only at that point, measuring the download rather than the queue wait.
        if (priority != null) {
            operation = new NetworkExecutor.NetworkOperation() {
                public final Object get() throws TerminalException, TransientException {
                    if (priority.getPriority().shouldLoadFromNetwork()) {
                        timer.start();
                        return downloadStockPhotoOperation.get();
                    } else {
                        throw new AcceptableTerminalException("Ignoring load request; content is off screen");
                    }
                }
            };
        } else {
            operation = downloadStockPhotoOperation;
            // Without a priority the timer starts at submission, so the recorded time includes
            // waiting in the executor queue.
            timer.start();
        }
        if (isForegroundRequest) {
            this.networkExecutor.executeForeground(operation, resultHandler);
        } else {
            this.networkExecutor.executeBackground(operation, resultHandler);
        }
    }

    @Override
    public final boolean loadContentSynchronously(final MediaItem item, int width, int height,
                                                  ScaleMode scaleMode, final Asset.AssetType type, boolean isForeground) {
        // A count of one lets whichever callback fires first release the waiting thread; success
        // and failure are not told apart here, because the cache is checked again afterwards
        // instead.
        final CountDownLatch latch = new CountDownLatch(1);

        ContentLoadCallback loadCallback = new ContentLoadCallback() {
            @Override
            public final void onContentLoadSuccess() {
                latch.countDown();
            }

            @Override
            public final void onContentLoadFailure() {
                latch.countDown();
            }
        };

        Dimension requestedDimension = new Dimension(width, height);
        Dimension objectDimension = new Dimension(item.getWidth(), item.getHeight());
        // The cut size is the longer side of the dimension returned by ImageUtils.scaleDimension,
        // so a scaled result of 1000x750 gives 1000.
        Dimension newDimension = ImageUtils.scaleDimension(objectDimension, requestedDimension, scaleMode);
        int mediaItemMaxDimensionSize = Math.max(newDimension.getWidth(), newDimension.getHeight());

        // The file this names is checked for existence below; a missing file means no cut of that
        // size is cached yet.
        CacheFile cacheFile = diskStore.getCut(item.getNodeId(), mediaItemMaxDimensionSize, false);
        Asset asset = Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(), type);
        boolean availableOrFailed = false;

        // Lets see if the asset is already there to see if we even need to make network calls.
        if (asset != null && asset.getAsset().exists()) {
            availableOrFailed = true;
        }

        // Asset is missing so lets try and fetch it from the network.
        if (!availableOrFailed) {
            // The seven-argument overload passes a null priority, so this download is never
            // skipped as off screen.
            this.loadContent(item, width, height, scaleMode, type, loadCallback, isForeground);
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns false, since availableOrFailed is still
                // false on this path.
                Thread.currentThread().interrupt();
                return availableOrFailed;
            }
        }

        // asset still refers to the object built before the download, so this re-checks that same
        // file path. If it is still missing, a cut is generated locally.
        if (asset != null && asset.getAsset().exists()) {
            availableOrFailed = true;
        } else {
            // Look at making cut
            int nearestPowerOfTwo = MathUtils.roundPower2(mediaItemMaxDimensionSize);
            this.cloudAssetCutter.createAssetFromMediaItemSynchronous(item, nearestPowerOfTwo);
            // Should be in cache now? Lets see...
            cacheFile = diskStore.getCut(item.getNodeId(), mediaItemMaxDimensionSize, false);
            asset = Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(), type);
            if (asset != null && asset.getAsset().exists()) {
                availableOrFailed = true;
            }
        }

        // True only when the cut exists before the download, after the download or after the
        // fallback cut.
        return availableOrFailed;
    }

    @Override
    public final boolean loadMetadataSynchronously(ObjectID mediaItemId, boolean isForeground) {
        // No metadata is fetched for these items; answering true lets callers continue.
        return true;
    }
}
