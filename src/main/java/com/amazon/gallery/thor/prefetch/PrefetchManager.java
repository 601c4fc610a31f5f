package com.amazon.gallery.thor.prefetch;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main class of prefetch library. When {@code prefetch} is called
 * with a key, the Prefetchers are looked up and the underlying fetch()
 * method of the prefetcher is called.
 *
 * If the key is not a sync key, the prefetcher is called right away.
 * Otherwise the key is enqueued for a later execution after an app sync. This
 * later execution can occur in two scenarios:
 *    1. During currently running sync
 *    2. After next sync
 *
 * The second case will consolidate subsequent requests and perform a single
 * sync after which all prefetches for queued keys will be executed.
 */
public class PrefetchManager {
    /**
     * Used only to start a sync when a sync key is queued and no sync is running.
     */
    public final SyncManager syncManager;
    public final Map<PrefetchKey, Prefetcher> prefetchers;
    /**
     * Keys in this set are deferred until a sync finishes instead of being fetched at once.
     */
    public final Set<PrefetchKey> syncKeys;
    /**
     * Concurrent set so the sync observer thread can drain or clear it while prefetch adds keys; a
     * key is held at most once.
     */
    public final Set<PrefetchKey> syncRequests = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Updated by the sync observer from a background thread; volatile so that
     * other threads see the latest value.
     */
    public volatile int syncState = 0;

    public PrefetchManager(SyncManager syncManager,
                           Map<PrefetchKey, Prefetcher> prefetchers,
                           Set<PrefetchKey> syncKeys) {
        this.syncManager = syncManager;
        this.prefetchers = prefetchers;
        this.syncKeys = syncKeys;
    }

    public void prefetch(PrefetchKey key) {
        // Sync keys are queued until a sync completes. A sync is triggered whenever no sync is
        // running (state 1), even for a key already queued; a running sync will pick it up.
        // Other keys are fetched immediately.
        if (syncKeys.contains(key)) {
            // A key already queued is held once; it still requests a sync so that a key left
            // behind by an earlier drain is fetched.
            syncRequests.add(key);
            if (syncState != 1) {
                syncManager.syncOnce(SyncManager.SyncRequestSource.Prefetch);
            }
        } else {
            // A key with no registered Prefetcher makes this lookup null and the fetch call
            // throws.
            Prefetcher pref = prefetchers.get(key);
            pref.fetch();
        }
    }

    /**
     * Multiple calls of prefetch will only store one request in the queue. The assumption is that
     * the underlying prefetcher will either fetch all the data or use other mechanisms (such as flags) to make
     * sure that multiple calls to fetch wont run multiple times.
     */
    public void onSyncComplete() {
        // The iterator of a concurrent set tolerates keys added while draining; each key is
        // removed only after its fetch returns, so a throwing fetch leaves it queued.
        Iterator<PrefetchKey> itr = syncRequests.iterator();
        while (itr.hasNext()) {
            PrefetchKey key = itr.next();
            Prefetcher pref = prefetchers.get(key);
            pref.fetch();
            itr.remove();
        }
    }

    /**
     * Runs after every sync regardless of the queue, so YOURS is refreshed even when it was never
     * requested.
     */
    public void afterOneSyncDone(long syncEndTimeInMillis) {
        // We fetch "YOURS" every time one sync is done.
        // This will make sure that we are always fetching the most recent items once a sync completes.
        final Prefetcher pref = prefetchers.get(PrefetchKey.YOURS);
        pref.fetch();
    }
}
