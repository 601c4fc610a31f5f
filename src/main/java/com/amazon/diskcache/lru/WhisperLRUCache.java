/*
 * Keeps cached files in an access-ordered map keyed by string, so iteration starts at the least
 * recently used entry. Sizing is delegated to a replaceable CapacityPolicy, and puts and removals
 * report to it. After each put, trimToCapacity removes entries from the old end until the policy
 * is satisfied, then returns them so the caller can act on the evicted files. evictAll reuses the
 * same loop with a policy that empties the cache. The instance monitor guards map access and the
 * statistics.
 */
package com.amazon.diskcache.lru;

import android.util.Log;

import com.amazon.diskcache.CacheFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class WhisperLRUCache {
    private static final String TAG = WhisperLRUCache.class.getName();


    /**
     * Not final, because updatePolicy swaps it. Removals and consistency checks always use this
     * field, even when trimToCapacity is given another policy.
     */
    private CapacityPolicy capacityPolicy;
    private final LinkedHashMap<String, CacheFile> map;


    private int evictionCount;
    // Statistics
    private int hitCount;
    private int missCount;
    private int putCount;

    /**
     * Constructor.
     * @param capacityPolicy CapacityPolicy
     */
    public WhisperLRUCache(CapacityPolicy capacityPolicy) {
        this.capacityPolicy = capacityPolicy;
        int initialCapacity = 5000;
        final float loadFactor = 0.75f; // standard of LinkedHashMap default loadFactor
        final boolean accessOrder = true;
        // Access order makes every successful get, including the one in touch, move the entry to
        // the tail, so the head is always the eviction candidate.
        this.map = new LinkedHashMap<>(initialCapacity, loadFactor, accessOrder); // true for access-order
    }

    public final void updatePolicy(CapacityPolicy newPolicy) {
        this.capacityPolicy = newPolicy;
    }

    /**
     * <p>
     * Returns the value for {@code key} if it exists in the cache or null if not.
     * </p>
     * @param key unique DiskCache cache key
     * @return CacheFile value
     */
    public final CacheFile get(final String key) {
        synchronized (this) {
            CacheFile mapValue = map.get(key);
            Log.d(TAG, String.format("Get %s and returned path is %s", key,
                    mapValue != null ? mapValue.getFile().getAbsolutePath() : "NULL"));
            if (mapValue != null) {
                hitCount++;
            } else {
                missCount++;
            }
            return mapValue;
        }
    }

    /**
     * Get the value for {@code key} if it exists in the cache in order to touch it (mark as MRU)
     * @param key unique DiskCache cache key
     */
    public final void touch(String key) {
        synchronized (this) {
            // Only the lookup's reordering and the counters matter here; the value itself is
            // discarded.
            CacheFile mapValue = map.get(key);
            if (mapValue != null) {
                hitCount++;
            } else {
                missCount++;
            }
        }
    }


    /**
     * <p>
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     * </p>
     *
     * @return the entries evicted to get back within capacity.
     */
    public final List<CacheFile> put(String key, CacheFile value) {

        synchronized (this) {
            putCount++;
            // The policy is told before the map changes, so its measure already includes the new
            // file when the trim below checks it.
            capacityPolicy.onPut(value);
            Log.d(TAG, String.format("Put %s", key));
            CacheFile previous = map.put(key, value);
            if (previous != null) {
                // There is already an object with the given objectKey in the
                // cache. We have to assume that this file is now associated
                // with the new node.
                Log.d(TAG, String.format("Evicting on replacement %s", previous.getObjectKey()));
                onRemove(previous);
            }
        }
        // Runs outside the lock, so other threads may use the cache between this put and the trim.
        return trimToCapacity(capacityPolicy);
    }

    /**
     * Removes the least recently used entries until the given policy has enough capacity.
     * @param policy the {@link CapacityPolicy} to be used to check whether more
     *               eviction is required
     * @return the evicted Whisper files
     */
    private List<CacheFile> trimToCapacity(CapacityPolicy<String, CacheFile> policy) {
        boolean needsEviction;
        // The minimum check runs once, before the loop. Inside the loop only hasEnoughCapacity
        // decides whether to continue, and minimum capacity is not checked again.
        needsEviction = policy.isCapacityExceeded() && !policy.isAtMinimumCapacity();
        List<CacheFile> evictedFiles;
        if (needsEviction) {
            evictedFiles = new ArrayList<>();
        } else {
            return Collections.emptyList();
        }

        while (needsEviction) {
            final String bestKey;
            final CacheFile file;
            synchronized (this) {
                // Stops early if the map empties, even when the policy still wants space.
                bestKey = bestKeyToEvict();
                if (bestKey == null)
                    break;
                // Goes through remove, so the installed policy's counter and evictionCount are updated
                // for each evicted file.
                file = remove(bestKey);
            }
            evictedFiles.add(file);
            synchronized (this) {
                // Check if the policy needs further eviction actions.
                needsEviction = !policy.hasEnoughCapacity();
            }
        }
        // Uses the installed policy, not the one passed in, to compare its measure with the entry
        // count.
        checkPolicyInconsistency();
        return evictedFiles;
    }

    /**
     * Identify the best object to be evicted
     * @return the best objectKey to be evicted
     */
    private synchronized String bestKeyToEvict() {
        final Iterator<String> it = map.keySet().iterator();
        if (it.hasNext()) {
            return it.next();
        }
        return null;
    }

    private synchronized void checkPolicyInconsistency() {
        int size = size();
        capacityPolicy.checkInconsistency(size);
    }

    private void onRemove(CacheFile v) {
        capacityPolicy.onRemove(v);
    }

    /**
     * Removes {@code key} from this cache. Once removed, subsequent calls to {@code
     * get} for this key will return null.
     * @param key unique DiskCache cache key
     * @return CacheFile
     */
    final public CacheFile remove(String key) {
        synchronized (this) {
            Log.d(TAG, String.format("Remove %s", key));
            final CacheFile previous = map.remove(key);
            if (previous != null) {
                onRemove(previous);
                evictionCount++;
            }
            return previous;
        }
    }

    /**
     * Clear the cache, evict all the elements
     */
    public final void evictAll() {
        // The forced policy measures the entry count directly, so the trim removes every entry.
        // Each removal still updates the installed policy through remove.
        CapacityPolicy policy = new ForcedEvictCapacityPolicy(this);
        trimToCapacity(policy);
    }

    /**
     * The number of key-value mappings in this cache.
     * @return The number of key-value mappings in this cache.
     */
    public final synchronized int size() {
        return map.size();
    }

    /**
     * Returns summary statistics about the cache.
     * @return summary statistics about the cache.
     */
    @Override
    public final synchronized String toString() {
        final int accesses = hitCount + missCount;
        // Integer division truncates, so 2 hits and 1 miss give 66. With no accesses the rate is 0
        // instead of a division by zero.
        final int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format("LruCache[currentSize=%d,hits=%d,misses=%d,hitRate=%d%%]",
                map.size(), hitCount, missCount, hitPercent);
    }

}
