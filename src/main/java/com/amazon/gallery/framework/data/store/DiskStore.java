package com.amazon.gallery.framework.data.store;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * File based interface for storing a MediaItem's associated data in terms of it's Asset
 */
public interface DiskStore {

    /**
     * Stores a new Asset corresponding to the specified MediaItem and Asset.AssetType
     * @param inputStream The data to be written
     * @param compressedSize  The size of the resized original asset
     * @param item The MediaItem for which the Asset is to be associated.
     * @param width The width of this asset, in pixels.
     * @param height The height of this asset, in pixels.
     * @param assetType The AssetType of the Asset to be stored
     * @return the newly stored File
     */
    File storeAsset(InputStream inputStream,
                     long compressedSize,
                     MediaItem item, int width, int height,
                     Asset.AssetType assetType);

    /**
     * Fetches an Asset model corresponding to the specified MediaItem, width, height, and AssetType
     * @param item The MediaItem for which the Asset is to be associated.
     * @param minWidth smallest acceptable width
     * @param minHeight smallest acceptable height
     * @param assetType The AssetType of the Asset to fetch
     * @return The Asset that matches, if one exists; otherwise, null.
     */
    Asset getAsset(MediaItem item, int minWidth, int minHeight, Asset.AssetType assetType);

    /**
     * Fetches the existing Assets corresponding to the specified MediaItem
     * @param item The MediaItem for which the assets are to be fetched
     * @return A List<Asset> containing the available Assets.
     */
    List<Asset> getAssets(MediaItem item);

    /**
     * Returns the Asset which best satisfies the specified constraints
     * @param item The media for which an asset is to be found
     * @param minWidth The minimum acceptable width for the asset
     * @param minHeight The minimum acceptable height for the asset
     * @param assetType The type of the requested asset
     * @param scaleMode The ScaleMode that will be applied to this Asset.
     * @return The best-matched Asset if one exists; otherwise, null.
     */
    Asset getAsset(MediaItem item, int minWidth, int minHeight, Asset.AssetType assetType, ScaleMode scaleMode);

    /**
     * Returns the DiskStorageUtils that governs storing to and retrieving from disk.
     * @return A DiskStorageUtils instance.
     */
    DiskStorageUtils getDiskStorageUtils();

}
