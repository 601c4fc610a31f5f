package com.amazon.bueller.photos.ui.view;

import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.materials.Tex2dAlpha1Material;
import com.amazon.gallery.foundation.materials.Tex2dMaterial;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.PhotoMediaItemDrawable;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * The {@link ElizaPhotoMediaItemDrawable} is responsible for rendering a photo {@link MediaItem}
 * to the display.
 *
 */
public final class ElizaPhotoMediaItemDrawable extends PhotoMediaItemDrawable {

    /**
     * The material applied once the {@link Texture} is ready.
     */
    Tex2dMaterial imageMaterial;


    /**
     * Constructs a new {@code MediaItemDrawable}.
     * @param mediaItem the {@link MediaItem} represented not null
     * @param type the content type of the image data
     * @param textureSource the {@link TextureSource} to load the image data from not null
     * @param textureResource the {@code TextureResource} to load the image from not null
     */
    public ElizaPhotoMediaItemDrawable(final MediaItem mediaItem, final Asset.AssetType type, final TextureSource textureSource,
                                final TextureResource textureResource) {
        super(mediaItem, type, textureSource, textureResource);
        this.imageMaterial = new Tex2dAlpha1Material();
        // The plain material is used until the texture loads. imageMaterial then replaces it in
        // onTextureReady.
        this.material = new Tex2dMaterial();
    }

    protected void setTextureToUnloaded() {
        super.setTextureToUnloaded();
        // Alpha is enabled before the material is reset, so a texture that was already shown is
        // drawn using its alpha.
        setAlphaEnabled(true); //Setting alpha to true so that it takes the alpha value for the pre existing texture.
        setMaterial(new Tex2dMaterial());

    }

    /**
     * Callback for when the texture is ready, switches to the image material.
     */
    @Override
    public void onTextureReady(final Texture texture, final boolean failed) {
        super.onTextureReady(texture, failed);
        // The switch happens even when failed is true, so a failed load still ends up on
        // imageMaterial.
        setMaterial(imageMaterial);
    }


    /**
     *
     * @param imageMaterial the material to use once the texture is ready
     */
    public void setImageMaterial(final Tex2dMaterial imageMaterial) {
        this.imageMaterial = imageMaterial;
    }
}
