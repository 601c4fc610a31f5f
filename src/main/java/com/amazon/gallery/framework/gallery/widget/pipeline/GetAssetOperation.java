/*
 * Makes sure the pipeline context holds an image asset backed by a file in the disk store for the
 * context's media item. Every lookup asks the disk store for a cut by node id, sized by the larger
 * desired dimension. When no usable cut exists, a local item is decoded into a bitmap, compressed
 * to JPEG, written into the disk store and looked up again. A cloud item is instead downloaded
 * synchronously through the network store and then looked up again. The chosen asset is written to
 * context.asset for later stages.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Makes sure a suitable asset is ready for an album. If none of the current assets for the media item is good enough,
 * a thumbnail is generated for local items and fetched from the network for cloud items.
 */
public class GetAssetOperation extends ImageProcessPipelineStageOperation {
    private static final String TAG = GetAssetOperation.class.getName();
    private final DiskStore diskStore;
    private final NetworkStore networkStore;
    /**
     * Target dimensions: disk lookups use the larger of the two as the bounding size, and photo
     * decoding receives both.
     */
    private final int desiredWidth;
    private final int desiredHeight;

    public GetAssetOperation(final DiskStore diskStore, final NetworkStore networkStore, final int desiredWidth, final int desiredHeight) {
        this.diskStore = diskStore;
        this.networkStore = networkStore;
        this.desiredWidth  = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    @Override
    protected final boolean isInputValid(final ImageProcessPipelineContext context) {
        // The stage needs a media item, because execute dereferences context.mediaItem without a
        // null check.
        return context.mediaItem != null;
    }

    @Override
    protected final boolean isOutputCached(final ImageProcessPipelineContext context) {
        // Counts as done only when the context already holds an asset whose file still exists; an
        // Asset whose file has been deleted counts as missing.
        return isAssetValid(context.asset);
    }

    /**
     * Asks the disk store for a cut keyed by node id at the larger bound, e.g. 300 and 200 request
     * 300, and wraps its file as a JPG Asset carrying the cut's own bounding size.
     */
    private Asset findAsset(final MediaItem mediaItem, final int boundingSize, final int protocolBoundingSize) {
        final CacheFile cacheFile = diskStore.getCut(mediaItem.getNodeId(), Math.max(boundingSize, protocolBoundingSize), true);
        return Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(), Asset.AssetType.JPG);
    }

    @Override
    protected final  void execute(final ImageProcessPipelineContext context) {
        final MediaItem mediaItem = context.mediaItem;
        if (mediaItem.hasProperty(CommonMediaProperty.LOCAL)) {
            final Asset existingLocalAsset = findAsset(mediaItem, desiredWidth, desiredHeight);
            if (isAssetValid(existingLocalAsset)) {
                context.asset = existingLocalAsset;
            } else {
                final Bitmap bitmap;
                // Photos are decoded from the local path toward the desired size with the item's
                // orientation applied; videos get a platform MINI_KIND frame thumbnail, which
                // ignores the desired size.
                switch (mediaItem.getType()) {
                    case PHOTO:
                        bitmap = BitmapDecoder.loadBitmapFromFile(mediaItem.getLocalPath(), desiredWidth, desiredHeight, mediaItem.getOrientation());
                        break;
                    case VIDEO:
                        bitmap = ThumbnailUtils.createVideoThumbnail(mediaItem.getLocalPath(), android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
                        break;
                    default:
                        // Any other type fails the debug assertion and leaves bitmap null, so the
                        // null check below throws.
                        DebugAssert.assertTrue(false);
                        bitmap = null;
                        break;
                }
                if (bitmap == null) {
                    throw new OperationException("Can't generate thumbnail for " + mediaItem.getLocalPath());
                }
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compressed in memory at JPEG quality 80; bos.size() afterwards is the byte
                // length handed to the cache.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                final InputStream is = new ByteArrayInputStream(bos.toByteArray());
                // Keyed by node id and the asset hash as a string, with the bitmap's longer side
                // as the bounding size, e.g. a 512x384 frame is stored as 512; the last argument
                // is false here because the item is local.
                diskStore.addToCache(mediaItem.getNodeId(), String.valueOf(mediaItem.getAssetHash()), is, bos.size(),
                        Math.max(bitmap.getWidth(), bitmap.getHeight()), Asset.AssetType.JPG.ext, !mediaItem.hasProperty(CommonMediaProperty.LOCAL));

                // Re-read the freshly cached thumbnail from the disk store
                final Asset generatedAsset = findAsset(mediaItem, desiredWidth, desiredHeight);
                // If the stored file cannot be found again, an exception is thrown rather than
                // leaving context.asset unset.
                if (isAssetValid(generatedAsset)) {
                    context.asset = generatedAsset;
                } else {
                    throw new OperationException("Can not find generated asset from diskstore for album: " + context.album.getLabel());
                }
            }
        } else {
            final Asset existingCloudAsset = findAsset(mediaItem, desiredWidth, desiredHeight);
            if (isAssetValid(existingCloudAsset)) {
                context.asset = existingCloudAsset;
            } else {
                // Blocks until the network store finishes. If it returns false, or the file is
                // still missing afterwards, context.asset is left unchanged and no exception is
                // thrown.
                if (networkStore.loadContentSynchronously(mediaItem, desiredWidth, desiredHeight, ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, true)) {
                    final Asset generatedCloudAsset = findAsset(mediaItem, desiredWidth, desiredHeight);
                    if (isAssetValid(generatedCloudAsset)) {
                        context.asset = generatedCloudAsset;
                    }
                }
            }
        }
    }

    /**
     * Requires both a non-null Asset and an existing file on disk.
     */
    private static boolean isAssetValid(final Asset asset) {
        return asset != null && asset.getAsset().exists();
    }
}
