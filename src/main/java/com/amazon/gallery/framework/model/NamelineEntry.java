package com.amazon.gallery.framework.model;

/**
 * One letter of a name line: the first letter that names of items of type T sort under, and how
 * many items have it.
 */
public class NamelineEntry<T> {

    private final String sortChar;
    private final int count;

    public NamelineEntry(String sortChar, int count) {
        this.sortChar = sortChar;
        this.count = count;
    }

    public String getSortChar() {
        return sortChar;
    }

    public int getCount() {
        return count;
    }
}
