/*
 * Composite eater that cuts its rect into strips along its dimension, one strip per child. It then
 * recurses, so each child places its own items at consecutive indices. numSpanned counts the strip
 * units this eater needs. A child that is NONE or split the same way brings its own span. A child
 * split the other way counts as one unit.
 */
package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItemList;

public final class SplitImageEater extends ImageEater
{
    public SplitImageEater(SplitDimension dimension, ImageEater... children)
    {
        super(numSpanned(dimension, children), dimension, children);
    }

    /**
     * For example, VERTICAL with children [a one-span fill, a HORIZONTAL split of two fills] gives
     * 1 + 1 = 2.
     */
    private static int numSpanned(SplitDimension dimension, ImageEater[] children)
    {
        int spanned = 0;
        for (ImageEater child : children)
        {
            if ((child.dimension == SplitDimension.NONE) || (child.dimension == dimension))
            {
                spanned += child.numSpanned;
            }
            else
            {
                spanned++;
            }
        }
        return spanned;
    }

    public final int addPostcards(RectF physicalRect, LayoutItemList layoutItems, int startIdx, int padding)
    {
        int postcardsAdded = 0;

        if (this.dimension == SplitDimension.VERTICAL)
        {
            float top = physicalRect.top;
            // Unit height is the height minus the gaps, divided by the unit count and truncated to
            // an int: height 200, padding 4 and 2 units give 98.
            int height = (int) ((physicalRect.height() - (this.numSpanned - 1) * padding) / this.numSpanned);
            for (int i = 0; i < this.children.length; i++)
            {
                ImageEater child = this.children[i];
                int h;
                if ((child.dimension == SplitDimension.NONE) || (child.dimension == this.dimension))
                {
                    // A child spanning n units gets n unit heights plus the n - 1 paddings between
                    // them.
                    h = height * child.numSpanned + (padding * (child.numSpanned - 1));
                }
                else
                {
                    h = height;
                }

                RectF subRect;
                // The last child stretches to the bottom edge, so the truncation remainder lands
                // there.
                if (i == this.children.length - 1)
                {
                    subRect = new RectF(physicalRect.left, top, physicalRect.right, physicalRect.bottom);
                }
                else
                {
                    subRect = new RectF(physicalRect.left, top, physicalRect.right, top + h);
                }

                top += h + padding;
                // Offsetting by postcardsAdded makes each child start at the first index its
                // earlier siblings did not consume.
                postcardsAdded += child.addPostcards(subRect, layoutItems, startIdx + postcardsAdded, padding);
            }
        }
        else if (this.dimension == SplitDimension.HORIZONTAL)
        {
            float left = physicalRect.left;
            // The same unit scheme as the vertical branch, applied to widths.
            int width = (int) ((physicalRect.width() - (this.numSpanned - 1) * padding) / this.numSpanned);
            for (int i = 0; i < this.children.length; i++)
            {
                ImageEater child = this.children[i];
                int w;
                if ((child.dimension == SplitDimension.NONE) || (child.dimension == this.dimension))
                {
                    w = width * child.numSpanned + (padding * (child.numSpanned - 1));
                }
                else
                {
                    w = width;
                }

                RectF subRect;
                if (i == this.children.length - 1)
                {
                    // The last child stretches to the right edge.
                    subRect = new RectF(left, physicalRect.top, physicalRect.right, physicalRect.bottom);
                }
                else
                {
                    subRect = new RectF(left, physicalRect.top, left + w, physicalRect.bottom);
                }

                left += w + padding;
                postcardsAdded += child.addPostcards(subRect, layoutItems, startIdx + postcardsAdded, padding);
            }
        }

        // With dimension NONE neither branch runs, and 0 is returned.
        return postcardsAdded;
    }
}
