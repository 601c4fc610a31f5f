package com.amazon.mixtape.utils;

/**
 * A value made on first use and kept after that.
 */
public abstract class Lazy<T> {
    private T item;

    protected abstract T instantiateItem();

    public synchronized T get() {
        if (item == null) {
            item = instantiateItem();
        }
        return item;
    }
}
