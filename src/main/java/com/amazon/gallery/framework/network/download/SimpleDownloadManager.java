/*
 * Downloads one media item through the REST client, writes the stream into the disk cache and
 * tells the callback registered for the id whether it worked. Single-item requests go down the
 * same path unchanged. Background prefetch requests first need network permission for background
 * prefetching and are padded so each takes at least 20 ms. Every request blocks the calling thread
 * until its download future completes.
 */
package com.amazon.gallery.framework.network.download;

import android.os.SystemClock;

import com.amazon.clouddrive.service.model.InputStreamResponse;
import com.amazon.diskcache.DiskStore;
import com.amazon.diskcache.FileStatus;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.data.model.VideoBeanImpl;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.concurrent.Future;

public final class SimpleDownloadManager extends AbstractDownloadManager {
    private final DiskStore diskStore;
    private final NetworkConnectivity networkConnectivity;
    private final RestClient restClient;

    public SimpleDownloadManager(RestClient restClient, NetworkConnectivity networkConnectivity, DiskStore diskStore) {
        this.restClient = restClient;
        this.networkConnectivity = networkConnectivity;
        this.diskStore = diskStore;
    }

    @Override
    public final void addDownloadRequest(CustomDownloadId customId) {
        FileDownloadCallback cb = getCallback(customId);
        // The larger of the desired width and height, rounded by MathUtils.roundPower2, picks both
        // the requested download size and the size the file is cached under.
        int cacheSize = MathUtils.roundPower2(Math.max(customId.desiredWidth, customId.desiredHeight));
        InputStreamResponse response = null;
        try {
            MediaItemBeanImpl mediaItemBean;
            Future<?> downloadFuture = null;
            // Any media type other than VIDEO gets a photo bean. Either way the anonymous bean
            // supplies only a node id and a name built from the object id, so the REST client can
            // build its request without a stored item.
            if (customId.mediaType == MediaType.VIDEO) {
                mediaItemBean = new VideoBeanImpl() {
                    @Override
                    public final String getNodeId() {
                        return customId.mediaItemObjectId.toString();
                    }

                    @Override
                    public final String getName() {
                        return "simple" + customId.mediaItemObjectId;
                    }
                };
            } else {
                mediaItemBean = new PhotoBeanImpl() {
                    @Override
                    public final String getNodeId() {
                        return customId.mediaItemObjectId.toString();
                    }

                    @Override
                    public final String getName() {
                        return "simple" + customId.mediaItemObjectId;
                    }
                };
            }
            downloadFuture = this.restClient.getDownloadMediaItemOperation(mediaItemBean, cacheSize);
            // get() waits for the download to finish. Any exception, including an interruption, is
            // only logged and leaves response null.
            response = (InputStreamResponse) downloadFuture.get();
        } catch (Exception e) {
            GLogger.ex(FileDownloadManager.class.getName(), e.getMessage(), e);
        }
        // A null response fails the request with reason "unknown". The callback can be null, so
        // every notification is guarded.
        if (response == null) {
            if (cb != null) {
                cb.onDownloadFail(customId, "unknown");
            }
            return;
        }
        // The file is cached under the object id, with the asset hash as the second key. It always
        // gets the JPG extension, even for video.
        FileStatus fileStatus = this.diskStore.addToCache(customId.mediaItemObjectId.toString(), String.valueOf(customId.assetHash), response.mInputStream, response.mContentLength, cacheSize, Asset.AssetType.JPG.ext, true);
        // Success needs a non-null status whose file really exists on disk. Anything else is
        // reported as a failure.
        if (fileStatus == null || fileStatus.file == null || !fileStatus.file.exists()) {
            GLogger.e(FileDownloadManager.class.getName(), String.format("Whisper cache download file fail: %s", customId.mediaItemObjectId.toString()));
            if (cb != null) {
                cb.onDownloadFail(customId, "unknown");
            }
        } else if (cb != null) {
            cb.onDownloadCompleted(customId, fileStatus.file);
        }
    }

    @Override
    public final void addSingleItemDownloadRequest(CustomDownloadId id) {
        addDownloadRequest(id);
    }

    @Override
    public final void addWhisperCacheDownloadRequest(CustomDownloadId id) {
        // When background prefetching is not allowed, the request is dropped without any callback.
        if (this.networkConnectivity.isNetworkAccessAllowed(NetworkConnectivity.NetworkOperationType.PREFETCH_BACKGROUND)) {
            long start = SystemClock.elapsedRealtime();
            addDownloadRequest(id);
            // Each background prefetch takes at least 20 ms.
            long sleepTime = 20 - (SystemClock.elapsedRealtime() - start);
            // For example, a download taking 5 ms sleeps for 15 ms. One taking 25 ms gives -5, so
            // there is no sleep.
            if (sleepTime > 0) {
                SystemClock.sleep(sleepTime);
            }
        }
    }
}
