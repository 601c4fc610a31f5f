/*
 * Fills textures for media items from image cuts already cached on disk and hands decoding to a
 * local TextureSource. setLocalTextureSource must be called before fillTexture finds a usable cut,
 * or the delegation throws a NullPointerException. fillTexture picks a cut, returns NO_TEXTURE
 * when none exists on disk, and otherwise returns the local source's result, marked temporary
 * unless a subclass hook says not to. refetchTextureData loads the item through the
 * NetworkStore and, on success, asks the TextureLibrary to request the texture again, provided the
 * current priority still allows network loads.
 */
package com.amazon.gallery.framework.gallery;

import android.net.Uri;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;
import com.amazon.gallery.foundation.gfx.FillTextureException;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.gfx.TextureReadyCallback;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.gfx.UriResource;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.image.ImageUtils;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.GalleryMediaProperties;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.ContentLoadCallback;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.io.File;
import java.util.Set;

public class CloudTextureSource implements TextureSource {
    public static final String TAG = CloudTextureSource.class.getName();
    public static final Asset.AssetType ASSET_TYPE = Asset.AssetType.JPG;

    protected final NetworkStore networkStore;
    protected final DiskStore diskStore;
    protected TextureLibrary textureLibrary;
    /**
     * Stays null until setLocalTextureSource is called.
     */
    protected TextureSource localTextureSource;

    public CloudTextureSource(final NetworkStore networkStore, final DiskStore diskStore) {
        this.textureLibrary = TextureLibrary.getInstance();
        this.networkStore = networkStore;
        this.diskStore = diskStore;
    }

    public final void setLocalTextureSource(final TextureSource localTextureSource) {
        this.localTextureSource = localTextureSource;
    }

    @Override
    public final FillTextureResult fillTexture(final TextureResource resource, final int targetWidth,
            final int targetHeight) throws FillTextureException {
        // Any other resource type is rejected with an IllegalArgumentException.
        if (!(resource instanceof MediaTextureResource)) {
            throw new IllegalArgumentException("TextureSource has to be of type MediaTextureResource");
        }

        final MediaTextureResource mediaTextureResource = (MediaTextureResource) resource;
        final MediaItem mediaItem = mediaTextureResource.mediaItem;
        final Dimension scaledImageDimension = ImageUtils.scaleDimension(
                new Dimension(mediaItem.getWidth(), mediaItem.getHeight()),
                new Dimension(targetWidth, targetHeight),
                ScaleMode.SCALE_TO_FIT);
        // The wanted cut size is the larger side of the fitted dimension after
        // MathUtils.roundPower2, and disk cuts are looked up by that size.
        final int power2Size = MathUtils.roundPower2(Math.max(scaledImageDimension.getWidth(), scaledImageDimension.getHeight()));

        CacheFile cacheFile = null;
        // Whisper-play photos use a separate node id with the "wp" suffix and the larger raw
        // target side instead of the power-of-two size, and get no fallback search.
        if (mediaItem.hasProperty(GalleryMediaProperties.WHISPER_PLAY_PHOTO)) {
            final String nodeId = mediaItem.getNodeId() + "wp";
            final int size = Math.max(targetWidth, targetHeight);
            cacheFile = diskStore.getCut(nodeId, size, true);
        } else {
            cacheFile = diskStore.getCut(mediaItem.getNodeId(), power2Size, false);
            // The fallback applies only when no cut of exactly power2Size exists.
            if (cacheFile.isDummyFile()) {
                // Fall back to the largest cached cut that is still smaller than the wanted size
                for (CacheFile secondCacheFile : diskStore.getAllCuts(mediaItem.getNodeId())) {
                    // The first cut in the iteration is always taken; later cuts replace it only
                    // if larger than it and smaller than power2Size. With power2Size 512 and cuts
                    // of 128, 256 and 1024 in that order, the result is 256. If 1024 comes first,
                    // it is kept.
                    if (cacheFile.isDummyFile()) {
                        cacheFile = secondCacheFile;
                    } else if (cacheFile.getBoundingSize() < secondCacheFile.getBoundingSize()
                            && secondCacheFile.getBoundingSize() < power2Size) {
                        cacheFile = secondCacheFile;
                    }
                }
            }
        }

        final FillTextureResult fillTextureResult;
        // A cut still null or dummy here, for example when getAllCuts is empty, yields NO_TEXTURE.
        if (cacheFile == null || cacheFile.isDummyFile()) {
            fillTextureResult = returnFailure(targetWidth, targetHeight);
        } else {
            final Asset localAsset = Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(), ASSET_TYPE);

            // The cache entry can exist while its file is gone from disk, and that case also
            // yields NO_TEXTURE.
            if (!localAsset.getAsset().exists()) {
                fillTextureResult = returnFailure(targetWidth, targetHeight);
            } else {
                final File assetFile = localAsset.getAsset();
                // Because the base hook returns true, the first branch is taken only when a
                // subclass returns false and the cut is at least power2Size. Every other cut takes
                // the else branch and is marked temporary.
                if (assetFile == null || !assetFile.exists() ||
                        (localAsset.getP2Size() >= power2Size && !shouldUseLargerTemporaryAsset())) {
                    fillTextureResult = fillTextureWithData(mediaTextureResource, localAsset.getAsset().getAbsolutePath(), targetWidth, targetHeight);
                } else {
                    fillTextureResult = fillTextureWithData(
                            mediaTextureResource, assetFile.getAbsolutePath(), targetWidth, targetHeight);
                    // This overwrites whatever status the local source returned, so callers treat
                    // this texture as replaceable.
                    fillTextureResult.status = TextureSourceStatus.TEMPORARY_TEXTURE;
                }
            }
        }

