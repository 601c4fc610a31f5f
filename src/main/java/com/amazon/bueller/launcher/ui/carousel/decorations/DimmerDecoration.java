/*
 * Dims a carousel view by drawing a translucent black rectangle over it; setDimmedAmount keeps the
 * stored amount and the paint alpha in step, and draw reads both.
 */
package com.amazon.bueller.launcher.ui.carousel.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.amazon.bueller.launcher.ui.carousel.ViewDecoration;

public final class DimmerDecoration extends ViewDecoration {

    private final Paint mPaint = new Paint();
    private int mAlpha = 0;
    public float mDimAmount = 0;

    public DimmerDecoration() {
        mPaint.setARGB(0, 0, 0, 0);
    }

    /**
     * Set the dimmed amount.
     *
     * @param dimAmount number ranging from 0 (no dim) to 1 (full dim).
     * @return true if alpha is actually changed.
     */
    public final boolean setDimmedAmount(float dimAmount) {
        boolean invalidate = false;
        // The input is halved before comparing, so a full dim of 1 stores 0.5 and gives alpha 127.
        if ((dimAmount *= 0.5f) != mDimAmount) {
            mDimAmount = dimAmount;
            int alpha = (int) (255.0 * dimAmount);
            // A small change may still update mDimAmount but leave the integer alpha unchanged,
            // returning false.
            if (alpha != mAlpha) {
                mAlpha = alpha;
                mPaint.setARGB(alpha, 0, 0, 0);
                invalidate = true;
            }
        }
        return invalidate;
    }


    public final float getDimmedAmount() {
        return mDimAmount;
    }

    @Override
    public final void draw(Canvas canvas, Rect destinationRect) {
        // Below one alpha step, alpha would truncate to 0, so drawing is skipped.
        if ((destinationRect != null) && (mDimAmount >= (1f/255f))) {
            canvas.drawRect(destinationRect, mPaint);
        }
    }
}
