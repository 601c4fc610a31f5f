package com.amazon.gallery.framework.glide;

import android.widget.ImageView;

import com.amazon.gallery.foundation.image.Dimension;

/**
 * Works out the size to decode an item at for a target area, so that no more pixels are decoded
 * than the area shows. Items never grow beyond their own size.
 *
 * @param <T> type of the item
 */
public abstract class BitmapResizer<T> {

    /**
     * The item's own size; -1 by -1 when it is not known.
     */
    public abstract Dimension getItemSize(T item);

    /**
     * With FIT_CENTER the item fits inside the target area; with any other scale type it covers
     * the area. An item of unknown size is decoded at the target size.
     */
    public Dimension getSize(final int targetWidth, final int targetHeight, final T item,
                             final ImageView.ScaleType scaleType) {
        final Dimension itemSize = getItemSize(item);
        if (itemSize == null || itemSize.getWidth() <= 0 || itemSize.getHeight() <= 0
                || targetWidth <= 0 || targetHeight <= 0) {
            return new Dimension(targetWidth, targetHeight);
        }
        final float widthScale = (float) targetWidth / itemSize.getWidth();
        final float heightScale = (float) targetHeight / itemSize.getHeight();
        float scale = scaleType == ImageView.ScaleType.FIT_CENTER
                ? Math.min(widthScale, heightScale)
                : Math.max(widthScale, heightScale);
        scale = Math.min(scale, 1f);
        return new Dimension(Math.max(1, Math.round(itemSize.getWidth() * scale)),
                Math.max(1, Math.round(itemSize.getHeight() * scale)));
    }
}
