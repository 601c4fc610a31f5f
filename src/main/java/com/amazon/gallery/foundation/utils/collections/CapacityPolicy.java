package com.amazon.gallery.foundation.utils.collections;

/**
 * Implementations can maintain capacity state and decides whether current capacity is exceeded or not.
 */
public interface CapacityPolicy<K,V> {

    /**
     * Called when a value is about to be put in the cache. This is where implementations can track current capacity and
     * update its internal state.
     * @param value value
     */
    void onPut(V value);

    /**
     * Called after a value is removed from cache. This is where implementations can update current capacity and update
     * its internal state.
     *
     * @param key key associated with the value
     * @param value value
     */
    void onRemove(K key, V value);

    /**
     * @return true if current capacity is going beyond what is allowed by the implementation.
     */
    boolean isCapacityExceeded();

    /*
     * @return true if current capacity is within allowed limit set by the implementation.
    */
    boolean hasEnoughCapacity();

    /**
     * Encapsulates validation for correctness of an implementation.
     *
     * @param size number of values that currently exists in the LRU cache
     **/
    void checkInconsistency(int size);
}
