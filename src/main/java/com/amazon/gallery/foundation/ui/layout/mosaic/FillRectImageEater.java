/*
 * Leaf eater that puts one item into the whole rect it is given and reports one index consumed.
 */
package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutItemList;

public final class FillRectImageEater extends ImageEater
{
    public FillRectImageEater(int numSpanned)
    {
        super(numSpanned, SplitDimension.NONE);
    }

    public final int addPostcards(RectF physicalRect, LayoutItemList layoutItems, int startIdx, int padding)
    {
        LayoutItem item = layoutItems.getItem(startIdx);
        if (item != null)
        {
            item.setRect(physicalRect);
        }
        // Returns 1 even when the item is null, so the caller's write index still moves past this
        // slot.
        return 1;
    }
}
