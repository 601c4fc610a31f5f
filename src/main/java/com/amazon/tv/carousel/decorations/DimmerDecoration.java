/*
 * Paints a translucent black rectangle whose opacity follows a dim amount. setDimmedAmount scales
 * the input, turns it into an alpha from 0 to 255 and stores it in a shared Paint. draw reuses
 * that Paint and skips drawing when the alpha would be too faint to show.
 */
package com.amazon.tv.carousel.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Provides a black layer to 'dim' to thumbnail
 */
public final class DimmerDecoration extends ViewDecoration {
    private final Paint mPaint = new Paint();
    public float mDimAmount = 0;
    private int mAlpha = 0;

    /**
     * Constructor.
     */
    public DimmerDecoration() {
        mPaint.setARGB(0, 0, 0, 0);
    }

    /// PUBLIC ///

    /**
     * Sets the amount of dimming the decoration should provide for the thumb.
     *
     * @param amount float between 0 (no dimming) and 1.0 (max dimming)
     */
    public final boolean setDimmedAmount(final float amount) {
        boolean changed = false;
        // Halving means full dimming of 1.0 stores 0.5 and gives alpha 127, so the overlay never
        // passes about half opacity.
        final float dimAmount = .5f * amount;
        if (dimAmount != mDimAmount) {
            mDimAmount = dimAmount;
            final int alpha = (int) (255.0 * dimAmount);
            // Nearby inputs can give the same integer alpha: 0.5 and 0.501 both give 63, so only a
            // real alpha change returns true.
            if (alpha != mAlpha) {
                mAlpha = alpha;
                mPaint.setARGB(alpha, 0, 0, 0);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * @return float between 0 (no dimming) and 1/2 (max dimming).
     */
    public final float getDimmedAmount() {
        return mDimAmount;
    }

    @Override
    public final void draw(final Canvas canvas, final Rect bounds) {
        // quit early if the scrim is invisible
        if ((bounds != null) && (mDimAmount >= 1f / 255f)) {
            // The 1/255 threshold matches the dim that yields alpha 1, so anything fainter would
            // paint nothing.
            canvas.drawRect(bounds, mPaint);
        }
    }
}
