package com.amazon.gallery.framework.gallery.share;

import java.io.File;

/**
 * The storage interface for items being shared
 */
public interface ShareStore {
    /**
     * Prepares a media item for sharing and returns its file.
     */
    public File prepareMediaItemForSharing$4e28bbdd();

}
