package com.amazon.gallery.framework.gallery.widget;

/**
 * Supplies the index of the item a preloaded cursor was centred on.
 */
public interface PreloadIndexFetcher {
    int fetch();
}
