/*
 * An immutable id made of two longs, compared by value, with one shared instance serving as the
 * root.
 */
package com.amazon.gallery.framework.data.old.v10.model;

/**
 * Id of an album or photo in the old metadata database, held as two 64-bit halves.
 */
public final class ObjectID {

    private static final ObjectID ROOT = new ObjectID(0L, 0L);

    private final long mostSignificantBits;
    private final long leastSignificantBits;

    public ObjectID(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    public static ObjectID getRoot() {
        return ROOT;
    }

    public boolean isRoot() {
        // Compares by value, so any instance with the same two halves as ROOT counts as root, not
        // just the shared one.
        return equals(ROOT);
    }

    public long getMostSignificantBits() {
        return mostSignificantBits;
    }

    public long getLeastSignificantBits() {
        return leastSignificantBits;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectID)) {
            return false;
        }
        ObjectID other = (ObjectID) o;
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits;
    }

    @Override
    public int hashCode() {
        // Folds the XOR of both halves into 32 bits by XORing its upper and lower words: halves 1
        // and 3 give 2, then 2 ^ 0 = 2.
        long hilo = mostSignificantBits ^ leastSignificantBits;
        return ((int) (hilo >> 32)) ^ (int) hilo;
    }
}
