/*
 * Exposes the stock albums held by StockMediaItemDao as screensaver albums. It registers itself
 * with the DAO at construction and passes the DAO's change notice on to the listeners queue, which
 * ScreenSaverAlbumProvider fills. getDefaultAlbum picks the album flagged as default, otherwise
 * the first album, otherwise the shared empty placeholder.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;

import com.amazon.bueller.photos.data.StockAlbumsChangeListener;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

final class StockAlbumProvider implements StockAlbumsChangeListener, AlbumProvider {
    private final Context context;
    /**
     * A concurrent queue, so listeners can be added while onStockAlbumsChange is iterating.
     */
    final Queue<OnAlbumProviderDataChange> listeners;
    private final StockMediaItemDao stockMediaItemDao;

    StockAlbumProvider(Context context, StockMediaItemDao stockMediaItemDao) {
        this.context = context;
        this.stockMediaItemDao = stockMediaItemDao;
        this.listeners = new ConcurrentLinkedQueue();
        // From this point the DAO may call onStockAlbumsChange.
        this.stockMediaItemDao.registerStockAlbumChangeListener(this);
    }

    public final void loadAlbums(ScreenSaverAlbumProvider.AlbumLoadCallback albumLoadCallback) {
        for (StockAlbum album : this.stockMediaItemDao.getAlbums()) {
            albumLoadCallback.onAlbumLoad(album);
        }
    }

    public final boolean containsAlbumKey(String key) {
        return this.stockMediaItemDao.containsAlbumKey(key);
    }

    public final List<MediaItem> getMediaItems(String key, boolean random) {
        List<MediaItem> mediaItems = this.stockMediaItemDao.getMediaItems(key);
        // When shuffling is requested, the list returned by the DAO is shuffled in place; an empty
        // list is returned as is.
        if (random && !mediaItems.isEmpty()) {
            Collections.shuffle(mediaItems);
        }
        return mediaItems;
    }

    /**
     * Does nothing, so deregistering an account leaves the stock albums untouched.
     */
    public final void clearAlbums() {
    }

    public final void onStockAlbumsChange() {
        for (OnAlbumProviderDataChange onAlbumProviderDataChange : this.listeners) {
            onAlbumProviderDataChange.onAlbumProviderDataChange();
        }
    }

    public final String getName(String key) {
        ScreenSaverAlbum album = this.stockMediaItemDao.getAlbum(key);
        return album != null ? album.getName() : null;
    }

    /**
     * Examples: for albums [A, B flagged default] it returns B; for [A, B] it returns A; for an
     * empty list it returns the placeholder.
     */
    final ScreenSaverAlbum getDefaultAlbum() {
        List<StockAlbum> albums = this.stockMediaItemDao.getAlbums();
        if (!albums.isEmpty()) {
            Iterator<StockAlbum> it = albums.iterator();
            while (it.hasNext()) {
                StockAlbum stockAlbum = (StockAlbum) it.next();
                if (stockAlbum.isDefault) {
                    return stockAlbum;
                }
            }
            return albums.get(0);
        }
        return StockAlbum.createEmptyDefault(this.context);
    }
}
