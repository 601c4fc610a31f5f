/*
 * Routes every NetworkStore call to one of three stores according to the media item's properties.
 * Items with STOCK_PHOTO go to the CloudFront store, items with WHISPER_PLAY_PHOTO go to the
 * WhisperPlay store, and all others go to the cloud-drive store. Content loads are pure
 * delegation. Metadata loads look the item up through MediaItemDao and forward only the
 * cloud-drive kind.
 */
package com.amazon.bueller.photos.network;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.GalleryMediaProperties;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.CloudDriveNetworkStore;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;

public final class CombinedCloudNetworkStore implements NetworkStore {

    private final CloudDriveNetworkStore cloudDriveNetworkStore;
    private final CloudFrontNetworkStore cloudFrontNetworkStore;
    private final CloudFrontWhisperPlayNetworkStore cloudFrontWhisperPlayNetworkStore;
    private final MediaItemDao mediaItemDao;

    public CombinedCloudNetworkStore(CloudDriveNetworkStore cloudDriveNetworkStore,
                                     CloudFrontNetworkStore cloudFrontNetworkStore,
        CloudFrontWhisperPlayNetworkStore cloudFrontWhisperPlayNetworkStore,
                                     MediaItemDao mediaItemDao) {
        this.cloudDriveNetworkStore = cloudDriveNetworkStore;
        this.cloudFrontNetworkStore = cloudFrontNetworkStore;
        this.cloudFrontWhisperPlayNetworkStore = cloudFrontWhisperPlayNetworkStore;
        this.mediaItemDao = mediaItemDao;
    }

    @Override
    public final void loadContent(MediaItem mediaItem, int width, int height, ScaleMode scaleMode,
                                  Asset.AssetType type, ContentLoadCallback callback, boolean isForegroundRequest, TextureJobPriorityInterface priority) {
        // The priority overload is forwarded as is, so the chosen store decides whether an
        // off-screen item is skipped.
        getNetworkStore(mediaItem)
                .loadContent(mediaItem, width, height, scaleMode, type, callback, isForegroundRequest, priority);
    }

    @Override
    public final void loadContent(MediaItem mediaItem, int width, int height, ScaleMode scaleMode,
                                  Asset.AssetType type, ContentLoadCallback callback, boolean isForegroundRequest) {
        getNetworkStore(mediaItem)
                .loadContent(mediaItem, width, height, scaleMode, type, callback, isForegroundRequest);
    }

    @Override
    public final boolean loadContentSynchronously(MediaItem mediaItem, int width, int height, ScaleMode scaleMode,
                                                  Asset.AssetType type, boolean isForegroundRequest) {
        return getNetworkStore(mediaItem)
                .loadContentSynchronously(mediaItem, width, height, scaleMode, type, isForegroundRequest);
    }

    private NetworkStore getNetworkStore(MediaItem mediaItem) {
        // STOCK_PHOTO is tested first, so an item carrying both properties goes to the stock
        // store. An item with neither property falls through to the cloud-drive store.
        return mediaItem.hasProperty(GalleryMediaProperties.STOCK_PHOTO) ? cloudFrontNetworkStore :
            (mediaItem.hasProperty(GalleryMediaProperties.WHISPER_PLAY_PHOTO) ?
                cloudFrontWhisperPlayNetworkStore : cloudDriveNetworkStore);
    }

    @Override
    public final boolean loadMetadataSynchronously(ObjectID mediaItemId, boolean isForeground) {
        // Only an id arrives here, so the item is fetched to read its properties. An id the DAO
        // cannot resolve (null) skips the load.
        MediaItem mediaItem = mediaItemDao.getItemById(mediaItemId);
        boolean shouldLoadMetadata = mediaItem != null &&
                !mediaItem.hasProperty(GalleryMediaProperties.STOCK_PHOTO) &&
            !mediaItem.hasProperty(GalleryMediaProperties.WHISPER_PLAY_PHOTO);

        if (shouldLoadMetadata) {
            return cloudDriveNetworkStore.loadMetadataSynchronously(mediaItemId, isForeground);
        }

        // Reports true when metadata is skipped; a load returns the cloud-drive store's own
        // result.
        return true;
    }
}
