/*
 * Pre-fetches stock photos into the disk cache whenever the manifest changes. onManifestChange
 * creates a single-thread executor if none is running and queues the download task, which reads
 * the cached local manifest, parses it into albums and asks the network store for each cover and
 * photo not already cut on disk. Successive changes queue successive runs on that one thread, so
 * runs never overlap. stopExecutor shuts the executor down, letting queued work finish, and the
 * next change creates a new one.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.bueller.photos.screensaver.album.StockAlbum;
import com.amazon.bueller.photos.screensaver.album.StockPhotoManifestReader;
import com.amazon.bueller.photos.screensaver.album.cloud.Manifest;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestChangeListener;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StockPhotoDownloader implements ManifestChangeListener{
    private static final String TAG = StockPhotoDownloader.class.getName();

    private final Runnable stockPhotoDownloader = new Runnable() {
        private final ContentLoadCallback contentLoadCallback = new ContentLoadCallback() {
            @Override
            public final void onContentLoadSuccess() {
            }

            @Override
            public final void onContentLoadFailure() {
            }
        };

        @Override
        public final void run() {
            int downloaded = 0;
            final Manifest localManifest = manifestDao.getLocalManifest();
            // A null manifest, meaning the file could not be read, makes the run do nothing.
            if (localManifest != null) {
                for (final StockAlbum stockAlbum : StockPhotoManifestReader.parseManifest(localManifest.getContents(), cloudFrontConfig)) {
                    this.downloadAssetIfNotExists(stockAlbum.getCoverItem());
                    for (final MediaItem mediaItem : stockAlbum.stockPhotos) {
                        // The counter spans all albums and is tested before it is incremented, so
                        // at most 201 photos are fetched per run; e.g. with 150 photos in each of
                        // two albums, the second album stops after 51. Covers are not counted and
                        // are still requested for every album.
                        if (downloaded <= 200) {
                            this.downloadAssetIfNotExists(mediaItem);
                            ++downloaded;
                        }
                        else
                            break;
                    }
                }
            }
        }

        private void downloadAssetIfNotExists(final MediaItem mediaItem) {
            Asset asset = null;
            // The cache is queried with the item's longer side as the size, e.g. 1920 for a
            // 1920x1080 photo.
            final CacheFile cut = diskStore.getCut(mediaItem.getNodeId(), Math.max(mediaItem.getWidth(), mediaItem.getHeight()), false);
            asset = Asset.createFromExistingFile(cut.getFile(), cut.getBoundingSize(), Asset.AssetType.JPG);
            // A download is requested only when no asset comes back or its file is missing on
            // disk; the outcome goes to contentLoadCallback.
            if (asset == null || !asset.getAsset().exists()) {
                networkStore.loadContent(mediaItem, mediaItem.getWidth(), mediaItem.getHeight(), ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, this.contentLoadCallback, false);
            }
        }
    };

    private ExecutorService executorService;

    private final ManifestDao manifestDao;
    private final DiskStore diskStore;
    private final NetworkStore networkStore;
    private final CloudFrontConfig cloudFrontConfig;

    @Inject
    public StockPhotoDownloader(final ManifestDao manifestDao, final DiskStore diskStore, final NetworkStore networkStore, final CloudFrontConfig cloudFrontConfig) {
        this.manifestDao = manifestDao;
        this.diskStore = diskStore;
        this.networkStore = networkStore;
        this.cloudFrontConfig = cloudFrontConfig;
    }

    /**
     * Synchronized with stopExecutor so a new executor is never created while another thread is
     * shutting one down.
     */
    private synchronized void startExecutor() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    public final synchronized void stopExecutor() {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            executorService = null;
        }
    }

    @Override
    public final synchronized void onManifestChange() {
        this.startExecutor();
        executorService.execute(stockPhotoDownloader);
    }

    @Override
    public final void onManifestUnchanged() {
    }
}
