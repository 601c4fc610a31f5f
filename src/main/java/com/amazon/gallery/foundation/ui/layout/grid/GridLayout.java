/*
 * Places items in a grid of equal square cells, filling rows left to right when scrolling
 * vertically or columns top to bottom when scrolling horizontally. init derives the cell size from
 * the client rect, padding and thumbnailsPerRow. layout reads that size, so a change to any of
 * those values only reaches the grid after init runs again. layout walks an index range, gives
 * each present item a square rect and returns the union of all the cells it placed.
 */
package com.amazon.gallery.foundation.ui.layout.grid;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.PagedLayout;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

public final class GridLayout extends PagedLayout
{
    protected float thumbSize;
    private int thumbnailsPerRow;

    /**
     * Sets the defaults of three cells per row and a padding of 4.
     */
    private GridLayout(byte b)
    {
        this.thumbnailsPerRow = 3;
        this.padding = 4;
    }

    public GridLayout()
    {
        this((byte) 0);
    }

    @Override
    protected final RectF layout(int startIndex, int endIndex)
    {
        // The first cell sits one padding in from the client rect's top-left corner.
        PointF offset = new PointF(this.clientRect.left + this.padding, this.clientRect.top + this.padding);
        RectF layoutRect = new RectF();
        for(int idx = startIndex; idx < endIndex; idx++)
        {
            LayoutItem item = this.layoutItems.getItem(idx);
            // Null items are skipped without moving the offset, so the next present item takes
            // their cell.
            if (item != null)
            {
                RectF rect = new RectF(offset.x, offset.y, offset.x + thumbSize, offset.y + thumbSize);
                item.setRect(rect);
                // The starting rect is empty, so the first union replaces it with the first cell
                // and later unions grow it.
                layoutRect.union(rect);
                if (this.scrollDirection == ScrollDirection.VERTICAL)
                {
                    offset.x += thumbSize + this.padding;
                    // Wraps once the next cell would cross the right edge: width 300, padding 4
                    // and three per row give cells of about 94.67 at x 4, 102.67 and 201.33, then
                    // x 300 wraps.
                    if(offset.x + thumbSize > clientRect.right)
                    {
                        offset.x = clientRect.left + padding;
                        offset.y += thumbSize + padding;
                    }
                }
                else
                {
                    offset.y += thumbSize + this.padding;
                    if(offset.y + thumbSize > clientRect.bottom)
                    {
                        offset.x += thumbSize + padding;
                        offset.y = clientRect.top + padding;
                    }
                }
            }
        }
        return layoutRect;
    }

    @Override
    public final void init()
    {
        super.init();
        if (this.scrollDirection == ScrollDirection.VERTICAL)
        {
            // Three cells with four paddings across the width: (300 - 4 * 4) / 3 is about 94.67.
            this.thumbSize = (this.clientRect.width() - (this.thumbnailsPerRow + 1) * this.padding) / this.thumbnailsPerRow;
        }
        else
        {
            this.thumbSize = (this.clientRect.height() - (this.thumbnailsPerRow + 1) * this.padding) / this.thumbnailsPerRow;
        }
    }

    protected final int itemsPerPage()
    {
        // Integer division truncates: 3 per row gives 3 * 4 = 12 items; 4 per row gives 4 * (16 /
        // 3 = 5) = 20.
        return this.thumbnailsPerRow * (this.thumbnailsPerRow * 4 / 3);
    }

    public final LayoutType getType()
    {
        return LayoutType.GRID;
    }

    public final void setThumbnailsPerRow(int thumbnailsPerRow)
    {
        this.thumbnailsPerRow = thumbnailsPerRow;
    }
}
