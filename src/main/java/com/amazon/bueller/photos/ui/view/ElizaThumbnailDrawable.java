/*
 * Thumbnail drawable that shows a plain material while its texture is unloaded and switches to a
 * configurable image material once the texture is ready. The factory sets the image material right
 * after construction, and each later onTextureReady applies whatever material is stored at that
 * moment.
 */
package com.amazon.bueller.photos.ui.view;

import android.app.Activity;
import android.os.Handler;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.materials.Tex2dAlpha1Material;
import com.amazon.gallery.foundation.materials.Tex2dMaterial;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.lang.ref.WeakReference;

public final class ElizaThumbnailDrawable extends ThumbnailDrawable {

    /**
     * Holds the default until setImageMaterial replaces it; applied only when a texture becomes
     * ready.
     */
    Tex2dMaterial imageMaterial = new Tex2dAlpha1Material();

    public ElizaThumbnailDrawable(final MediaItem mediaItem,
                                  final Asset.AssetType assetType,
                                  final TextureSource textureSource,
                                  final TextureResource textureResource,
                                  final WeakReference<Activity> activityRef,
                                  final TextureSource videoTextureSource,
                                  final Handler handler,
                                  final DiskStore diskStore,
                                  final NetworkConnectivity networkConnectivity,
                                  final WeakReference<ViewManager> viewManagerRef) {
        super(mediaItem, assetType, textureSource, textureResource, activityRef, videoTextureSource, handler,
                diskStore, networkConnectivity, viewManagerRef);
    }

    @Override
    protected final void setTextureToUnloaded() {
        super.setTextureToUnloaded();
        // Unloaded textures always get a fresh plain Tex2dMaterial, not the image material.
        setMaterial(new Tex2dMaterial());
    }

    @Override
    public final void onTextureReady(final Texture texture, final boolean isVideoThumb) {
        super.onTextureReady(texture, isVideoThumb);
        // Applied after the parent has handled the texture, so the stored material takes over for
        // the ready state.
        setMaterial(imageMaterial);
    }

    public final void setImageMaterial(final Tex2dMaterial material) {
        // Only stores the material; a texture that is already showing keeps its current material
        // until the next onTextureReady.
        imageMaterial = material;
    }
}
