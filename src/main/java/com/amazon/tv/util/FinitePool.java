package com.amazon.tv.util;

import java.util.ArrayList;

/**
 * Hands out items of one type, reusing released items before asking the factory to build new
 * ones. At most mPoolSize released items are kept; further ones are left to the garbage collector.
 */
public final class FinitePool<T> {
    public final ArrayList<T> mItemPool;
    public final int mPoolSize;
    private final Factory<T> mItemFactory;

    public interface Factory<T> {
        T create();
    }

    public FinitePool(Factory<T> itemFactory) {
        this.mItemFactory = itemFactory;
        this.mPoolSize = 10;
        this.mItemPool = new ArrayList<T>(mPoolSize);
    }

    public final T acquire() {
        synchronized (mItemPool) {
            if (!mItemPool.isEmpty()) {
                return mItemPool.remove(mItemPool.size() - 1);
            }
        }
        return mItemFactory.create();
    }

    public final void release(T item) {
        synchronized (mItemPool) {
            if (mItemPool.size() < mPoolSize && !mItemPool.contains(item)) {
                mItemPool.add(item);
            }
        }
    }
}
