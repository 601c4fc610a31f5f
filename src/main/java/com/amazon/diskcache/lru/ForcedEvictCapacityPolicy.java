/*
 * Drives a trim down to zero entries. Capacity counts as exceeded while the cache holds anything,
 * and minimum capacity is never reported, so the trim loop runs until the cache is empty. Put and
 * remove tracking do nothing, because every check reads the cache's entry count directly.
 */
package com.amazon.diskcache.lru;

/**
 * <p>
 * Policy used by
 * {@link WhisperLRUCache#evictAll()} to evict all Whisper entries.
 * </p>
 */
public final class ForcedEvictCapacityPolicy<K, V> implements CapacityPolicy<K, V> {

    private final WhisperLRUCache lruCache;
    private final int targetSize;

    public ForcedEvictCapacityPolicy(WhisperLRUCache lruCache) {
        this.lruCache = lruCache;
        this.targetSize = 0;
    }

    public final void onPut(V value) {
    }

    public final void onRemove(V value) {
    }

    public final boolean isCapacityExceeded() {
        return this.lruCache.size() > targetSize;
    }

    @Override
    public final boolean isAtMinimumCapacity() {
        return false;
    }

    public final boolean hasEnoughCapacity() {
        return this.lruCache.size() <= targetSize;
    }

    @Override
    public final void checkInconsistency(int count) {
    }
}
