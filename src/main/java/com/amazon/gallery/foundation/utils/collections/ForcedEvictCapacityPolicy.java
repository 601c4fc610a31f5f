/*
 * Capacity rule that reads the cache's live entry count instead of tracking puts and removals, so
 * a trim keeps evicting until the count is at most the target; a target of 0 empties the cache.
 */
package com.amazon.gallery.foundation.utils.collections;

public final class ForcedEvictCapacityPolicy<K,V> implements CapacityPolicy<K,V> {

    private final MultipleCapacityThresholdLRUCache<K,V> lruCache;
    private final int targetSize;

    public ForcedEvictCapacityPolicy(MultipleCapacityThresholdLRUCache<K,V> lruCache, int targetSize) {
        this.lruCache = lruCache;
        this.targetSize = targetSize;
    }

    /**
     * Nothing to track here, since both capacity checks query the cache size directly.
     */
    @Override
    public final void onPut(V value) {
    }

    @Override
    public final void onRemove(K key, V value) {
    }

    @Override
    public final boolean isCapacityExceeded() {
        return lruCache.size() > this.targetSize;
    }

    @Override
    public final boolean hasEnoughCapacity() {
        return lruCache.size() <= this.targetSize;
    }

    @Override
    public final void checkInconsistency(int size) {
    }
}
