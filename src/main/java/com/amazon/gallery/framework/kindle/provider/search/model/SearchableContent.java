package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcelable;

import com.amazon.gallery.framework.model.GalleryItem;

public interface SearchableContent extends Parcelable, GalleryItem {
    /**
     * Count of items
     *
     * @return the number of items contained in this data model
     */
    int getCount();

    /**
     * Replaces the item count reported by getCount.
     */
    void setCount(int count);
}
