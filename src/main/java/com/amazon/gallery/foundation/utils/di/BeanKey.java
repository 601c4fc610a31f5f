package com.amazon.gallery.foundation.utils.di;

/**
 * The typed name of a bean in a {@link BeanFactory}: the key tells its users what type they get.
 */
public final class BeanKey<T> {
    private final String name;

    public BeanKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
