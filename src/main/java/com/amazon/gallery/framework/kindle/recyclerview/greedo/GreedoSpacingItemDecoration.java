/*
 * Offsets follow the rows worked out by the shared size calculator. A row's first item gets the
 * margin on its left and its last gets the margin on its right. Every other item gets the spacing
 * on its right, so neighbours sit spacingPx apart. Looking up a row may make the calculator
 * compute rows further ahead.
 */
package com.amazon.gallery.framework.kindle.recyclerview.greedo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a greedo grid: a margin at the two edges of a row, the item
 * spacing between neighbours and below each row.
 */
public class GreedoSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final GreedoLayoutSizeCalculator sizeCalculator;
    public final int spacingPx;
    public final int marginPx;

    public GreedoSpacingItemDecoration(final GreedoLayoutSizeCalculator sizeCalculator, final int spacingPx,
                                       final int marginPx) {
        this.sizeCalculator = sizeCalculator;
        this.spacingPx = spacingPx;
        this.marginPx = marginPx;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = 0;
        outRect.bottom = spacingPx;
        outRect.left = isLeftChild(position, sizeCalculator) ? marginPx : 0;
        outRect.right = isRightChild(position, sizeCalculator) ? marginPx : spacingPx;
    }

    public boolean isLeftChild(final int childPosition, final GreedoLayoutSizeCalculator sizeCalculator) {
        return sizeCalculator.getFirstChildPositionForRow(sizeCalculator.getRowForChildPosition(childPosition)) == childPosition;
    }

    public boolean isRightChild(final int childPosition, final GreedoLayoutSizeCalculator sizeCalculator) {
        // A row's last position is one before the next row's first, so this check also computes
        // the following row.
        return sizeCalculator.getLastChildPositionForRow(sizeCalculator.getRowForChildPosition(childPosition)) == childPosition;
    }
}
