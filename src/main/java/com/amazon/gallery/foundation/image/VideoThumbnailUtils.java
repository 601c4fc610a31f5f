/*
 * Produces a JPEG thumbnail file for a local video in the app cache directory. The file is named
 * from the resource key and the thumbnail kind, and it is generated only when no file of that name
 * exists yet. Generation writes the compressed bitmap to a temp file and then renames it to the
 * cached name.
 */
package com.amazon.gallery.foundation.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.amazon.gallery.foundation.gfx.LocalVideoThumbnailResource;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class VideoThumbnailUtils {
    private static final String TAG = VideoThumbnailUtils.class.getName();

    // Thumbnail kind passed to ThumbnailUtils and used in the cache file name
    private static final int THUMBNAIL_KIND = 2;

    /**
     * Returns the File even when generation failed, so callers must check exists(). Example: key
     * "abc" gives "abc.2.jpg".
     */
    public static File getThumbnailFromCache(Context context, LocalVideoThumbnailResource textureResource) {
        String cachedThumbnailName = String.format("%s.%d.jpg", textureResource.key.toString(),
                THUMBNAIL_KIND);

        File cachedThumbnail = new File(context.getCacheDir(), cachedThumbnailName);
        if (!cachedThumbnail.exists()) {
            saveThumbnailToFile(context, textureResource.localPath, cachedThumbnail.getAbsolutePath());
        }
        return cachedThumbnail;
    }

    @SuppressWarnings("deprecation")
    private static boolean saveThumbnailToFile(Context context, String videoPath, String thumbPath) {
        boolean os = false;
        // A null bitmap means no thumbnail could be made; nothing is written and false is
        // returned.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, THUMBNAIL_KIND);
        if (bitmap != null) {
            File tempFile;
            try {
                tempFile = File.createTempFile("video", null, context.getCacheDir());
            } catch (IOException e) {
                GLogger.w(TAG, "Can not create temp file at: %s", context.getCacheDir());
                return os;
            }

            BufferedOutputStream out = null;

            try {

                // Buffered with 32 KB and compressed at JPEG quality 90.
                out = new BufferedOutputStream(new FileOutputStream(tempFile), 32 * 1024);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            } catch (FileNotFoundException e) {
                GLogger.w(TAG, "Can not create file at: %s", tempFile);
                return os;
            } finally {
                // Runs on both success and failure, closing the stream and recycling the bitmap,
                // which can no longer be used afterwards.
                IOUtils.closeQuietly(out);
                bitmap.recycle();
            }

            if (tempFile.exists()) {
                // The result reflects only whether the rename into the cache name succeeded.
                os = tempFile.renameTo(new File(thumbPath));
            }
        }
        return os;
    }
}
