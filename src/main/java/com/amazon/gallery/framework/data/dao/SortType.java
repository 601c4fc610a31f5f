package com.amazon.gallery.framework.data.dao;

/**
 * A user-facing ordering of items of type T.
 */
public interface SortType<T> {

    /**
     * @return the date the item is placed by in this ordering
     */
    long getSortingDate(T item);

    SortOrder getSortOrder();
}
