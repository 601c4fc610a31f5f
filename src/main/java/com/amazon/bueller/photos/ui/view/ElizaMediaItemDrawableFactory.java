/*
 * Builds the drawables that show photo and video media items, picking a constructor path by
 * whether the item has a local path and whether it is a photo or a video. Photo drawables are
 * built directly in this class; video drawables come from inherited factory methods that end in
 * the overridden newThumbnailDrawable hook. Every drawable returned by the two-argument
 * createMediaItemDrawable has alpha enabled and carries the given image material. Subclasses can
 * override createCloudMediaItem to change how cloud textures are keyed.
 */
package com.amazon.bueller.photos.ui.view;

import android.net.Uri;

import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.UriResource;
import com.amazon.gallery.foundation.materials.Tex2dAlpha1Material;
import com.amazon.gallery.foundation.materials.Tex2dMaterial;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.MediaTextureResource;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * ElizaMediaItemDrawableFactory creates ElizaPhotoMediaItemDrawable, PhotoMediaItemDrawables to be
 * used by views in eliza. This class allows the developer to specify the shader for the associated
 * MediaItemDrawable.
 */
public class ElizaMediaItemDrawableFactory extends MediaItemDrawableFactory {

    @Override
    public final MediaItemDrawable createMediaItemDrawable(MediaItem mediaItem) {
        // With no material given, photos and videos fall back to a fresh Tex2dAlpha1Material, so
        // each drawable gets its own material instance.
        return createMediaItemDrawable(mediaItem, new Tex2dAlpha1Material());
    }

    /**
     * Returns null for any item type other than PHOTO or VIDEO, so callers must handle a null
     * drawable.
     */
    public final MediaItemDrawable createMediaItemDrawable(MediaItem mediaItem, Tex2dMaterial imageMaterial) {
        MediaItemDrawable mediaItemDrawable = null;

        // A non-null local path selects the on-device loaders; otherwise the item is treated as
        // cloud-hosted and fetched through the cloud or streaming paths.
        if (mediaItem.getLocalPath() != null) {
            switch(mediaItem.getType()) {
                case PHOTO:
                    // The cast holds because createLocalPhotoMediaItem below always builds an
                    // ElizaPhotoMediaItemDrawable.
                    ElizaPhotoMediaItemDrawable photoMediaItemDrawable =
                            (ElizaPhotoMediaItemDrawable)createLocalPhotoMediaItem(mediaItem);
                    // Alpha and material are set after construction, so they apply to every branch
                    // the same way.
                    photoMediaItemDrawable.setAlphaEnabled(true);
                    photoMediaItemDrawable.setImageMaterial(imageMaterial);
                    mediaItemDrawable = photoMediaItemDrawable;
                    break;
                case VIDEO:
                    // The cast assumes the inherited local video factory yields an
                    // ElizaThumbnailDrawable.
                    ElizaThumbnailDrawable localVideDrawable =
                            (ElizaThumbnailDrawable)createLocalVideoMediaItem(mediaItem);
                    localVideDrawable.setAlphaEnabled(true);
                    localVideDrawable.setImageMaterial(imageMaterial);
                    mediaItemDrawable = localVideDrawable;
                    break;
                default:
                    break;
            }
        } else {
            switch (mediaItem.getType()) {
                case PHOTO:
                    ElizaPhotoMediaItemDrawable photoMediaItemDrawable =
                            (ElizaPhotoMediaItemDrawable)createCloudMediaItem(mediaItem);
                    photoMediaItemDrawable.setAlphaEnabled(true);
                    photoMediaItemDrawable.setImageMaterial(imageMaterial);
                    mediaItemDrawable = photoMediaItemDrawable;
                    break;
                case VIDEO:
                    ElizaThumbnailDrawable cloudVideoDrawable =
                            (ElizaThumbnailDrawable)createCloudStreamVideoMediaItem(mediaItem);
                    cloudVideoDrawable.setAlphaEnabled(true);
                    cloudVideoDrawable.setImageMaterial(imageMaterial);
                    mediaItemDrawable = cloudVideoDrawable;
                    break;
                default:
                    break;
            }
        }

        return mediaItemDrawable;
    }

    /**
     * Create a local PhotoMediaItemDrawable that loads from the local path.
     *
     * @param item
     * item to create from
     */
    @Override
    public final MediaItemDrawable createLocalPhotoMediaItem(final MediaItem item) {
        // A bare file path such as "/sdcard/a.jpg" parses with no scheme, so it is rebuilt with
        // Uri.fromFile into a file URI; a value that already has a scheme and a path is kept as
        // parsed.
        Uri localUri = Uri.parse(item.getLocalPath());
        if (localUri.getScheme() == null || localUri.getPath() == null) {
            localUri = Uri.fromFile(new File(item.getLocalPath()));
        }

        final String nodeId = item.getNodeId();
        // The texture resource pairs the item's node id with the resolved URI.
        final TextureResource textureResource = new UriResource(nodeId, localUri);

        return new ElizaPhotoMediaItemDrawable(item, Asset.AssetType.JPG, localTextureSource,
                textureResource);
    }

    @Override
    protected final ThumbnailDrawable newThumbnailDrawable(final TextureSource textureSource, final TextureResource textureResource, final MediaItem item) {
        // The activity and view manager are held through weak references, so the drawable does not
        // keep them alive.
        return new ElizaThumbnailDrawable(item, Asset.AssetType.JPG, textureSource, textureResource, new WeakReference<>(activityContext),
                videoTextureSource, handler, diskStore, networkConnectivity, new WeakReference<>(viewManager));
    }

    /**
     * Create a cloud PhotoMediaItemDrawable.
     * @param item item to use
     * @return MediaItemDrawable
     */
    @Override
    protected MediaItemDrawable createCloudMediaItem(final MediaItem item) {
        // The cloud texture is described by the media item alone; the pan-zoom factory overrides
        // this to use a different texture key.
        final TextureResource textureResource = new MediaTextureResource(item);
        return new ElizaPhotoMediaItemDrawable(item, Asset.AssetType.JPG, cloudTextureSource,
                textureResource);
    }
}
