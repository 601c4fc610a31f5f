/*
 * A media item drawable for photos that hands all construction arguments to MediaItemDrawable; in
 * the shown code it differs only by reporting the PHOTO kind to multi-select.
 */
package com.amazon.gallery.framework.gallery;

import android.graphics.RectF;

import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.view.multiselect.MultiSelectKind;
import com.amazon.gallery.framework.model.media.MediaItem;

public class PhotoMediaItemDrawable extends MediaItemDrawable {

    public PhotoMediaItemDrawable(MediaItem mediaItem, Asset.AssetType assetType, TextureSource textureSource,
            TextureResource textureResource) {
        super(mediaItem, assetType, textureSource, textureResource);
    }

    /**
     * Final, so no subclass can report another kind.
     */
    @Override
    public final MultiSelectKind getKind() {
        return MultiSelectKind.PHOTO;
    }

    /**
     * Delegates straight to MediaItemDrawable; being final, it keeps subclasses from changing how
     * the rect is set.
     */
    @Override
    public final void setRect(RectF rect) {
        super.setRect(rect);
    }
}
