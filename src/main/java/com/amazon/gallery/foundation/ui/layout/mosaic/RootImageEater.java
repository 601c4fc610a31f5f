package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItemList;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole mosaic block: its width/height ratio (rootRatio), and the width/height ratio of each
 * item slot in placing order (imageRatios), which the generator matches against the items.
 */
public final class RootImageEater extends ImageEater
{
    public final float rootRatio;
    public final float[] imageRatios;

    public RootImageEater(int width, int height, ImageEater child)
    {
        super(1, SplitDimension.NONE, child);
        this.rootRatio = (float) width / (float) height;
        final List<Float> ratios = new ArrayList<Float>();
        collectRatios(child, width, height, ratios);
        this.imageRatios = new float[ratios.size()];
        for (int i = 0; i < this.imageRatios.length; i++)
        {
            this.imageRatios[i] = ratios.get(i);
        }
    }

    @Override
    public final int addPostcards(RectF physicalRect, LayoutItemList layoutItems, int startIdx, int padding)
    {
        return this.children[0].addPostcards(physicalRect, layoutItems, startIdx, padding);
    }
}
