package com.amazon.gallery.framework.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Draws the centre of a bitmap, scaled to cover a square, as a circle on a transparent square.
 */
public class CircularBitmapCropper {

    /**
     * @param source the bitmap to crop
     * @param target a size by size bitmap that receives the circle
     * @return the target
     */
    public Bitmap crop(final Bitmap source, final Bitmap target, final int size) {
        target.eraseColor(Color.TRANSPARENT);
        final float scale = Math.max((float) size / source.getWidth(), (float) size / source.getHeight());
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - source.getWidth() * scale) / 2f, (size - source.getHeight() * scale) / 2f);

        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        final float radius = size / 2f;
        new Canvas(target).drawCircle(radius, radius, radius, paint);
        return target;
    }
}
