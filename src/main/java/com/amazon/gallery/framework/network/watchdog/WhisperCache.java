/*
 * A started service that fills the disk cache with images of the items a subclass provides. On
 * each start it spawns at most one low-priority thread that runs three passes over the same list,
 * always beginning at the first item. The first pass loads thumbnails as foreground requests, the
 * second loads more thumbnails in the background, and the third loads images at 1920 px. Every
 * pass is capped by its subclass limit and by the item count. Items whose image already exists on
 * disk are skipped. An interrupt from onDestroy stops the passes between items, and the service
 * stops itself when the thread ends.
 */
package com.amazon.gallery.framework.network.watchdog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.kindle.auth.AmazonAccountAccessor;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;

import java.util.List;

/**
 * A service that keeps the images of the newest items in the disk cache, so they show at once:
 * the thumbnails of the first items right away, then more thumbnails, then full-size images. A
 * subclass says which items and how many of each.
 */
public abstract class WhisperCache extends Service {
    private static final String TAG = WhisperCache.class.getName();

    /** The edge length (px) of a full-size image. */
    private static final int FULL_SIZE = 1920;

    /**
     * This is the box size for both thumbnail passes; the image is scaled to fit within
     * thumbnailSize × thumbnailSize.
     */
    private final int thumbnailSize;

    /**
     * These fields stay null until init() runs; fillCache and cache use accountAccessor,
     * networkConnectivity, diskStore and networkStore.
     */
    private NetworkExecutor networkExecutor;
    private NetworkConnectivity networkConnectivity;
    private DiskStore diskStore;
    private NetworkStore networkStore;
    private AmazonAccountAccessor accountAccessor;
    private GalleryDownloadManager galleryDownloadManager;
    /**
     * This field is shared between onStartCommand and onDestroy, and both synchronize on the
     * service.
     */
    private Thread pollThread;

    /**
     * @param thumbnailSize the edge length (px) of the thumbnails to keep
     */
    protected WhisperCache(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * Hands in what the cache works with; called once, before the service starts.
     */
    protected final void init(NetworkExecutor networkExecutor, NetworkConnectivity networkConnectivity,
                          DiskStore diskStore, NetworkStore networkStore,
                          AmazonAccountAccessor accountAccessor,
                          GalleryDownloadManager galleryDownloadManager) {
        this.networkExecutor = networkExecutor;
        this.networkConnectivity = networkConnectivity;
        this.diskStore = diskStore;
        this.networkStore = networkStore;
        this.accountAccessor = accountAccessor;
        this.galleryDownloadManager = galleryDownloadManager;
    }

    /**
     * This is the number of leading items that get thumbnails in the first, foreground pass.
     */
    protected abstract int getImmediateThumbnailLimit();

    /**
     * The second pass covers items 0 to this limit − 1, so items from the first pass are checked
     * again and skipped when they are already cached.
     */
    protected abstract int getThumbnailLimit();

    /**
     * For example, with 50 items and limits of 10, 30 and 5, the passes cover items 0–9, 0–29 and
     * 0–4.
     */
    protected abstract int getFullSizeLimit();

    /**
     * This is called once per fill, and its order determines which items count as first.
     */
    protected abstract MediaItemCollection getAllItems();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // A new start while a fill thread is still alive starts no second thread; a dead or
        // cleared thread is replaced.
        if (pollThread == null || !pollThread.isAlive()) {
            pollThread = new Thread(this::fillCache, "WhisperCache.PollThread");
            // Minimum priority lets the fill yield the CPU to the app's other threads.
            pollThread.setPriority(Thread.MIN_PRIORITY);
            pollThread.start();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public synchronized void onDestroy() {
        // The interrupt only raises the flag, and cache() checks it between items, so a load
        // already running finishes first.
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        super.onDestroy();
    }

    private void fillCache() {
        try {
            // With no active account or no network, no pass runs, and the finally block still
            // stops the service.
            if (!accountAccessor.hasActiveAccount() || !networkConnectivity.isNetworkConnected()) {
                GLogger.i(TAG, "No account or no network; nothing cached");
                return;
            }
            final List<MediaItem> items = getAllItems().getMediaItems();
            // Immediate thumbnails go first, as foreground requests; then the rest in the background.
            cache(items, Math.min(getImmediateThumbnailLimit(), items.size()), thumbnailSize, true);
            // This pass and the next send background requests, which are used for everything after
            // the first pass.
            cache(items, Math.min(getThumbnailLimit(), items.size()), thumbnailSize, false);
            // This pass uses the same leading items but at 1920 px, so its limit is usually the
            // smallest of the three.
            cache(items, Math.min(getFullSizeLimit(), items.size()), FULL_SIZE, false);
        } catch (InterruptedException e) {
            GLogger.i(TAG, "Cache fill stopped");
        } finally {
            // The service stops on every exit path: after all passes, after an early return, after
            // an interrupt, or when an exception propagates.
            stopSelf();
        }
    }

    /**
     * The method throws InterruptedException instead of returning, so an interrupt also skips the
     * passes that remain in fillCache.
     */
    private void cache(List<MediaItem> items, int count, int size, boolean foreground) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }
            final MediaItem item = items.get(i);
            // Videos and items without a node id are skipped but still use up one index, so fewer
            // than count images may be loaded.
            if (item.getType() != MediaType.PHOTO || item.getNodeId() == null) {
                continue;
            }
            // An image counts as cached only if the store has a cut at this size and its file
            // still exists on disk.
            final boolean cached = diskStore.getCut(item.getNodeId(), size, false) != null
                    && diskStore.getCut(item.getNodeId(), size, false).getFile().exists();
            if (!cached) {
                // The request asks for JPG scaled to fit within a size × size box; foreground is
                // true only during the first pass.
                networkStore.loadContentSynchronously(item, size, size, ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, foreground);
            }
        }
    }
}
