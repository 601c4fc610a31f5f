package com.amazon.gallery.framework.data.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lenticular photos: one image holding its frames side by side, recognised by the "_LENTICULAR"
 * marker at the end of the file's base name. The frames are split into files in the cache
 * directory.
 */
public class LenticularHelper {
    private static final String TAG = LenticularHelper.class.getName();
    private static final String LENTICULAR_MARKER = "_lenticular";

    private final File lenticularCacheDirectory;

    public LenticularHelper(File lenticularCacheDirectory) {
        this.lenticularCacheDirectory = lenticularCacheDirectory;
    }

    public static boolean isLenticular(String name) {
        if (name == null) {
            return false;
        }
        final int dot = name.lastIndexOf('.');
        final String baseName = (dot < 0 ? name : name.substring(0, dot)).toLowerCase(Locale.US);
        return baseName.endsWith(LENTICULAR_MARKER);
    }

    /**
     * Splits the source image into its square frames, laid side by side, and stores each one.
     *
     * @return the frames in order, or null if the source could not be read or a frame not stored
     */
    public List<Frame> splitFrames(File sourceFile, ObjectID objectId) {
        final Bitmap source = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        if (source == null) {
            GLogger.e(TAG, "Unable to decode %s", sourceFile);
            return null;
        }
        try {
            final int frameSize = source.getHeight();
            final int frameCount = Math.max(1, source.getWidth() / Math.max(1, frameSize));
            final int frameWidth = source.getWidth() / frameCount;
            if (!lenticularCacheDirectory.isDirectory() && !lenticularCacheDirectory.mkdirs()) {
                GLogger.e(TAG, "Unable to create %s", lenticularCacheDirectory);
                return null;
            }
            final List<Frame> frames = new ArrayList<>(frameCount);
            for (int i = 0; i < frameCount; i++) {
                final Bitmap frame = Bitmap.createBitmap(source, i * frameWidth, 0, frameWidth, source.getHeight());
                final File frameFile = new File(lenticularCacheDirectory, objectId + "_" + i + ".jpg");
                try (OutputStream out = new FileOutputStream(frameFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } finally {
                    frame.recycle();
                }
                frames.add(new Frame(i, frameFile));
            }
            return frames;
        } catch (IOException e) {
            GLogger.ex(TAG, "Unable to store lenticular frames", e);
            return null;
        } finally {
            source.recycle();
        }
    }
}
