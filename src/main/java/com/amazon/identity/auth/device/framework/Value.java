package com.amazon.identity.auth.device.framework;

/**
 * A value that has been looked up, null included, so that a cache can tell "looked up, nothing
 * there" from "not looked up yet".
 */
public final class Value<T> {
    private final T value;

    public Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
