/*
 * Abstract source of a value of type T that subclasses supply through provideValue(); it also
 * holds a public listener field whose interface declares no methods.
 */
package com.amazon.tv.util;

/**
 * Base class for generic value providers.
 *
 * @param <T> the type of value that will be provided
 */
public abstract class Provider<T> {
    public OnChangedListener mOnChangedListener;

    public interface OnChangedListener<T> {
    }

    /**
     * returns the value
     */
    public abstract T provideValue();
}
