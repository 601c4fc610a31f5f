package com.amazon.gallery.framework.gallery.cab;

/**
 * Tells whether items are being selected, and whether a given item is.
 *
 * @param <T> type of the items
 */
public interface SelectionChecker<T> {
    boolean isSelectionActive();

    boolean isSelected(T item);
}
