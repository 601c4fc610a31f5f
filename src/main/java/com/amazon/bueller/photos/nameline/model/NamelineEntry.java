/*
 * One nameline letter: an upper-cased label plus the carousel position that the letter jumps to.
 */
package com.amazon.bueller.photos.nameline.model;

public final class NamelineEntry {
    public String label;
    public int index;

    public NamelineEntry(String label, int index) {
        this.label = label.toUpperCase();
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamelineEntry that = (NamelineEntry) o;

        // Equality looks at the label alone, so entries for the same letter are equal whatever
        // their index.
        return (label.compareTo(that.label) == 0);
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = result + label.hashCode();
        return result;
    }
}
