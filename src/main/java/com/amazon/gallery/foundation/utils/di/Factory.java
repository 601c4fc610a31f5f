package com.amazon.gallery.foundation.utils.di;

/**
 * Makes a new object each time it is asked.
 */
public interface Factory<T> {
    T newInstance();
}
