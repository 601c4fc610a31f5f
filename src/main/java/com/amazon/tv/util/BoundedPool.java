package com.amazon.tv.util;

import java.util.ArrayList;

/**
 * Base class for bounded object pools.
 */
public abstract class BoundedPool {

    /**
     * Throws IllegalArgumentException when initialCapacity exceeds maxCapacity.
     */
    public BoundedPool(int initialCapacity, int maxCapacity) {
        if (initialCapacity > maxCapacity) {
            throw new IllegalArgumentException(
                    "initialCapacity cannot be greater than maxCapacity");
        }


        // The list is created but kept nowhere, so only the argument check takes effect.
        new ArrayList<>(initialCapacity);
    }
}
