/*
 * Changes only how cloud photos are built: their textures are keyed by node id together with the
 * "RGBA" format. Local photos and all videos are built as in the parent factory.
 */
package com.amazon.bueller.photos.ui.view;

import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * ElizaPanZoomMediaItemDrawableFactory creates ElizaPhotoMediaItemDrawables whose cloud textures
 * are keyed by a pan-zoom texture resource.
 */
public final class ElizaPanZoomMediaItemDrawableFactory extends ElizaMediaItemDrawableFactory {

    @Override
    protected final MediaItemDrawable createCloudMediaItem(final MediaItem item) {
        // A separate key lets this texture be cached apart from the parent factory's cloud texture
        // for the same item.
        final TextureResource textureResource = new PanZoomMediaTextureResource(item, "RGBA");
        return new ElizaPhotoMediaItemDrawable(item, Asset.AssetType.JPG, cloudTextureSource,
                textureResource);
    }
}