        return fillTextureResult;
    }

    /**
     * Always returns a null texture with NO_TEXTURE status.
     */
    private static FillTextureResult returnFailure(final int width, final int height) {
        final FillTextureResult fillTextureResult = new FillTextureResult();
        fillTextureResult.texture = null;
        fillTextureResult.status = TextureSourceStatus.NO_TEXTURE;
        return fillTextureResult;
    }

    /**
     * Subclasses override this to return false so that a large enough cached cut gives a final
     * texture instead of a temporary one.
     */
    protected boolean shouldUseLargerTemporaryAsset() {
        return true;
    }

    /**
     * The file Uri is paired with the media resource's own texture key, so the local source fills
     * the texture for the same key the caller asked for.
     */
    private FillTextureResult fillTextureWithData(
            MediaTextureResource mediaTextureResource, String pathToAsset, int targetWidth, int targetHeight)
            throws FillTextureException {
        final UriResource uriResource
                = new UriResource(mediaTextureResource.getTextureKey(), Uri.fromFile(new File(pathToAsset)));
        return localTextureSource.fillTexture(uriResource, targetWidth, targetHeight);
    }

    @Override
    public void refetchTextureData(final TextureResource textureResource, final int targetWidth,
            final int targetHeight, final TextureJobPriorityInterface priority,
            final Set<TextureReadyCallback> callbacks, final boolean forceLowRes) {
        // The cast is unchecked here, so a resource that is not a MediaTextureResource throws a
        // ClassCastException.
        final MediaItem mediaItem = ((MediaTextureResource) textureResource).mediaItem;
        // Inside the anonymous callback, this would refer to the callback, so the outer source is
        // captured for the re-request.
        final TextureSource thisInstance = this;

        networkStore.loadContent(mediaItem, targetWidth, targetHeight, ScaleMode.SCALE_TO_FIT, ASSET_TYPE, new ContentLoadCallback() {
            @Override
            public void onContentLoadSuccess() {
                TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_COMPLETE);
                // The priority is read again when the load finishes because it can change while
                // the download runs. If network loads are no longer wanted, listeners only get a
                // debug notice and no texture is requested.
                if (priority.getPriority().shouldLoadFromNetwork()) {
                    textureLibrary.requestTexture(thisInstance, textureResource, targetWidth, targetHeight, priority, callbacks, forceLowRes);
                } else {
                    TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_COMPLETE_BUT_PRIORITY_CHANGED);
                }
            }

            @Override
            public void onContentLoadFailure() {
                TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_FAILED);
            }

        }, true, priority);
        // Listeners are told the request was sent only after loadContent has been called.
        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.CLOUD_REQUEST_SENT);
    }
}
