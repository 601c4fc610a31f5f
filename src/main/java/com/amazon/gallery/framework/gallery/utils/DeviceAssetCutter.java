/*
 * Makes downscaled JPEG copies of a local media item, one for each requested size, and stores them
 * through the DiskStore. Each size is decoded from the item's local path and compressed to a
 * temporary file in the app's external pictures directory. That file is then streamed into
 * storeAsset and deleted. A failure for one size is logged, and the loop moves on to the next
 * size.
 */
package com.amazon.gallery.framework.gallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;

/**
 * Class for on-demand caching local assets.
 */
public class DeviceAssetCutter {

    public static final String TAG = DeviceAssetCutter.class.getName();

    private final Context appContext;
    private final DiskStore diskStore;
    private final ExecutorService executorService;

    public DeviceAssetCutter(final Context applicationContext, final DiskStore diskStore) {
        this.executorService = Executors.newFixedThreadPool(3);
        this.appContext = applicationContext;
        this.diskStore = diskStore;
    }

    public final void createAssetFromLocalMediaItemSynchronous(final MediaItem item,
            final int... cutToSizes) {
        // Without a local path there is nothing to decode, so the whole call returns before any
        // size is processed.
        if (item.getLocalPath() == null || item.getLocalPath().isEmpty()) {
            GLogger.e(TAG, "Tried to cut assets from a local media item that doesn't have a localPath!");
            return;
        }
        // Only the first requested size above the original resolution is cut; later sizes above it
        // are skipped.
        boolean cachedBestResolution = false;

        for (int cutSize : cutToSizes) {
            InputStream in = null;
            OutputStream out = null;
            Bitmap cutToBitmap = null;

            int origRes = Math.max(item.getWidth(), item.getHeight());
            // The target long edge is the cut size after MathUtils.roundPower2.
            int potSize = MathUtils.roundPower2(cutSize);

            if (cutSize > origRes) {
                if (cachedBestResolution) {
                    continue;
                } else {
                    cachedBestResolution = true;
                }
            }

            // Scales both sides so the longer edge equals potSize while keeping the aspect ratio;
            // e.g. 4000x3000 with potSize 1024 gives 1024x768.
            int resultWidth = (int) ((float) potSize * item.getWidth() / origRes);
            int resultHeight = (int) ((float) potSize * item.getHeight() / origRes);

            File file = null;

            try {
                cutToBitmap = BitmapDecoder.loadBitmapFromFile(item.getLocalPath(), resultWidth, resultHeight, 0);

                // A failed decode skips this size; the finally block still runs.
                if (cutToBitmap == null) {
                    continue;
                }

                // The timestamp suffix varies the temporary file name per cut.
                file = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        item.getName() + "-" + System.currentTimeMillis());
                file.createNewFile();
                out = new FileOutputStream(file);
                // Compresses at JPEG quality 90; if compression fails, this size is skipped.
                if (!cutToBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    continue;
                }
                in = new FileInputStream(file);

                // file.length() passes the compressed byte count as the stream size.
                File fileStore = diskStore.storeAsset(in, file.length(), item, resultWidth, resultHeight,
                        Asset.AssetType.JPG);

                // A failed store is only logged, and the loop continues with the next size.
                if (fileStore == null || !fileStore.exists()) {
                    GLogger.e(TAG, "Failed to store file of size: %d x %d", resultWidth, resultHeight);
                }
            } catch (FileNotFoundException e) {
                GLogger.e(TAG, "File not found exception when cutting asset from local", e);
            } catch (IOException e) {
                GLogger.e(TAG, "IO Exception when cutting asset from local", e);
            } catch (Exception e) {
                GLogger.e(TAG, "Failed for uncaught Exception while cutting device assets", e);
            } finally {
                // For every size, whether it succeeded, failed or was skipped by continue, the
                // streams are closed, the temporary file is deleted and the bitmap is recycled.
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
                if (file != null && file.exists()) {
                    file.delete();
                }
                if (cutToBitmap != null && !cutToBitmap.isRecycled()) {
                    cutToBitmap.recycle();
                }
            }
        }
    }
}
