/*
 * Builds the stock photo albums from a locally stored manifest and answers lookups by album key or
 * by item ObjectID. The album map comes from Lazy.get, which reads the manifest and, if none is
 * stored yet while a remote listener is registered, blocks on a one-shot latch until
 * onManifestChange opens it. Change notices arrive both from ManifestDao, which holds this object
 * as a listener, and as messages from the bound sync service through IncomingHandler.
 * registerRemoteManifestDownloadListener must precede the first lookup for that wait to happen.
 */
package com.amazon.bueller.photos.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.amazon.bueller.photos.screensaver.album.StockAlbum;
import com.amazon.bueller.photos.screensaver.album.StockPhotoManifestReader;
import com.amazon.bueller.photos.screensaver.album.cloud.Manifest;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestChangeListener;
import com.amazon.bueller.photos.screensaver.album.cloud.ManifestDao;
import com.amazon.bueller.photos.sync.StockPhotoManifestSyncService;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

public class StockMediaItemDao implements ManifestChangeListener {
    private static final String TAG = StockMediaItemDao.class.getName();

    /**
     * get is synchronized on the Lazy instance, so concurrent callers run initialize one at a
     * time.
     */
    private abstract static class Lazy<T> {
        final synchronized T get() {
            return initialize();
        }

        protected abstract T initialize();
    }

    private final class ManifestServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // Wraps the service binder for sending; replyTo carries this client's own messenger so
            // the service can post change messages back.
            mService = new Messenger(binder);
            // 2: register this client with the manifest service
            Message msg = Message.obtain(null, 2);
            msg.replyTo = mMessenger;
            try {
                mService.send(msg);
            } catch (RemoteException e) {
                GLogger.ex( TAG, "Failed to register manifest observer.", e );
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // 4: unregister this client from the manifest service
            Message msg = Message.obtain(null, 4);
            msg.replyTo = mMessenger;
            try {
                mService.send(msg);
            } catch (RemoteException e) {
                GLogger.ex( TAG, "Failed to unregister manifest observer.", e );
            }
            // Cleared after the send so no stale service reference remains.
            mService = null;
        }
    }

    /**
     * The no-argument Handler constructor uses the calling thread's Looper, so registration must
     * run on a thread that has one.
     */
    private final class IncomingHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // 1: the manifest has changed
                case 1:
                    onManifestChange();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public static final class DuplicateRegistrationException extends Exception {
        public DuplicateRegistrationException() {
            super("Cannot register to remote service multiple times.");
        }
    }

    private final Context mContext;

    private final Lazy<Map<String, StockAlbum>> stockAlbums;

    /**
     * Written only under the instance lock in the register and unregister methods; the loader
     * reads it to decide whether to wait.
     */
    private boolean hasRegisteredService = false;

    private ManifestServiceConnection mServiceConnection = null;

    private Messenger mMessenger;

    private Messenger mService;

    /**
     * Count of one: the first onManifestChange, or a failed bind, opens it for good, so later
     * waits return at once.
     */
    private final CountDownLatch manifestDownloaded = new CountDownLatch(1);

    private final Set<StockAlbumsChangeListener> stockAlbumListeners = new CopyOnWriteArraySet<>();

    public StockMediaItemDao(final ManifestDao manifestDao,
                             final CloudFrontConfig cloudFrontConfig,
                             final Context context) {
        this.mContext = context;

        stockAlbums = new Lazy<Map<String, StockAlbum>>() {
            @Override
            protected final Map<String, StockAlbum> initialize() {
                Manifest manifest = manifestDao.getLocalManifest();

                // If we have a service connection and didn't get the manifest, wait until we are notified it is downloaded.
                if (manifest == null && hasRegisteredService) {
                    try {
                        // Waits with no timeout until a manifest change is reported.
                        manifestDownloaded.await();

                        manifest = manifestDao.getLocalManifest();
                    } catch (final InterruptedException e) {
                        GLogger.ex(TAG, "Interrupted while waiting for manifest.", e);
                        Thread.currentThread().interrupt();
                        // Restores the interrupt flag and yields an empty map, so lookups find no
                        // albums.
                        return Collections.emptyMap();
                    }
                }

                // A skip-list map keeps albums sorted by key, so getAlbums lists them in key
                // order; a repeated key keeps the last album parsed.
                final Map<String, StockAlbum> result = new ConcurrentSkipListMap<>();

                if (manifest != null) {
                    for (final StockAlbum album : StockPhotoManifestReader.parseManifest(manifest.getContents(), cloudFrontConfig))
                        result.put(album.getKey(), album);
                } else {
                    GLogger.w(TAG, "Failed to find the local manifest after waiting.");
                }

                return result;
            }
        };

        // Registering here means DAO-reported changes also open the latch and reach
        // stockAlbumListeners.
        manifestDao.registerManifestChangeListener(this);
    }

    public final boolean containsAlbumKey(final String key) { return stockAlbums.get().containsKey(key); }

    public final StockAlbum getAlbum(final String key) {
        return stockAlbums.get().get(key);
    }

    public final List<StockAlbum> getAlbums() {
        final Collection<StockAlbum> values = stockAlbums.get().values();

        // Copied into a new list, so callers can change it without touching the map.
        return new ArrayList<>(values);
    }

    public final List<MediaItem> getMediaItems(String key) {
        if (containsAlbumKey(key)) {
            // Returns the album's own stockPhotos list, not a copy; an unknown key yields an
            // immutable empty list.
            return getAlbum(key).stockPhotos;
        }

        return Collections.emptyList();
    }

    public final MediaItem getMediaItem(final ObjectID objectID) {
        // Linear scan over every album's items, returning the first match in album-key order, or
        // null when nothing matches.
        for (final StockAlbum album : stockAlbums.get().values()) {
            for (final MediaItem mediaItem : album.stockPhotos) {
                if (mediaItem.getObjectId().equals(objectID))
                    return mediaItem;
            }
        }
        return null;
    }

    @Override
    public final void onManifestChange() {
        // Counted down before listeners run, so a thread blocked in the loader is released even if
        // a listener throws.
        manifestDownloaded.countDown();

        for (StockAlbumsChangeListener listener : stockAlbumListeners)
                listener.onStockAlbumsChange();
    }

    /**
     * Leaves the latch closed, so a loader waiting for a manifest keeps waiting.
     */
    @Override
    public final void onManifestUnchanged() {

    }

    public final void registerStockAlbumChangeListener(final StockAlbumsChangeListener listener) {
        stockAlbumListeners.add(listener);
    }

    public final synchronized void registerRemoteManifestDownloadListener() throws DuplicateRegistrationException {
        if (hasRegisteredService) {
            throw new DuplicateRegistrationException();
        }

        mMessenger = new Messenger(new IncomingHandler());
        mServiceConnection = new ManifestServiceConnection();
        Intent intent = new Intent(mContext, StockPhotoManifestSyncService.class);
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            GLogger.w(TAG, "Failed to bind to manifest download service");
            manifestDownloaded.countDown();
        }

        // Set whether or not bindService succeeded, so a second call throws until
        // unregisterRemoteManifestDownloadListener clears it.
        hasRegisteredService = true;
    }

    /**
     * Unbinds only when a connection exists, then clears the messenger and flag so registration
     * may be repeated; the latch is not reset.
     */
    public final synchronized void unregisterRemoteManifestDownloadListener() {
        if (mServiceConnection != null) {
            mContext.unbindService(mServiceConnection);
            mServiceConnection = null;
        }

        mMessenger = null;
        hasRegisteredService = false;
    }
}
