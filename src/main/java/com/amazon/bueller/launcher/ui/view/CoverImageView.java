/*
 * Sizes the view to the full height offered and to a width that keeps the drawable's aspect ratio,
 * ignoring the width spec.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class CoverImageView extends ImageViewLTR {
    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        // Without a drawable, or with a non-positive intrinsic height, the ratio cannot be formed,
        // so the default measuring is used.
        if (d != null && d.getIntrinsicHeight() > 0) {
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // For example, a height of 300 and an intrinsic size of 200x400 give ceil(300 * 200 /
            // 400) = 150.
            final int width = (int) Math.ceil(
                    (float) height * d.getIntrinsicWidth() / d.getIntrinsicHeight());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
