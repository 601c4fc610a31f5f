/*
 * Hands out items of one type, reusing pooled items before asking the factory to build new ones.
 */
package com.amazon.bueller.launcher.util;

import java.util.ArrayList;

public final class FinitePool<T> {
    public final ArrayList<T> mItemPool;
    public final int mPoolSize;
    private final Factory<T> mItemFactory;

    public interface Factory<T> {
        T create();
    }

    public FinitePool(Factory<T> itemFactory) {
        this.mItemFactory = itemFactory;
        // Ten is used only as the list's starting capacity; nothing here caps how many items the
        // list holds.
        this.mPoolSize = 10;
        this.mItemPool = new ArrayList<T>(mPoolSize);
    }

    /**
     * Removes the oldest pooled item while holding the list's lock. The factory runs outside the
     * lock, and an empty pool always yields a freshly created item.
     */
    public final T acquire() {
        synchronized (mItemPool) {
            if (!mItemPool.isEmpty()) {
                return mItemPool.remove(0);
            }
        }
        return mItemFactory.create();
    }

}
