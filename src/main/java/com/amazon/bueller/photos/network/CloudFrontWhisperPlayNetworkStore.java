/*
 * Downloads photos through DownloadWhisperPlayPhotoOperation and caches them under a separate key,
 * reusing the parent's asynchronous flow. It keeps its own executor handle, profiler and HTTP
 * client fields. Only the two loadContent overloads are replaced; loadContentSynchronously and
 * loadMetadataSynchronously are inherited. Because the parent's loadContentSynchronously calls
 * this.loadContent, synchronous loads on this class also go through this download path, followed
 * by the parent's cut lookup and fallback.
 */
package com.amazon.bueller.photos.network;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.exceptions.AcceptableTerminalException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.AssetInputStream;

import java.io.File;

import org.apache.http.client.HttpClient;

/**
 * An extension of {@link CloudFrontNetworkStore} used to fetch WhisperPlay photos.
 */
public final class CloudFrontWhisperPlayNetworkStore extends CloudFrontNetworkStore {

    /**
     * A distinct metric key, so these downloads are timed apart from the parent's stock-photo
     * loads.
     */
    private static enum MetricsEvent { LoadContent_WhisperPlay }
    private static final String TAG = CloudFrontNetworkStore.class.getName();

    /**
     * The parent's fields are private, so the subclass keeps its own references to the same
     * constructor arguments for its overridden methods.
     */
    private final DiskStore diskStore;
    private final NetworkExecutor networkExecutor;

    private final ComponentProfiler profiler;

    private final HttpClient cloudFrontClient;


    /**
     * @param diskStore
     *            The {@link DiskStore} where downloads will be placed
     */
    public CloudFrontWhisperPlayNetworkStore(DiskStore diskStore, HttpClient cloudFrontClient, Profiler profiler) {
        // The parent constructor also builds a CloudAssetCutter over this diskStore, which the
        // inherited loadContentSynchronously uses for its fallback cut.
        super(diskStore, cloudFrontClient, profiler);
        this.diskStore = diskStore;
        this.cloudFrontClient = cloudFrontClient;
        this.networkExecutor = NetworkExecutor.getInstance();
        this.profiler = new ComponentProfiler(profiler, CloudFrontNetworkStore.class);
    }

    @Override
    public final void loadContent(MediaItem item, int width, int height, ScaleMode scaleMode,
                            final Asset.AssetType type, ContentLoadCallback callback, boolean isForegroundRequest) {
        // A null priority means the timer starts at submission and the download always runs.
        this.loadContent(item, width, height, scaleMode, type, callback, isForegroundRequest, null);
    }

    @Override
    public final void loadContent(final MediaItem item, int width, int height, ScaleMode scaleMode,
                            final Asset.AssetType type, final ContentLoadCallback callback,
                            boolean isForegroundRequest, TextureJobPriorityInterface priority) {

        final ElizaMediaItem elizaMediaItem = (ElizaMediaItem) item;
        NetworkExecutor.NetworkOperation operation;
        final Timer timer = profiler.newTimer(MetricsEvent.LoadContent_WhisperPlay);

        NetworkExecutor.ResultHandler resultHandler = new NetworkExecutor.ResultHandler() {
            @Override
            public final void onSuccess(Object result) {
                AssetInputStream ais = (AssetInputStream) result;
                // The node id gets a "wp" suffix, so these entries never share a cache key with
                // the parent's entry for the same node. The final argument is always false here,
                // where the parent derives it from the LOCAL property.
                File file = diskStore.addToCache(
                    elizaMediaItem.getNodeId() + "wp",
                    String.valueOf(elizaMediaItem.getAssetHash()),
                    ais.inputStream, ais.contentLength,
                    Math.max(ais.width, ais.height),
                    type.ext,
                    false).file;
                // A null or missing file is reported as failure, and the timer is discarded so
                // only stored downloads are recorded.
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
                GLogger.dx(TAG, "Exception occurred while downloading " + item.getObjectId().toString(), e);
                timer.remove();
                callback.onContentLoadFailure();
            }
        };

        DownloadWhisperPlayPhotoOperation downloadStockPhotoOperation = new DownloadWhisperPlayPhotoOperation(elizaMediaItem, this.cloudFrontClient, this.diskStore);
        // Same deferral as the parent: with a priority, visibility is checked when the executor
        // runs the operation. A skipped item ends in onFailure through
        // AcceptableTerminalException, and the timer then never starts.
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
            // Without a priority, the measured time includes the wait in the executor queue.
            timer.start();
        }
        if (isForegroundRequest) {
            this.networkExecutor.executeForeground(operation, resultHandler);
        } else {
            this.networkExecutor.executeBackground(operation, resultHandler);
        }
    }
}
