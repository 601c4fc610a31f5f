/*
 * Scales the source uniformly so that its longer side equals targetSize and ignores Glide's
 * outWidth and outHeight. It then either returns the scaled bitmap or hands it to
 * CircularCropTransformation for a targetSize square. The cache key combines the class name,
 * itemId and cropAsCircle, so targetSize does not affect it.
 */
package com.amazon.gallery.framework.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Scales an image so that its longer side matches the target size and optionally
 * crops it to a circle.
 */
public class SearchableContentBitmapTransformation implements Transformation<Bitmap> {

    public final String itemId;
    public final BitmapPool mBitmapPool;
    public final int targetSize;
    public final boolean cropAsCircle;

    public SearchableContentBitmapTransformation(final BitmapPool pool,
                                                 final int targetSize,
                                                 final String itemId,
                                                 final boolean cropAsCircle) {
        this.mBitmapPool = pool;
        this.targetSize = targetSize;
        this.itemId = itemId;
        this.cropAsCircle = cropAsCircle;
    }

    @Override
    public Resource<Bitmap> transform(final Context context,
                                      final Resource<Bitmap> resource,
                                      final int outWidth,
                                      final int outHeight) {

        final Bitmap source = resource.get();
        final float sourceSize = (Math.max(source.getWidth(), source.getHeight()));
        // Multiplying by 1.0f forces float division. For example, an 800x600 source with
        // targetSize 200 gives sourceSize 800 and scaleFactor 0.25, which produces a 200x150
        // bitmap.
        final float scaleFactor = targetSize * 1.0f / sourceSize;

        final Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);

        // Applying the matrix to the full source rectangle with filtering turned on creates a new
        // scaled bitmap.
        final Bitmap scaledBitmap = Bitmap.createBitmap(
                source, 0, 0,
                source.getWidth(), source.getHeight(),
                matrix,
                true);

        // The circle path first wraps the scaled bitmap in a pooled resource because transform
        // takes a Resource. The scaled 200x150 bitmap from the example is then drawn into a
        // 200x200 circular target.
        if (cropAsCircle) {
            final CircularCropTransformation circularCropTransformation =
                    new CircularCropTransformation(mBitmapPool);
            final BitmapResource scaledBitmapResource = BitmapResource
                    .obtain(scaledBitmap, mBitmapPool);
            return circularCropTransformation.transform(
                    context, scaledBitmapResource, targetSize, targetSize);
        }
        return BitmapResource.obtain(scaledBitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Locale.US keeps the formatted key stable across device locales. For example, itemId "42"
        // with cropping gives "SearchableContentBitmapTransformation-42-true".
        messageDigest.update(
                String.format(Locale.US,
                        "%s-%s-%s",
                        SearchableContentBitmapTransformation.class.getSimpleName(),
                        itemId,
                        cropAsCircle)
                        .getBytes());
    }
}
