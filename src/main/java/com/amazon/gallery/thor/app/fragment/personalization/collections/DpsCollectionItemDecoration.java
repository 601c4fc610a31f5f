package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets grid spacing based on the {@link FixedSpacingGridItemSizeCalculator} and the span size defined
 * by the {@link GridLayoutManager}. Special case is when the span size equals full device width,
 * the spacing will be zero then.
 */
public class DpsCollectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once at construction, so it does not follow rotation or resizing while this decoration
     * lives.
     */
    public final int deviceWidth;
    public final FixedSpacingGridItemSizeCalculator sizeCalculator;

    public DpsCollectionItemDecoration(Context context, FixedSpacingGridItemSizeCalculator sizeCalculator) {
        deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.sizeCalculator = sizeCalculator;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Assumes the RecyclerView uses a GridLayoutManager; any other layout manager makes this
        // cast throw ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        // Compares a span count with a pixel width, so the zero-inset branch applies only when the
        // grid's span count equals the screen width in pixels.
        if (lp.getSpanSize() == deviceWidth) {
            // zero spacing for full device width span size
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            // Can be NO_POSITION (-1) for a view being removed, and that value is handed on to the
            // calculator.
            int position = parent.getChildAdapterPosition(view);
            outRect.set(sizeCalculator.getInsets(position));
        }
    }
}
