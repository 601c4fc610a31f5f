package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Where each item of a horizontal mosaic goes. The mosaic is two rows high and made of blocks of
 * three items: a large square tile over both rows, then two small square tiles stacked beside
 * it. The rectangles are worked out once per height and kept.
 */
public class MosaicLayoutCache {
    public static final int ITEMS_PER_BLOCK = 3;
    public static final int UNITS_PER_BLOCK = 3;

    public final Context context;
    public final SparseArray<Rect> itemRects = new SparseArray<>();
    public int height;

    public MosaicLayoutCache(final Context context) {
        this.context = context;
    }

    /**
     * A new height drops every rectangle worked out for the old one.
     */
    public void setHeight(final int height) {
        if (this.height != height) {
            this.height = height;
            clear();
        }
    }

    public void clear() {
        itemRects.clear();
    }

    /**
     * Side of a small tile: half the mosaic's height.
     */
    public int getUnit() {
        return height / 2;
    }

    public int getBlockWidth() {
        return UNITS_PER_BLOCK * getUnit();
    }

    public Rect getItemRect(final int position) {
        Rect rect = itemRects.get(position);
        if (rect == null) {
            rect = computeItemRect(position);
            itemRects.put(position, rect);
        }
        return rect;
    }

    public final Rect computeItemRect(final int position) {
        final int unit = getUnit();
        final int blockLeft = (position / ITEMS_PER_BLOCK) * getBlockWidth();
        switch (position % ITEMS_PER_BLOCK) {
            case 0:
                return new Rect(blockLeft, 0, blockLeft + 2 * unit, 2 * unit);
            case 1:
                return new Rect(blockLeft + 2 * unit, 0, blockLeft + 3 * unit, unit);
            default:
                return new Rect(blockLeft + 2 * unit, unit, blockLeft + 3 * unit, 2 * unit);
        }
    }

    /**
     * Width of the whole mosaic of the given number of items.
     */
    public int getContentWidth(final int itemCount) {
        return itemCount == 0 ? 0 : getItemRect(itemCount - 1).right;
    }

    /**
     * First item of the block that holds the given horizontal offset.
     */
    public int getFirstPositionAt(final int offset) {
        final int blockWidth = getBlockWidth();
        return blockWidth <= 0 ? 0 : Math.max(0, offset / blockWidth) * ITEMS_PER_BLOCK;
    }
}
