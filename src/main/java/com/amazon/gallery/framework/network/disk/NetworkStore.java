package com.amazon.gallery.framework.network.disk;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Downloads a media item's image (of a size and asset type) into the disk store.
 */
public interface NetworkStore {

    void loadContent(MediaItem mediaItem, int width, int height, ScaleMode scaleMode, Asset.AssetType type,
                     ContentLoadCallback callback, boolean isForegroundRequest, TextureJobPriorityInterface priority);

    void loadContent(MediaItem mediaItem, int width, int height, ScaleMode scaleMode, Asset.AssetType type,
                     ContentLoadCallback callback, boolean isForegroundRequest);

    /**
     * @return whether the content is now in the disk store
     */
    boolean loadContentSynchronously(MediaItem mediaItem, int width, int height, ScaleMode scaleMode, Asset.AssetType type,
                                     boolean isForegroundRequest);

    /**
     * Refreshes the stored metadata of the media item from the cloud.
     *
     * @return whether the metadata is loaded
     */
    boolean loadMetadataSynchronously(ObjectID mediaItemId, boolean isForeground);
}
