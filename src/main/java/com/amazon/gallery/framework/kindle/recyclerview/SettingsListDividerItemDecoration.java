/*
 * Rows are picked by adapter position, copied into a set when the decoration is built.
 * getItemOffsets reserves a strip the divider's height under each picked row, and onDraw paints
 * the divider into that strip across the parent's width, less its padding. Without a listDivider
 * drawable in the theme, neither step does anything.
 */
package com.amazon.gallery.framework.kindle.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws the theme's list divider below the settings rows at the given adapter positions, the last
 * rows of their sections.
 */
public class SettingsListDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final Set<Integer> dividerIndices;

    public SettingsListDividerItemDecoration(Context context, List<Integer> dividerIndices) {
        // Reads the theme's android:listDivider; the array is recycled once the drawable is taken.
        final TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
        this.dividerIndices = new HashSet<>(dividerIndices);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null && dividerIndices.contains(parent.getChildAdapterPosition(view))) {
            // The bottom offset is the divider's intrinsic height, the same height onDraw gives
            // its bounds, so the drawn divider fills the gap.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (!dividerIndices.contains(parent.getChildAdapterPosition(child))) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, where RecyclerView places the offset
            // reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
