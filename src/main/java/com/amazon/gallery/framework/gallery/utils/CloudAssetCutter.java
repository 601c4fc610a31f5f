/*
 * Makes a smaller JPEG copy of a media item from its cached full-size image and stores it in the
 * disk cache. The item's largest cached cut is decoded straight to the target size, compressed
 * into a temporary file next to the source, then streamed into the disk store. Every exit path,
 * including early returns and exceptions, goes through one cleanup that closes both streams,
 * deletes the temporary file and recycles the bitmap. Failures are logged and never thrown to the
 * caller.
 */
package com.amazon.gallery.framework.gallery.utils;

import android.graphics.Bitmap;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.diskcache.FileStatus;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class CloudAssetCutter {
    private static final String TAG = CloudAssetCutter.class.getName();
    private final DiskStore diskStore;

    public CloudAssetCutter(DiskStore diskStore) {
        this.diskStore = diskStore;
    }

    /**
     * Runs on the calling thread and does disk I/O, so it should not be called on the UI thread;
     * size is the target length of the longer side.
     */
    public final void createAssetFromMediaItemSynchronous(MediaItem mediaItem, int size) {
        int mediaWidth = mediaItem.getWidth();
        int mediaHeight = mediaItem.getHeight();

        int dimensionMajor = Math.max(mediaItem.getWidth(), mediaItem.getHeight());
        // Only downscaling is done; a size equal to or larger than the longer side is logged and
        // skipped.
        if (size >= dimensionMajor) {
            GLogger.w(TAG, "Skipping cutting to %d for an image with width %d", size, mediaWidth);
        } else {
            // Both sides are scaled by size over the longer side, keeping the aspect ratio, e.g.
            // 4000x3000 with size 1000 gives 1000x750.
            int targetWidth = (int) ((float) size * mediaItem.getWidth() / dimensionMajor);
            int targetHeight = (int) ((float) size * mediaItem.getHeight() / dimensionMajor);

            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            File outputTempFile = null;
            Bitmap bitmap = null;

            // The source is looked up by the item's node id at its full major dimension.
            CacheFile cacheFile = diskStore.getCut(mediaItem.getNodeId(), Math.max(mediaWidth, mediaHeight), false);
            Asset asset = Asset.createFromExistingFile(cacheFile.getFile(), cacheFile.getBoundingSize(),
                Asset.AssetType.JPG);

            if (asset == null || !asset.getAsset().exists()) {
                GLogger.e(TAG, "We don't have an asset to cut from!");
                return;
            }

            try {
                // A null bitmap means decoding failed; the method returns and the finally block
                // still runs.
                bitmap = BitmapDecoder.loadBitmapFromFile(asset.getAsset().getAbsolutePath(),
                    targetWidth, targetHeight, 0);

                if (bitmap == null) {
                    return;
                }

                int compressionQuality = 85;
                // Appending .tmp keeps the temporary file in the same directory as the source
                // image.
                outputTempFile = new File(asset.getAsset().getAbsolutePath() + ".tmp");
                outputTempFile.createNewFile();
                outputStream = new FileOutputStream(outputTempFile);

                // A failed compress returns without caching; the partly written temporary file is
                // deleted in the finally block.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outputStream)) {
                    return;
                }

                // The temporary file is read back so the disk store can copy it from a stream of
                // known length.
                inputStream = new FileInputStream(outputTempFile);

                FileStatus status = diskStore.addToCache(mediaItem.getNodeId(),
                                                         String.valueOf(mediaItem.getAssetHash()), inputStream, outputTempFile.length(), Math.max(targetWidth, targetHeight),
                                                         Asset.AssetType.JPG.ext, !mediaItem.hasProperty(CommonMediaProperty.LOCAL));
                // A missing status, file or file on disk counts as a failed store; the temporary
                // file is removed either way.
                if (status == null || status.file == null || !status.file.exists()) {
                    GLogger.e(TAG, "Failed to store file of size: %d x %d", targetWidth, targetHeight);
                    return;
                }

                final File file = status.file;
                GLogger.i(TAG, "Stored file of size %d x %d to cache: %s",
                          targetWidth, targetHeight, file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                GLogger.ex(TAG, "File not found exception when cutting asset from local", e);
            } catch (IOException e) {
                GLogger.ex(TAG, "IO Exception when cutting asset from local", e);
            } catch (Exception e) {
                GLogger.ex(TAG, "Failed for uncaught Exception while cutting device assets", e);
            } finally {
                // Runs on every path, so it must tolerate any of its arguments being null.
                closeDeleteAndRecycle(inputStream, outputStream, outputTempFile, bitmap);
            }
        }
    }


    /**
     * closeQuietly ignores null streams and close errors, so cleanup cannot throw over an earlier
     * exception.
     */
    private static void closeDeleteAndRecycle(FileInputStream inputStream, FileOutputStream outputStream, File outputTempFile, Bitmap bitmap) {
        IOUtils.closeQuietly(inputStream);
        IOUtils.closeQuietly(outputStream);
        if (outputTempFile != null && outputTempFile.exists()) {
            outputTempFile.delete();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
