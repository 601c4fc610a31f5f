/*
 * Models a value that may or may not be present, as an alternative to null. absent() always
 * returns the one shared None instance, whose get() yields null, while of() wraps any value in a
 * new Some. isPresent() reads the flag each subclass passes to the constructor, so it never
 * inspects the value itself.
 */
package com.amazon.clouddrive.service.android.client.utils;

public abstract class Optional<T> {

    /**
     * Shared by every absent() call whatever the type parameter, which works because generics are
     * erased at runtime.
     */
    private static final Optional NONE = new None();

    private final boolean mHasValue;

    Optional(boolean hasValue) {
        this.mHasValue = hasValue;
    }

    /**
     * Whether the option has a value or not.
     * @return true if the optional object has a value, false otherwise.
     */
    public final boolean isPresent() {
        return this.mHasValue;
    }

    /**
     * Functional version null.
     * @return an optional object with no value.
     */
    @SuppressWarnings("unchecked")
    public static <V> Optional<V> absent() {
        return (Optional<V>)NONE;
    }

    /**
     * Creates an optional object with a value.
     * @param value The value in the optional object.
     * @return An optional object of the given value.
     */
    public static <V> Optional<V> of(final V value) {
        // A null value still yields a Some, so isPresent() is true and get() returns null.
        return new Some<V>(value);
    }

    /**
     * Gets the value in the option.
     * @return The value.
     */
    public abstract T get();

    /*
     * Some class to hold an instance.
     */
    private static final class Some<V> extends Optional<V> {

        // The value.
        private final V item;

        // Private constructor, so from outside this must come through -of-
        private Some(final V item) {
            super(true);
            this.item = item;
        }

        @Override
        public final V get() {
            return this.item;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || this.getClass() != o.getClass()) return false;

            final Some<?> some = (Some<?>) o;

            // Two Some instances are equal when their items are equal or both null; a Some never
            // equals None because the classes differ.
            return item != null ? item.equals(some.item) : some.item == null;
        }

        @Override
        public final int hashCode() {
            return item != null ? item.hashCode() : 0;
        }
    }

    /*
     * None class used when an optional does not have a value.
     */
    private static final class None extends Optional {

        private None() {
            super(false);
        }

        @Override
        public final Object get() {
            return null;
        }
    }
}
