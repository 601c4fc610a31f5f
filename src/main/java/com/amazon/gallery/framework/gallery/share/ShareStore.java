package com.amazon.gallery.framework.gallery.share;

import com.amazon.clouddrive.handlers.ProgressListener;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.File;

/**
 * The storage interface for items being shared
 */
public interface ShareStore {
    /**
     * @return whether the directory the shared files are written to is available
     */
    boolean isSharedDirectoryMounted();

    /**
     * Prepares a media item for sharing and returns its file, or null when it could not be made.
     * Blocks; the listener (may be null) hears the progress of a download.
     */
    File prepareMediaItemForSharing(MediaItem mediaItem, int maxWidth, int maxHeight,
                                    Asset.AssetType assetType, ProgressListener progressListener);

}
