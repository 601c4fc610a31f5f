/*
 * Tracks the total bytes of cached files and turns that total into eviction decisions with
 * hysteresis. Each put adds the file's current on-disk length to an atomic counter, and each
 * removal subtracts it. Eviction starts once the total reaches maxCapacity and continues until it
 * drops below maxCapacity reduced by evictionRatio. It does not start when the total is already at
 * or under minCapacity.
 */
package com.amazon.diskcache.lru;

import android.util.Log;

import com.amazon.diskcache.CacheFile;

import java.util.concurrent.atomic.AtomicLong;

public class WhisperCacheDefaultPolicy<K, V>
        implements CapacityPolicy<K, V> {

    private static final String TAG = WhisperCacheDefaultPolicy.class.getName();
    private long minCapacity;
    private long maxCapacity;
    private float evictionRatio;
    private AtomicLong currentCapacity = new AtomicLong(0);

    public WhisperCacheDefaultPolicy(final long minCapacity, final long maxCapacity, final float evictionRatio) {
        // Only the ratio is validated here; a ratio of 0 makes the stop threshold equal to
        // maxCapacity.
        if (evictionRatio < 0 || evictionRatio >= 1.0f) {
            throw new IllegalArgumentException("Eviction ration should be in range [0, 1)");
        }
        this.maxCapacity = maxCapacity;
        this.minCapacity = minCapacity;
        this.evictionRatio = evictionRatio;
    }

    @Override
    public final void onPut(V value) {
        // Length is read at call time, so the counter returns to its old value only if the file
        // has the same length when removed as when added.
        long fileSize = ((CacheFile)value).getFile().length();
        long updatedCapacity = currentCapacity.addAndGet(fileSize);
        Log.d(TAG, String.format("#onPut: cache size is %s after adding %s with bounding size %s and file size %s",
                                updatedCapacity,
                                ((CacheFile) value).getObjectKey(),
                                ((CacheFile) value).getBoundingSize(),
                                fileSize)
        );
    }

    @Override
    public final void onRemove(V value) {
        long fileSize = ((CacheFile)value).getFile().length();
        long updatedCapacity = currentCapacity.addAndGet(-1 * fileSize);
        Log.d(TAG, String.format("#onRemove: cache size is %s after removing %s with bounding size %s and file size %s",
                                updatedCapacity,
                                ((CacheFile) value).getObjectKey(),
                                ((CacheFile) value).getBoundingSize(),
                                fileSize)
        );
    }

    @Override
    public final boolean isCapacityExceeded() {
        return currentCapacity.get() >= maxCapacity;
    }

    @Override
    public final boolean isAtMinimumCapacity() {
        return currentCapacity.get() <= minCapacity;
    }

    @Override
    public final boolean hasEnoughCapacity() {
        // For example, maxCapacity 1000 and ratio 0.25 give a threshold of 750, so an eviction
        // begun at 1000 bytes stops once the total is below 750.
        return currentCapacity.get() < (maxCapacity - maxCapacity * evictionRatio);
    }


    @Override
    public final void checkInconsistency(int count) {
        long temp = currentCapacity.get();
        // Fails when an empty cache still reports bytes, or when a non-empty cache has a negative
        // total.
        if (count == 0 && temp != 0 || count != 0 && temp < 0) {
            throw new RuntimeException("Inconsistent policy " + this.toString() + " for count: " + count);
        }
    }

    @Override
    public String toString() {
        return "WhisperCacheDefaultPolicy{" +
                "currentCapacity=" + currentCapacity.get() +
                ", maxCapacity=" + maxCapacity +
                ", evictionRatio=" + evictionRatio +
                '}';
    }
}
