package com.amazon.gallery.framework.gallery.app.gfx;

/**
 * Notified by GalleryRenderer when visible images stop loading.
 */
public interface SceneLoadListener {
    void onSceneLoaded();
}
