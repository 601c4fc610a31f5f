package com.amazon.gallery.framework.kindle.video;

import com.amazon.gallery.framework.gallery.video.GalleryMediaController;

/**
 * Amazon specific factory to create a custom kindle version of the
 * GalleryMediaController.
 */
public interface GalleryMediaControllerFactory {

    /**
     * Each call is expected to return the controller the playback activity uses as its own.
     */
    GalleryMediaController createController();
}
