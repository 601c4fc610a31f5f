/*
 * Glide bitmap transformation that draws the source into a square, pooled ARGB_8888 bitmap through
 * CircularBitmapCropper and wraps the result for Glide. The disk cache key is built only from the
 * class's simple name, so every instance writes the same bytes into the key whatever output size
 * it was asked for.
 */
package com.amazon.gallery.framework.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.gallery.framework.glide.CircularBitmapCropper;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CircularCropTransformation implements Transformation<Bitmap> {

    public final BitmapPool mBitmapPool;
    public final CircularBitmapCropper circularBitmapCropper;

    public CircularCropTransformation(final BitmapPool pool) {
        mBitmapPool = pool;
        circularBitmapCropper = new CircularBitmapCropper();
    }

    @Override
    public Resource<Bitmap> transform(final Context context,
                                      final Resource<Bitmap> resource,
                                      final int outWidth,
                                      final int outHeight) {

        final Bitmap bitmap = resource.get();
        // The square side is the larger requested dimension; for example, outWidth 200 and
        // outHeight 120 give a 200x200 target.
        final int size = Math.max(outWidth, outHeight);
        // The target comes from the pool, so its memory can be reused. It is handed to the cropper
        // together with the size.
        final Bitmap target = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        return BitmapResource.obtain(
                circularBitmapCropper.crop(bitmap, target, size),
                mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update(CircularCropTransformation.class.getSimpleName().getBytes());
    }
}
