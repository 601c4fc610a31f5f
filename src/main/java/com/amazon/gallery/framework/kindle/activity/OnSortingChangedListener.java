package com.amazon.gallery.framework.kindle.activity;

/**
 * Told when the user picks another sort field or direction for the shown items.
 */
public interface OnSortingChangedListener {
    void onSortingChanged(int sortField, int sortOrder);
}
