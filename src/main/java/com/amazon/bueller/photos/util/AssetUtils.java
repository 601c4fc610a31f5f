/*
 * Looks up a cached JPG cut of a media item in a DiskStore and returns it as an Asset only when a
 * real file backs it, otherwise null.
 */
package com.amazon.bueller.photos.util;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.MediaItem;

public final class AssetUtils {
    public static Asset getAsset(final DiskStore diskStore, final MediaItem mediaItem, final int width, final int height) {
        // Uses the larger side as the cut size, so 1920x1080 asks for 1920, and skips the size
        // check.
        return getTheAsset(diskStore, mediaItem, Math.max(width, height), false);
    }

    public static Asset getTheAsset(final DiskStore diskStore, final MediaItem mediaItem, final int size, final boolean checkSize) {
        Asset asset = null;

        CacheFile cacheFile = diskStore.getCut(mediaItem.getNodeId(), size, checkSize);
        if (!cacheFile.isDummyFile()) {
            asset = Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(), Asset.AssetType.JPG);
            if (asset != null && asset.getAsset() != null && asset.getAsset().exists()) {
                return asset;
            }
            // An asset whose file is missing counts as not cached.
            asset = null;
        }

        return asset;
    }
}
