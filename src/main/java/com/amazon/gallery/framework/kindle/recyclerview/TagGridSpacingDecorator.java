package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of an album grid: each column gets its share of the horizontal
 * spacing, so all cells keep the same width, and every cell gets the vertical spacing below it.
 * Items spanning the whole row (headers, dividers) get no gaps.
 */
public class TagGridSpacingDecorator extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    /**
     * @param horizontalSpacingResId dimension resource of the gap between columns
     * @param verticalSpacingResId   dimension resource of the gap between rows
     */
    public TagGridSpacingDecorator(Context context, int spanCount, int horizontalSpacingResId, int verticalSpacingResId) {
        this.spanCount = spanCount;
        this.horizontalSpacing = context.getResources().getDimensionPixelSize(horizontalSpacingResId);
        this.verticalSpacing = context.getResources().getDimensionPixelSize(verticalSpacingResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        final GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        final int column = params.getSpanIndex();
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.bottom = verticalSpacing;
    }
}
