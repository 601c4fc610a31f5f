package com.amazon.gallery.framework.model;

/**
 * Anything shown in a gallery grid; the item id keys image caches and load metrics.
 */
public interface GalleryItem {

    String getItemId();
}
