package com.amazon.gallery.foundation.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps no larger than needed: the image is subsampled by the largest power of two that
 * keeps it at least as big as the size asked for, and turned upright by its orientation. A decode
 * that fails gives null.
 */
public final class BitmapDecoder {
    private static final String TAG = BitmapDecoder.class.getSimpleName();

    private BitmapDecoder() {
    }

    /** The largest power-of-two subsample that keeps the image at least {@code reqWidth} x {@code reqHeight}. */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while ((width / (inSampleSize * 2)) >= reqWidth && (height / (inSampleSize * 2)) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap rotate(Bitmap bitmap, int orientation) {
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Decodes a drawable resource so that its longer side is at least {@code maxSize} where the image allows. */
    public static Bitmap loadBitmapFromResource(Resources resources, int resourceId, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    /** Decodes an image file for a {@code width} x {@code height} target, turned by {@code orientation} degrees. */
    public static Bitmap loadBitmapFromFile(String path, int width, int height, int orientation) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            GLogger.w(TAG, "Not a decodable image: %s", path);
            return null;
        }
        boolean sideways = orientation % 180 != 0;
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                sideways ? height : width, sideways ? width : height);
        options.inJustDecodeBounds = false;
        return rotate(BitmapFactory.decodeFile(path, options), orientation);
    }

    /**
     * Decodes an image given by a file path or a URI (content, file or resource) for a
     * {@code width} x {@code height} target, turned by {@code orientation} degrees.
     *
     * @throws FileNotFoundException when there is nothing at that place
     */
    public static Bitmap loadBitmapFromFile(Context context, String path, int width, int height, int orientation)
            throws FileNotFoundException {
        if (path == null) {
            throw new FileNotFoundException("No path");
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new java.io.File(path));
        }
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(resolver, uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        boolean sideways = orientation % 180 != 0;
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                sideways ? height : width, sideways ? width : height);
        options.inJustDecodeBounds = false;
        return rotate(decodeStream(resolver, uri, options), orientation);
    }

    private static Bitmap decodeStream(ContentResolver resolver, Uri uri, BitmapFactory.Options options)
            throws FileNotFoundException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                GLogger.w(TAG, "Could not close %s", uri);
            }
        }
    }

    /** Decodes the image at {@code uri} for a {@code width} x {@code height} target; null when it cannot. */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri, int width, int height) {
        try {
            ContentResolver resolver = context.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeStream(resolver, uri, options);
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
            return decodeStream(resolver, uri, options);
        } catch (FileNotFoundException | SecurityException e) {
            GLogger.ex(TAG, "Could not open " + uri, e);
            return null;
        }
    }

    /** The width and height of the image at {@code uri}, without decoding it (0 when unreadable). */
    public static BitmapFactory.Options getBitmapDimensions(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decodeStream(context.getContentResolver(), uri, options);
        } catch (FileNotFoundException | SecurityException e) {
            GLogger.ex(TAG, "Could not open " + uri, e);
        }
        return options;
    }

    /**
     * Decodes a whole stream with the given options and crops the middle of it to the aspect ratio of
     * {@code width} x {@code height}, scaled to that size: the form album covers are drawn in.
     */
    public static Bitmap loadBitmapFromStreamForAlbumCovers(InputStream inputStream, BitmapFactory.Options options,
                                                            int width, int height, Context context) {
        Bitmap source = BitmapFactory.decodeStream(inputStream, null, options);
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int left = (source.getWidth() - cropWidth) / 2;
        int top = (source.getHeight() - cropHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / cropWidth, (float) height / cropHeight);
        Bitmap cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight, matrix, true);
        if (cropped != source) {
            source.recycle();
        }
        return cropped;
    }
}
