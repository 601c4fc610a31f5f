/*
 * Sizes grid cells so that spanCount items, the gaps between them and an outer margin on each side
 * fill a given width, up to integer rounding. The constructor fixes the item width; getInsets and
 * getWidthForPosition then add per-column spacing.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

public class FixedSpacingGridItemSizeCalculator {

    public final int spanCount;
    public final int horizontalMargin;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int itemWidth;
    public final int imageMargin;

    public FixedSpacingGridItemSizeCalculator(@NonNull Resources resources, int width, @IntegerRes int spanCountResource,
                                              @DimenRes int horizontalSpacingResource, @DimenRes int horizontalMarginResource,
                                              @DimenRes int verticalSpacingResource, @DimenRes int imageMarginResource) {
        this.spanCount = resources.getInteger(spanCountResource);
        // Rejects zero or negative span counts with IllegalArgumentException, which also guards
        // the division below and the modulo in getInsets.
        Preconditions.checkArgument(spanCount > 0);

        this.horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacingResource);
        this.horizontalMargin = resources.getDimensionPixelSize(horizontalMarginResource);
        this.verticalSpacing = resources.getDimensionPixelSize(verticalSpacingResource);
        // Example: width 1080, 3 columns, spacing 8 and margin 16 give (1080 - 16 - 32) / 3 = 344;
        // any remainder from the integer division is dropped.
        this.itemWidth = (width - (spanCount - 1) * this.horizontalSpacing - this.horizontalMargin * 2) / spanCount;

        this.imageMargin = resources.getDimensionPixelSize(imageMarginResource);
    }

    /**
     * @return the item width + its horizontal insets.
     */
    public int getWidthForPosition(int position) {
        final Rect rect = getInsets(position);
        // With the numbers above, positions 0, 1 and 2 get 368, 352 and 360, which sum back to the
        // full 1080.
        return itemWidth + rect.left + rect.right;
    }

    /**
     * @return the item size - its image margin on both sides.
     */
    public int getImageSize() {
        // With itemWidth 344 and imageMargin 12 this returns 320.
        return itemWidth - imageMargin * 2;
    }

    /**
     * @param position position index in the collections view.
     * @return a {@link Rect} containing the horizontal/vertical spacing for the given element.
     */
    public Rect getInsets(int position) {
        // The first column gets the outer margin on the left; the last gets it on the right
        // instead of spacing; top is always 0 and bottom is the vertical spacing.
        final int positionInRow = position % spanCount;
        final int left = positionInRow == 0 ? horizontalMargin : 0;
        final int right = positionInRow == spanCount - 1 ? horizontalMargin : horizontalSpacing;

        return new Rect(left, 0, right, verticalSpacing);
    }

}
