/*
 * A mutable integer point that equals another only when both coordinates match, with a hash
 * consistent with that equality.
 */
package com.amazon.gallery.foundation.utils;

/**
 * A point with integer coordinates.
 */
public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point)) {
            return false;
        }
        Point other = (Point) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        // Example: (1, 2) hashes to 31 * 1 + 2 = 33, and so does (0, 33).
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
