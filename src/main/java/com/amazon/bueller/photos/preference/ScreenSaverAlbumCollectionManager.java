/*
 * Keeps the list of screen saver albums that have a valid preference and at least one item, filled
 * asynchronously from a ScreenSaverAlbumProvider. retrieveAlbumList registers for the provider's
 * change events once, then loads albums on the AsyncTask thread pool. Each accepted album is
 * appended on the handler's thread and published through setData, and registered listeners are
 * told the list changed. Provider change events trigger the same reload, and cleanup unregisters
 * from the provider.
 */
package com.amazon.bueller.photos.preference;

import android.os.AsyncTask;
import android.os.Handler;

import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbumProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A wrapper class to manage / maintain screen saver albums list
 */
public class ScreenSaverAlbumCollectionManager {

    private static final String TAG = ScreenSaverAlbumCollectionManager.class.getName();

    /**
     * Volatile so readers on any thread see the latest list reference published by setData.
     */
    private volatile List<ScreenSaverAlbum> data = Collections.emptyList();
    private final ScreenSaverAlbumProvider screenSaverAlbumProvider;
    private Handler handler;
    /**
     * Makes sure the provider listener is registered only once across repeated retrieveAlbumList
     * calls.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    private final ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener albumsChangeListener = new ScreenSaverAlbumProvider.OnAlbumCollectionChangeListener() {
        @Override
        public void onAlbumCollectionChange() {
            retrieveAlbumList(screenSaverAlbumProvider);
        }
    };

    private Runnable retrieveAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            // A new list is used for each load, so a reload replaces the previous albums instead
            // of adding to them. Once the first album arrives, getData returns this partial list
            // while loading continues.
            final List<ScreenSaverAlbum> screenSaverAlbumList = new ArrayList<>();
            final ScreenSaverAlbumProvider.AlbumLoadCallback callback = new ScreenSaverAlbumProvider.AlbumLoadCallback() {
                @Override
                public void onAlbumLoad(final ScreenSaverAlbum album) {
                    // Invalid or empty albums are dropped and trigger no notification.
                    if (album.isValidPreference() && album.getCount() > 0) {
                        // Appends are posted to the handler, so this list is only changed on the
                        // handler's thread. Listeners are told after the append, on that thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                screenSaverAlbumList.add(album);
                                setData(screenSaverAlbumList);
                                for (OnAlbumListUpdateListener listener : albumsListListeners) {
                                    listener.onAlbumCollectionUpdate();
                                }
                            }
                        });
                    }
                }
            };
            screenSaverAlbumProvider.getAlbums(callback);
        }
    };

    /**
     * A copy-on-write set lets listeners be added or removed while a notification loop is
     * iterating.
     */
    private Set<OnAlbumListUpdateListener> albumsListListeners = new CopyOnWriteArraySet<>();

    public ScreenSaverAlbumCollectionManager(final ScreenSaverAlbumProvider screenSaverAlbumProvider, final Handler handler) {
        this.screenSaverAlbumProvider = screenSaverAlbumProvider;
        this.handler = handler;
    }

    /**
     * Returns the live reference, which may be the list the handler thread is still appending to.
     */
    public final List<ScreenSaverAlbum> getData() {
        return data;
    }

    public final synchronized void cleanup() {
        synchronized (this) {
            // Unregisters from the provider only if retrieveAlbumList registered earlier.
            if (registered.get()) {
                screenSaverAlbumProvider.unregisterOnAlbumChangeListener(albumsChangeListener);
            }
        }
        data.clear();
    }

    public final void setData(final List<ScreenSaverAlbum> data) {
        this.data = data;
    }

    public final void retrieveAlbumList(final ScreenSaverAlbumProvider provider) {
        synchronized (this) {
            // compareAndSet lets only the first call register; later calls skip straight to
            // loading.
            if (this.registered.compareAndSet(false, true)) {
                provider.registerOnAlbumsChangeListener(albumsChangeListener);
            }
        }
        new AsyncTask() {
            @Override
            protected Object doInBackground(final Object[] params) {
                retrieveAlbumRunnable.run();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void registerOnAlbumsChangeListener(final OnAlbumListUpdateListener albumsListListener) {
        albumsListListeners.add(albumsListListener);
    }

    public final void unregisterOnAlbumChangeListener(final OnAlbumListUpdateListener albumsListListener) {
        albumsListListeners.remove(albumsListListener);
    }

    /**
     * a listener interface to notify when list is updated
     */
    public interface OnAlbumListUpdateListener {
        /**
         * notify when album list is updated
         */
        void onAlbumCollectionUpdate();
    }
}
