/*
 * Gathers several album sources (stock collections, all photos, most recent, optional favourites
 * and user tags) behind one lookup point for the screensaver. The constructor builds the provider
 * list in a fixed order, which sets lookup priority, and wires each provider's change callback to
 * two listener sets. loadAllAlbums, which also runs when an account is registered, refreshes the
 * default album on a background task and then notifies listeners. getAlbums, getAlbumName and
 * getMediaItems all walk the same list. In demo mode the stock provider is skipped for loading,
 * media and clearing, and the default album is never refreshed.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.content.Context;
import android.os.AsyncTask;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.StockMediaItemDao;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenSaverAlbumProvider implements AccountChangeListener {
    private static final String TAG = ScreenSaverAlbumProvider.class.getName();
    /**
     * Copy-on-write sets let listeners register or unregister while a notification loop is
     * iterating, including the loop on the AsyncTask thread; adding the same listener twice has no
     * effect.
     */
    private final Set<OnAlbumCollectionChangeListener> albumsChangeListeners;
    /**
     * Notified only on stock album changes, in addition to the general listeners.
     */
    private final Set<OnAlbumCollectionChangeListener> stockAlbumChangeListeners;
    private final AtomicBoolean hasLoaded;
    /**
     * Order is priority: in getAlbumName and getMediaItems the first provider that matches a key
     * wins.
     */
    private final List<AlbumProvider> albumProviders;
    /**
     * volatile because AlbumLoader and the stock change callback write it off the caller's thread.
     * It starts as the shared empty placeholder, so getKey on it never meets a null album.
     */
    private volatile ScreenSaverAlbum defaultAlbum;
    protected RetailDemoIdentifier retailDemoIdentifier;
    private final StockAlbumProvider stockAlbumProvider;
    private final TagAlbumProvider tagAlbumProvider;

    public interface OnAlbumCollectionChangeListener {
        void onAlbumCollectionChange();
    }

    public interface AlbumLoadCallback {
        void onAlbumLoad(ScreenSaverAlbum screenSaverAlbum);
    }

    /**
     * A null identifier counts as not being in demo mode.
     */
    private boolean isInDemoMode() {
        return this.retailDemoIdentifier != null && this.retailDemoIdentifier.isInDemoMode();
    }

    public ScreenSaverAlbumProvider(Context context, StockMediaItemDao stockMediaItemDao, ContentCursorFactory contentCursorFactory, PhotosSortOrderManager photosSortOrderManager, RetailDemoIdentifier retailDemoIdentifier) {
        this.albumsChangeListeners = new CopyOnWriteArraySet();
        this.stockAlbumChangeListeners = new CopyOnWriteArraySet();
        this.hasLoaded = new AtomicBoolean(false);
        this.albumProviders = new ArrayList();
        this.stockAlbumProvider = new StockAlbumProvider(context, stockMediaItemDao);
        // Added first, so stock keys are resolved before any other provider sees them.
        this.albumProviders.add(this.stockAlbumProvider);
        AllPhotosAlbumProvider allPhotosAlbumProvider = new AllPhotosAlbumProvider(context, contentCursorFactory, photosSortOrderManager);
        this.albumProviders.add(allPhotosAlbumProvider);
        this.albumProviders.add(new MostRecentAlbumProvider(context, contentCursorFactory, photosSortOrderManager));
        // The flag is read only once, here; enabling it later does not add the favourites provider
        // to this instance.
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            this.albumProviders.add(new FavouriteAlbumProvider(context, contentCursorFactory, photosSortOrderManager));
        }
        this.tagAlbumProvider = new TagAlbumProvider(context, contentCursorFactory, photosSortOrderManager);
        this.albumProviders.add(this.tagAlbumProvider);
        this.defaultAlbum = StockAlbum.createEmptyDefault(context);
        // Must be assigned before isInDemoMode is consulted below; otherwise the check would
        // always see null and treat the instance as not in demo mode.
        this.retailDemoIdentifier = retailDemoIdentifier;
        if (!isInDemoMode()) {
            // Outside demo mode, a stock change recomputes the default album first and then
            // notifies both listener sets, so listeners already see the new default. In demo mode
            // no callback is attached at all.
            this.stockAlbumProvider.listeners.add(new OnAlbumProviderDataChange() {
                public final void onAlbumProviderDataChange() {
                    ScreenSaverAlbumProvider.this.defaultAlbum = ScreenSaverAlbumProvider.this.stockAlbumProvider.getDefaultAlbum();
                    for (OnAlbumCollectionChangeListener listener : ScreenSaverAlbumProvider.this.albumsChangeListeners) {
                        listener.onAlbumCollectionChange();
                    }
                    for (OnAlbumCollectionChangeListener stockListener : ScreenSaverAlbumProvider.this.stockAlbumChangeListeners) {
                        stockListener.onAlbumCollectionChange();
                    }
                }
            });
        }
        // Changes from all-photos and tags reach only the general listeners, never the stock-only
        // set.
        allPhotosAlbumProvider.registerOnAlbumCollectionChange(new OnAlbumProviderDataChange() {
            public final void onAlbumProviderDataChange() {
                for (OnAlbumCollectionChangeListener listener : ScreenSaverAlbumProvider.this.albumsChangeListeners) {
                    listener.onAlbumCollectionChange();
                }
            }
        });
        this.tagAlbumProvider.registerOnAlbumCollectionChange(new OnAlbumProviderDataChange() {
            public final void onAlbumProviderDataChange() {
                for (OnAlbumCollectionChangeListener listener : ScreenSaverAlbumProvider.this.albumsChangeListeners) {
                    listener.onAlbumCollectionChange();
                }
            }
        });
    }

    /**
     * Returns at once; callers learn that loading finished through onAlbumCollectionChange.
     */
    public final void loadAllAlbums() {
        new AlbumLoader().execute(new Void[0]);
    }

    /**
     * Delivers albums synchronously through the callback, in list order but with tags moved last;
     * the all-photos provider never contributes. For example, with favourites on and demo mode
     * off, the order is stock albums, most recent, favourites, then tags.
     */
    public final void getAlbums(AlbumLoadCallback albumLoadCallback) {
        for (AlbumProvider albumProvider : this.albumProviders) {
            if (!ignoreStockAlbumProvider(albumProvider) && !(albumProvider instanceof AllPhotosAlbumProvider) && albumProvider != this.tagAlbumProvider) {
                albumProvider.loadAlbums(albumLoadCallback);
            }
        }
        this.tagAlbumProvider.loadAlbums(albumLoadCallback);
    }

    /**
     * Returns the first non-null name in list order, or null if no provider knows the key. Unlike
     * the other lookups, this one also asks the stock provider in demo mode.
     */
    public final String getAlbumName(String key) {
        String name = null;
        for (AlbumProvider provider : this.albumProviders) {
            name = provider.getName(key);
            if (name != null) {
                break;
            }
        }
        return name;
    }

    public final List<MediaItem> getMediaItems(String key, boolean random) {
        // Outside demo mode a null key is replaced by the current default album's key; for
        // example, null becomes the key of the stock album flagged as default.
        if (shouldUseDefaultAlbum(key)) {
            key = this.defaultAlbum.getKey();
        }
        for (AlbumProvider albumProvider : this.albumProviders) {
            // If no provider claims the key, the method falls through to an empty immutable list.
            if (!ignoreStockAlbumProvider(albumProvider) && albumProvider.containsAlbumKey(key)) {
                return albumProvider.getMediaItems(key, random);
            }
        }
        return Collections.emptyList();
    }

    private boolean ignoreStockAlbumProvider(AlbumProvider albumProvider) {
        return isInDemoMode() && albumProvider == this.stockAlbumProvider;
    }

    public boolean shouldUseDefaultAlbum(String key) {
        // Always false in demo mode, so a null key is then passed on unchanged.
        return !isInDemoMode() && (key == null || key.equals(this.defaultAlbum.getKey()));
    }

    public final void registerOnAlbumsChangeListener(OnAlbumCollectionChangeListener onAlbumCollectionChangeListener) {
        this.albumsChangeListeners.add(onAlbumCollectionChangeListener);
    }

    public final void unregisterOnAlbumChangeListener(OnAlbumCollectionChangeListener onAlbumCollectionChangeListener) {
        this.albumsChangeListeners.remove(onAlbumCollectionChangeListener);
    }

    public final void registerOnStockAlbumsChangeListener(OnAlbumCollectionChangeListener onAlbumCollectionChangeListener) {
        this.stockAlbumChangeListeners.add(onAlbumCollectionChangeListener);
    }

    public final void unregisterOnStockAlbumChangeListener(OnAlbumCollectionChangeListener onAlbumCollectionChangeListener) {
        this.stockAlbumChangeListeners.remove(onAlbumCollectionChangeListener);
    }

    public final void onAccountRegistered() {
        loadAllAlbums();
    }

    /**
     * Skips the stock provider in demo mode; for the tag provider, clearing only fires its
     * observers.
     */
    public final void onAccountDeregistered() {
        for (AlbumProvider albumProvider : this.albumProviders) {
            if (!ignoreStockAlbumProvider(albumProvider)) {
                albumProvider.clearAlbums();
            }
        }
    }

    /**
     * Background refresh started by loadAllAlbums. doInBackground runs on a worker thread, so
     * listeners are called off the UI thread. It keeps the existing default album in demo mode and
     * notifies only the general listeners, not the stock-only set.
     */
    private final class AlbumLoader extends AsyncTask {
        private AlbumLoader() {
        }

        protected final Object doInBackground(Object[] objArr) {
            if (!ScreenSaverAlbumProvider.this.isInDemoMode()) {
                ScreenSaverAlbumProvider.this.defaultAlbum = ScreenSaverAlbumProvider.this.stockAlbumProvider.getDefaultAlbum();
            }
            ScreenSaverAlbumProvider.this.hasLoaded.set(true);
            for (OnAlbumCollectionChangeListener listener : ScreenSaverAlbumProvider.this.albumsChangeListeners) {
                listener.onAlbumCollectionChange();
            }
            return null;
        }
    }
}
