/*
 * Identifies a media item's texture by the item's object id, so resources for items with equal ids
 * give equal keys.
 */
package com.amazon.gallery.framework.gallery;

import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.framework.model.media.MediaItem;

public final class MediaTextureResource implements TextureResource {
    public MediaItem mediaItem;

    public MediaTextureResource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final Object getTextureKey() {
        return mediaItem.getObjectId();
    }
}
