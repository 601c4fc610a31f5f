/*
 * Chooses the cheapest sequence of root eaters to cover an index range, using dynamic programming
 * over item positions, then lays those eaters out one after another along the scroll direction.
 * generate turns each item into a width/height ratio and scores each eater against those ratios.
 * It fills best-cost and back-pointer arrays, then walks the back-pointers from the end to build
 * the eater list. performLayout gives each eater a rect sized from its rootRatio and lets it place
 * its items. The eaters, client rect, padding and scroll direction must be set before generate is
 * called.
 */
package com.amazon.gallery.foundation.ui.layout.mosaic;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutItemList;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

import java.util.ArrayList;
import java.util.List;

public final class MosaicGenerator
{
    public RootImageEater[] eaters;
    private final RectF clientRect = new RectF();
    public ScrollDirection scrollDirection;
    public int padding;

    public final void setClientRect(RectF rectF)
    {
        this.clientRect.set(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public final RectF generate(LayoutItemList layoutItems, int startIdx, int endIdx, boolean singlePage)
    {
        // ecount holds how many positions currently record each eater as their best last step;
        // dimensions is one more than the number of positions with a recorded step.
        int[] ecount = new int[eaters.length];
        float[] images;
        int[] idxPrev;

        int maxIndex = endIdx - startIdx;
        int dimensions = 1;

        // costs[k] is the best cost of covering the first k items; idxPrev[k] packs the start
        // position above bit 8, a set flag in 0x80, and the eater id in the low seven bits, so
        // eater ids must stay below 128.
        float[] costs = new float[maxIndex + 1];
        idxPrev = new int[maxIndex + 1];

        images = new float[maxIndex];
        for (int i = 0; i < maxIndex; i++)
        {
            LayoutItem item = layoutItems.getItem(i + startIdx);
            // we are using (width/height) for image ratios, but the item's content may not be available yet, so
            // in that case we make an assumption on the ratio.
            if(item != null)
            {
                if (item.getContentHeight() == 0)
                {
                    images[i] = 2f / 3f;
                }
                else
                {
                    images[i] = (float) item.getContentWidth() / (float) item.getContentHeight();
                }

            }
            else
            {
                // The item is not loaded yet, so a 2:3 portrait ratio is assumed.
                images[i] = 2f / 3f;
            }

            // Every index after 0 starts at the maximum cost until the search reaches it.
            costs[i + 1] = Float.MAX_VALUE;
        }

        costs[0] = 0f;
        float screenRatio = this.clientRect.width() / this.clientRect.height();

        for (int idxStart = 0; idxStart <= maxIndex; idxStart++)
        {
            for (int eatId = 0; eatId < this.eaters.length; eatId++)
            {
                int idxEnd = idxStart + this.eaters[eatId].imageRatios.length;
                // The eater that ended the best path at idxStart, or -1 when no step has been
                // recorded there yet.
                int lasteatId = (idxPrev[idxStart] & 0x80) > 0 ? idxPrev[idxStart] & 0x7f : -1;
                // Stops at the first eater that overruns, so later eaters are tried at this start
                // only if they come before it in the array.
                if (idxEnd > maxIndex)
                {
                    break;
                }
                float cost = costs[idxStart];
                // Using the same eater twice in a row adds 2.
                if (lasteatId == eatId)
                {
                    cost += 2f;
                }

                if (eatId == 0)
                {
                    // Eater 0 costs 2 extra on a single page and 10 otherwise.
                    cost += (singlePage ? 2f : 10f);
                }

                if (singlePage)
                {
                    // On a single page, the squared gap between the screen and eater shapes is
                    // added: screen 1.5 against root 1.0 adds 0.25.
                    cost += (screenRatio - this.eaters[eatId].rootRatio) *
                            (screenRatio - this.eaters[eatId].rootRatio);
                }

                // An eater already chosen 3 times with dimensions at 6 adds 3 * 0.6 / 6 = 0.3.
                cost += ecount[eatId] * 0.6 / dimensions;

                float cost2 = 0f;
                for (int i = 0; i < this.eaters[eatId].imageRatios.length; i++)
                {
                    float currentImageRatio = images[i + idxStart];
                    // Crop measures the mismatch either way: image 1.5 in slot 1.0 gives max(0.5,
                    // -0.33) = 0.5; image 0.5 in slot 1.0 gives max(-0.5, 1) = 1.
                    float crop = Math.max(
                            currentImageRatio - this.eaters[eatId].imageRatios[i],
                            1.0f / currentImageRatio - 1.0f /
                                    this.eaters[eatId].imageRatios[i]);

                    cost2 += crop * crop;
                }

                // The 'cost' of this image eater grouping is equal to the combined costs
                // associated with all of the image eaters, plus the costs associated with
                // the image eater grouping as a whole.  The minimum overall cost solution will
                // be chosen.
                cost += cost2;

                if (cost < costs[idxEnd])
                {
                    // Replacing an earlier best step undoes its count first, so ecount and
                    // dimensions only reflect the current back-pointers.
                    if ((idxPrev[idxEnd] & 0x80) > 0)
                    {
                        ecount[idxPrev[idxEnd] & 0x7f]--;
                        dimensions--;
                    }
                    costs[idxEnd] = cost;
                    // For example, start 5 with eater 2 packs to 5 << 8 | 0x80 | 2 = 1410.
                    idxPrev[idxEnd] = idxStart << 8 | 0x80 | eatId;
                    ecount[eatId]++;
                    dimensions++;
                }
            }
        }

        List<RootImageEater> eaterList = new ArrayList<RootImageEater>();
        // Follows the back-pointers from the last position to 0, so the list comes out in reverse
        // order.
        int idx = idxPrev.length - 1;
        while (idx != 0)
        {
            eaterList.add(this.eaters[idxPrev[idx] & 0x7f]);
            idx = idxPrev[idx] >> 8;
        }

        return performLayout(layoutItems, startIdx, endIdx, eaterList);
    }

    private RectF performLayout(LayoutItemList layoutItems, int startIdx, int endIdx, List<RootImageEater> eaterList)
    {
        PointF offset = new PointF(this.clientRect.left + this.padding, this.clientRect.top + this.padding);
        // maxWidth and maxHeight are the right and bottom edges, each inset by one padding.
        float maxWidth = (this.clientRect.width() - this.padding) + this.clientRect.left;
        float maxHeight = (this.clientRect.height() - this.padding) + this.clientRect.top;

        int lastWriteIdx = startIdx;
        RectF rect = new RectF();
        RectF layoutRect = new RectF();

        // Iterates from the end of the list to restore the forward order of the eaters.
        for (int i = eaterList.size() - 1; i >= 0; i--)
        {
            RootImageEater eater = eaterList.get(i);
            if (this.scrollDirection == ScrollDirection.HORIZONTAL)
            {
                // Horizontal scroll fixes the height and makes the width rootRatio times
                // maxHeight.
                rect.set(offset.x, offset.y, offset.x + eater.rootRatio * maxHeight, maxHeight);
            }
            else
            {
                // Vertical scroll fixes the width and makes the height maxWidth divided by
                // rootRatio.
                rect.set(offset.x, offset.y, maxWidth, offset.y + maxWidth / eater.rootRatio);
            }

            layoutRect.union(rect);
            lastWriteIdx += eater.addPostcards(rect, layoutItems, lastWriteIdx, this.padding);
            if (this.scrollDirection == ScrollDirection.HORIZONTAL)
            {
                // Move the offset over for the next item (horizontal scroll)
                offset.set(rect.right + this.padding, this.clientRect.top + this.padding);
            }
            else
            {
                // Move the offset over for the next item (vertical scroll)
                offset.set(this.clientRect.left + this.padding, rect.bottom + this.padding);
            }
        }

        // The eaters' returned counts must add up to exactly endIdx - startIdx; anything else
        // throws.
        if(lastWriteIdx != endIdx)
        {
            throw new RuntimeException(String.format("offset[%d] != endIndex[%d]", lastWriteIdx, endIdx));
        }

        return layoutRect;
    }
}
