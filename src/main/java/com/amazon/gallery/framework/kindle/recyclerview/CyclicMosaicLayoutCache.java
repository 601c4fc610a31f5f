package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;
import android.graphics.Rect;

/**
 * Mosaic layout for a list that repeats without end: positions have no bound, so only the first
 * block's rectangles are kept and every other block is that one shifted along.
 */
public class CyclicMosaicLayoutCache extends MosaicLayoutCache {

    public CyclicMosaicLayoutCache(final Context context) {
        super(context);
    }

    @Override
    public Rect getItemRect(final int position) {
        final Rect rect = new Rect(super.getItemRect(position % ITEMS_PER_BLOCK));
        rect.offset((position / ITEMS_PER_BLOCK) * getBlockWidth(), 0);
        return rect;
    }
}
