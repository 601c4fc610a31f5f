/*
 * Image view that takes the height it is given and widens to keep the drawable's proportions.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class CoverImageView extends ImageViewLTR {

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the given height and derives the width from the intrinsic aspect ratio of the drawable.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable imageDrawable = getDrawable();
        if (imageDrawable != null) {
            final int layoutHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            final int targetHeight = layoutHeight;
            // Rounds up and ignores the width spec: a 100 px height with a 16 by 9 drawable gives
            // ceil(177.78) = 178 px wide.
            final int targetWidth = (int) Math.ceil((float) targetHeight
                    * imageDrawable.getIntrinsicWidth() / imageDrawable.getIntrinsicHeight());
            setMeasuredDimension(targetWidth, targetHeight);
        } else {
            // With no drawable there is no ratio to follow, so the parent's measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
