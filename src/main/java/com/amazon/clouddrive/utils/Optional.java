/*
 * Wraps a possibly null reference. Null and absence are the same state, so an Optional never holds
 * null.
 */
package com.amazon.clouddrive.utils;

/**
 * A value that may be absent.
 */
public final class Optional<T> {
    /**
     * Shared by every absent value of any type; the unchecked cast in absent() holds because this
     * instance carries no value of T.
     */
    private static final Optional<?> ABSENT = new Optional<Object>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<T>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * @throws IllegalStateException when the value is absent
     */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() called on an absent value");
        }
        return value;
    }
}
