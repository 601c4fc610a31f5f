package com.amazon.gallery.framework.data.loading;

/**
 * A cursor loader of gallery content.
 */
public interface GalleryCursorLoader {

    /**
     * @return whether the loader loads only the preloaded first items
     */
    boolean isPreloadCursor();

    boolean isDynamicAlbum();
}
