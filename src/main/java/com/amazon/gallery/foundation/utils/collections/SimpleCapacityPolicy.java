/*
 * Keeps a running total of value sizes (one per entry unless sizeOf is overridden) against a
 * maximum, flagging overflow once the total passes the maximum and treating space as sufficient
 * only when the free fraction reaches evictionRatio, so a trim frees a margin rather than a single
 * slot.
 */
package com.amazon.gallery.foundation.utils.collections;

import org.apache.commons.io.FileUtils;

public class SimpleCapacityPolicy<K,V> implements CapacityPolicy<K,V> {

    private final static String TAG = SimpleCapacityPolicy.class.getName();

    private int currentCapacity;
    private long maxCapacity;
    private double evictionRatio;

    public SimpleCapacityPolicy(long capacity, double evictionRatio) {
        // A ratio of 1 or more could never be met while any entry remains.
        if (evictionRatio < 0 || evictionRatio >= 1) {
            throw new IllegalArgumentException("Eviction ration should be in range [0, 1)");
        }
        this.maxCapacity = capacity;
        this.evictionRatio = evictionRatio;
    }

    // Size of a single value; one unit per entry unless overridden
    protected long sizeOf(V value) {
        return 1;
    }

    @Override
    public final void onPut(V value) {
        currentCapacity += sizeOf(value);
        String currentCapacityString = currentCapacity > 100 ? FileUtils.byteCountToDisplaySize(currentCapacity) : (currentCapacity + "");
    }

    @Override
    public void onRemove(K key, V value) {
        currentCapacity -= sizeOf(value);
        String currentCapacityString = currentCapacity > 100 ? FileUtils.byteCountToDisplaySize(currentCapacity) : (currentCapacity + "");
    }

    @Override
    public final boolean isCapacityExceeded() {
        return currentCapacity > maxCapacity;
    }

    @Override
    public final boolean hasEnoughCapacity() {
        // Free fraction is 1 - current/max; with max 10 and ratio 0.5 a total of 6 gives 0.4 and
        // trimming continues, while 5 gives 0.5 and it stops.
        return ((1.0 - currentCapacity * 1.0 / maxCapacity) >= evictionRatio);
    }

    @Override
    public final void checkInconsistency(int size) {
        // A zero entry count must mean a zero total, and a non-empty cache must never hold a
        // negative total; either breach throws.
        if ((size == 0 && currentCapacity != 0 ) || (size != 0 && currentCapacity < 0)) {
            throw new RuntimeException("Inconsistent policy " + toString() + " for count: " + size);
        }
    }

    @Override
    public String toString() {
        return "SimpleCapacityPolicy{" +
                "currentCapacity=" + currentCapacity +
                ", maxCapacity=" + maxCapacity +
                ", evictionRatio=" + evictionRatio +
                '}';
    }
}
