/*
 * Defines the sizing contract for the LRU cache. onPut and onRemove keep a running measure, and
 * the three checks decide when eviction starts and when it stops. checkInconsistency tests that
 * measure against the entry count.
 */
package com.amazon.diskcache.lru;

/**
 * Decides when {@link WhisperLRUCache} has to evict entries.
 * @param <K> Key
 * @param <V> Value
 */
public interface CapacityPolicy<K, V> {

    void onPut(V value);

    void onRemove(V value);

    /**
     * LRU cache is too large
     * @return Return true if current capacity has exceeded the max capacity.
     */
    boolean isCapacityExceeded();

    /**
     * Return true if current capacity is at minimum capacity otherwise return false
     * @return is the whisper at minimum capacity
     */
    boolean isAtMinimumCapacity();

    /**
     * LRU cache is small enough (with hysteresis)
     * @return Return true if current capacity is below we want to aim for capacity.
     */
    boolean hasEnoughCapacity();

    void checkInconsistency(int count);
}
