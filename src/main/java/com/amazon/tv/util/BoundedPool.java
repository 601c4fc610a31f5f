package com.amazon.tv.util;

import java.util.ArrayList;

/**
 * Base class for bounded object pools.
 */
public abstract class BoundedPool<T extends Releasable> {

    private final ArrayList<T> mPool;
    private final int mMaxCapacity;

    /**
     * Throws IllegalArgumentException when initialCapacity exceeds maxCapacity.
     */
    public BoundedPool(int initialCapacity, int maxCapacity) {
        if (initialCapacity > maxCapacity) {
            throw new IllegalArgumentException(
                    "initialCapacity cannot be greater than maxCapacity");
        }

        mPool = new ArrayList<>(initialCapacity);
        mMaxCapacity = maxCapacity;
    }

    /**
     * Builds a new item when the pool is empty.
     */
    protected abstract T create();

    /**
     * Takes a pooled item, or a new one when none is pooled.
     */
    public final T acquire() {
        synchronized (mPool) {
            if (!mPool.isEmpty()) {
                return mPool.remove(mPool.size() - 1);
            }
        }
        return create();
    }

    /**
     * Frees the item's resources and keeps it for reuse while the pool holds fewer than
     * maxCapacity items; beyond that it is dropped.
     */
    public final void release(T item) {
        item.release();
        synchronized (mPool) {
            if (mPool.size() < mMaxCapacity) {
                mPool.add(item);
            }
        }
    }
}
