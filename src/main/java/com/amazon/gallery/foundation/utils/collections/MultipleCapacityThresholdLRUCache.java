/*
 * Keeps key/value pairs in access order and, after every put, evicts entries until each of several
 * capacity policies is satisfied, preferring least recently used keys that are not marked visible.
 * Every put notifies all policies before storing, and any replaced or evicted value is reported
 * back through their onRemove, so each policy's running tally follows the map's contents. Trimming
 * alternates short locked steps (choosing a victim, rechecking a policy) with removal, whose
 * entryRemoved callback runs outside the lock. Hit, miss, put and eviction counters sit alongside
 * for the debug description.
 */
package com.amazon.gallery.foundation.utils.collections;

import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * <p>
 * LRU cache whose size is kept within the limits of several {@link CapacityPolicy} instances.
 * <p>
 * After each put, {@link MultipleCapacityThresholdLRUCache#trimToCapacity(CapacityPolicy)} is called for every policy
 * to check if the required capacity restrictions are met, and if not it frees up some space by removing some of the
 * least recently used entries. Keys marked as visible are evicted last.
 */
public class MultipleCapacityThresholdLRUCache<K, V> {

    private static final String LOG_TAG = MultipleCapacityThresholdLRUCache.class.getPackage() + "LRUCache";

    /**
     * Built in access order, so iteration starts at the least recently read or written key;
     * bestKeyToEvict relies on that order.
     */
    private final LinkedHashMap<K, V> map;
    /**
     * Keys shielded from eviction while any non-visible key remains; membership does not depend on
     * the key being in the map.
     */
    private final Set<K> visibleKeys;

    private final CapacityPolicy<K,V>[] capacityPolicyList;

    private int putCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;

    /**
     * When false, put leaves an existing mapping untouched and returns its value without notifying
     * policies or trimming.
     */
    private boolean replaceOldValueOnPut = true;

    /**
     * @param initialCapacity for the internal {@link java.util.LinkedHashMap} that stores the keys & values, and also
     *                        keys for visible textures. Note: This size does not definitely indicate max number of textures this cache might contain.
     *                        Textures could also get evicted because of space restrictions.
     * @param capacityPolicies CapacityPolicy types used to decide when to trim the cache
     */
    public MultipleCapacityThresholdLRUCache(int initialCapacity, CapacityPolicy<K,V>... capacityPolicies) {
        this.capacityPolicyList = capacityPolicies;
        // Initial capacity is doubled since the cache eviction depends on policy implementations, these additional
        // number of items are to store items in the cache without having to expand frequently.
        this.map = new LinkedHashMap<K, V>(initialCapacity * 2, 0.75f, true);
        this.visibleKeys = new LinkedHashSet<K>(initialCapacity * 2, 0.75f);
    }
    /**
     * Returns the value for {@code key} if it exists in the cache. If a value
     * was returned, it is moved to the head of the queue. This returns null if
     * a value is not cached.
     */
    public final V get(K key) {
        V mapValue;
        synchronized (this) {
            // A successful lookup also moves the key to the most recent end of the access order.
            mapValue = map.get(key);
            if (mapValue != null) {
                hitCount++;
            } else {
                missCount++;
            }
        }
        return mapValue;
    }

    /**
     * This has a similar functionality to {@link #get(Object)} except that it does not return the value.
     *
     * @param key key
     */
    public final void touch(K key) {
        synchronized (this) {
            if (map.get(key) != null) {
                hitCount++;
            } else {
                missCount++;
            }
        }
    }

    public final synchronized void addToVisibleTextures(K key) {
        visibleKeys.add(key);
        // touch to implement LRU properties
        //
        // Don't increment statistics
        map.get(key);
    }

    public final synchronized void removeFromVisibleTextures(K key) {
        visibleKeys.remove(key);
    }

    /**
     * Replaces the whole visible set; each listed key that is in the map is also touched, so keys
     * later in the set end up more recently used.
     */
    public final synchronized void setVisibleKeys(Set<K> keys) {
        visibleKeys.clear();
        for (K key : keys) {
            addToVisibleTextures(key);
        }
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    public final V put(K key, V value) {
        V previous;
        synchronized (this) {
            if (!replaceOldValueOnPut) {
                // This lookup counts as a hit or miss in the statistics.
                V existingValue = get(key);
                if (existingValue != null) {
                    return existingValue;
                }
            }
            putCount++;
            // Policies see the new value before it is stored, and a replaced value is then
            // subtracted through onRemove, so a same-key put with one unit per entry nets +1 then
            // -1.
            for (CapacityPolicy<K,V> policy : capacityPolicyList) {
                policy.onPut(value);
            }
            previous = map.put(key, value);
            if (previous != null) {
                onRemove(key, previous);
            }
        }

        // The callback and the trimming run after the lock is released, so other threads may
        // interleave with them.
        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }
        // Each policy is trimmed in turn, in the order passed to the constructor.
        for (CapacityPolicy<K,V> policy : capacityPolicyList) {
            trimToCapacity(policy);
        }
        return previous;
    }

    /**
     * @param policy for which the cache must make sure that its capacity is taken care of
     */
    public final void trimToCapacity(CapacityPolicy<K,V> policy) {
        // Trimming starts only when the policy reports overflow but continues until it reports
        // enough room, and the two checks may differ; with SimpleCapacityPolicy at max 10 and
        // ratio 0.5, reaching 11 entries evicts six, down to 5.
        boolean calculatedExceededCapacity = policy.isCapacityExceeded();
        if (calculatedExceededCapacity) {
            logState();
            do {
                K toEvict;
                synchronized (this) {
                    toEvict = bestKeyToEvict();
                    // An empty map ends the loop even if the policy is still unsatisfied.
                    if (toEvict == null) {
                        break;
                    }
                }
                // Removal runs outside the lock; if another thread already removed the key, remove
                // returns null and nothing is counted.
                remove(toEvict);
                synchronized (this) {
                    calculatedExceededCapacity = !policy.hasEnoughCapacity();
                }
            } while (calculatedExceededCapacity);
            logState();
            checkPolicyInconsistency();
        }
    }

    /** Find the best key to evict. Prefers least recently used, non-visible textures */
    private synchronized K bestKeyToEvict() {
        // Keys come out least recently used first, so the first non-visible one is the eviction
        // choice.
        for (K key : map.keySet()) {
            if (!visibleKeys.contains(key)) {
                return key;
            }
        }

        // Every key is visible, so fall back to the least recently used one; null only when the
        // map is empty.
        Iterator<K> mapIterator = map.keySet().iterator();
        K key = null;
        if (mapIterator.hasNext()) {
            key = mapIterator.next();
        }
        return key;
    }

    private synchronized void checkPolicyInconsistency() {
        int mapCount = size();
        for (CapacityPolicy<K,V> policy : capacityPolicyList) {
            policy.checkInconsistency(mapCount);
        }
    }

    /**
     * Called only while holding the cache lock.
     */
    private void onRemove(K key, V value) {
        for (CapacityPolicy<K,V> policy : capacityPolicyList) {
            policy.onRemove(key, value);
        }
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    private V remove(K key) {
        V previous = null;
        synchronized (this) {
            // Only an actual removal updates the policies and evictionCount.
            previous = map.remove(key);
            if (previous != null) {
                onRemove(key, previous);
                evictionCount++;
            }
        }

        if (previous != null) {
            entryRemoved(true, key, previous, null);
        }

        return previous;
    }

    /**
     * Called for entries that have been evicted or replaced. This method is
     * invoked when a value is evicted to make space, or replaced by a call to
     * {@link #put}. The default implementation only logs the cache state.
     * <p>
     * <p>The method is called without
     * synchronization: other threads may access the cache while this method is
     * executing.
     *
     * @param evicted  true if the entry is being removed to make space, false
     *                 if the removal was caused by a {@link #put}.
     * @param oldValue the old value for {@code key}.
     * @param newValue the new value for {@code key}, if it exists. If non-null,
     *                 this removal was caused by a {@link #put}. Otherwise it was caused by
     *                 an eviction.
     */
    public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        logState();
    }

    /**
     * Clear the cache, calling {@link #entryRemoved} on each removed entry.
     */
    public final void evictAll() {
        // The throwaway policy reports overflow while any entry remains and is satisfied only at
        // size 0, so every entry, visible or not, goes through remove and each policy's onRemove.
        trimToCapacity(new ForcedEvictCapacityPolicy<>(this, 0));
    }

    /**
     * Returns the number of entries in the cache.
     */
    public final synchronized int size() {
        return map.size();
    }

    private void logState() {
        if (DebugAssert.isDebugBuild) {
            synchronized(this) {
                toString();
                for (CapacityPolicy<K, V> policy : capacityPolicyList) {
                    policy.toString();
                }
            }
        }
    }

    /**
     * Returns a string containing a concise, human-readable description of this
     * object.
     */
    @Override
    public final synchronized String toString() {
        // Integer division truncates: 2 hits out of 3 accesses reports 66.
        int accesses = hitCount + missCount;
        int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format("LruCache[" +
                "currentSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                map.size(), hitCount, missCount, hitPercent);
    }
}
