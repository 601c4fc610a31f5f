package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItemList;

import java.util.List;

/**
 * A mosaic template: a rect that "eats" layout items, either one item filling it or a split into
 * child templates side by side (HORIZONTAL) or stacked (VERTICAL). numSpanned is how many units of
 * its parent's split axis the template takes.
 */
public abstract class ImageEater
{
    public final int numSpanned;
    public final SplitDimension dimension;
    public final ImageEater[] children;

    protected ImageEater(int numSpanned, SplitDimension dimension, ImageEater... children)
    {
        this.numSpanned = numSpanned;
        this.dimension = dimension;
        this.children = children;
    }

    /**
     * Gives the items from startIdx on their rects inside physicalRect, with padding between
     * neighbours, and returns how many items it placed.
     */
    public abstract int addPostcards(RectF physicalRect, LayoutItemList layoutItems, int startIdx, int padding);

    /** One item filling the rect, taking numSpanned units of its parent's axis. */
    public static ImageEater fillEater(int numSpanned)
    {
        return new FillRectImageEater(numSpanned);
    }

    /** The rect split along dimension between the children, in order. */
    public static ImageEater splitEater(SplitDimension dimension, ImageEater... children)
    {
        return new SplitImageEater(dimension, children);
    }

    /** A whole mosaic block of width:height proportions holding the child template. */
    public static RootImageEater rootEater(int width, int height, ImageEater child)
    {
        return new RootImageEater(width, height, child);
    }

    /**
     * Adds the width/height ratio of each item slot of the eater, in the order items are placed,
     * when the eater fills a width x height rect without padding (as addPostcards splits it).
     */
    static void collectRatios(ImageEater eater, float width, float height, List<Float> ratios)
    {
        if (eater.children == null || eater.children.length == 0)
        {
            ratios.add(width / height);
            return;
        }
        final boolean vertical = eater.dimension == SplitDimension.VERTICAL;
        final float unit = (vertical ? height : width) / eater.numSpanned;
        for (ImageEater child : eater.children)
        {
            final float size = (child.dimension == SplitDimension.NONE || child.dimension == eater.dimension)
                    ? unit * child.numSpanned : unit;
            if (vertical)
            {
                collectRatios(child, width, size, ratios);
            }
            else
            {
                collectRatios(child, size, height, ratios);
            }
        }
    }
}
