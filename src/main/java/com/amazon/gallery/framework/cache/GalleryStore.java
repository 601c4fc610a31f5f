package com.amazon.gallery.framework.cache;

import com.nytimes.android.external.store.util.Result;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Store implementation that provides a wrapper around the implementation delegate.
 *
 * Methods decide whether or not to perform a fresh fetch for the key.
 * Otherwise, fallback to the default functionality of the delegate implementation.
 */
public class GalleryStore<T, V> implements Store<T, V> {

    /**
     * Keys requested since the last clear; clear() moves them into clearedKeys so each is forced
     * fresh once.
     */
    public final ConcurrentHashMap<V, Boolean> requestedKeys = new ConcurrentHashMap<V, Boolean>();
    public final ConcurrentHashMap<V, Boolean> clearedKeys = new ConcurrentHashMap<V, Boolean>();
    public final Store<T, V> store;

    public GalleryStore(final Store<T, V> store) {
        this.store = store;
    }

    @Override
    public Single<T> get(V key) {
        // Recorded before the fetch check so a later clear() marks this key for a fresh fetch.
        requestedKeys.put(key, true);
        // A key cleared since it was last requested skips the delegate's cache and goes to the
        // network.
        if(isFetchNeeded(key)) {
            return store.fetch(key);
        }

        return store.get(key);
    }

    @Override
    public Single<Result<T>> getWithResult(V key) {
        requestedKeys.put(key, true);
        if(isFetchNeeded(key)) {
            return store.fetchWithResult(key);
        }

        return store.getWithResult(key);
    }

    @Override
    public Single<T> fetch(V key) {
        requestedKeys.put(key, true);

        return store.fetch(key);
    }

    @Override
    public Single<Result<T>> fetchWithResult(V key) {
        requestedKeys.put(key, true);

        return store.fetchWithResult(key);
    }

    @Override
    public void clear() {
        // Copy first, then empty, so keys requested during this call may be lost from both maps,
        // not doubled.
        clearedKeys.putAll(requestedKeys);
        requestedKeys.clear();
        store.clear();
    }

    @Override
    public Observable<T> getRefreshing(V key) {
        requestedKeys.put(key, true);
        return store.getRefreshing(key);
    }

    @Override
    public Observable<T> stream() {
        return store.stream();
    }

    @Override
    public Observable<T> stream(V key) {
        return store.stream(key);
    }

    @Override
    public void clearMemory() {
        store.clearMemory();
    }

    @Override
    public void clearMemory(V key) {
        store.clearMemory(key);
    }

    @Override
    public void clear(V key) {
        // Only this key is forced fresh once.
        if (requestedKeys.remove(key) != null) {
            clearedKeys.put(key, true);
        }
        store.clear(key);
    }

    // A key that was requested before the last clear() must be fetched fresh once.
    public final boolean isFetchNeeded(final V key) {
        // remove makes the forced fetch one-shot: the first caller after clear() consumes the flag
        // and later gets use the cache.
        return clearedKeys.remove(key) != null;
    }
}
