/*
 * Draws a crossfade from one background drawable to another. Each frame samples the fade animation
 * into an alpha for the new drawable and paints the old drawable beneath it while the fade runs.
 * It keeps invalidating itself until the animation reports completion, then releases the
 * animation. With dimming on, the new drawable carries a dimming color filter from construction
 * onward.
 */
package com.amazon.tv.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.amazon.tv.animation.Arrive;
import com.amazon.tv.util.Releasable;

public final class FadeInBackgroundDrawable extends Drawable implements Releasable {
    private final Drawable mFrom;
    private final Drawable mTo;
    private final boolean mDimByDefault;
    private final DimmingColorFilter mDimmingColorFilter;
    private Arrive mFadeInBackgroundAnimation;

    public FadeInBackgroundDrawable(Drawable from, Drawable to, boolean dimByDefault) {
        mFrom = from;
        mTo = to;
        mDimmingColorFilter = new DimmingColorFilter(1.0F);
        mDimByDefault = dimByDefault;
        if (mDimByDefault) {
            mDimmingColorFilter.setDimmedAmount(0.75F);
            mTo.setColorFilter(mDimmingColorFilter.getColorFilter(255));
        }

        mFadeInBackgroundAnimation = Arrive.transition(1.0F, 0.0F, 1.0F, mFadeInBackgroundAnimation);
    }

    public final void draw(Canvas canvas) {
        // Alpha is sampled before a completed animation is released, so the final frame still uses
        // the animation's last value. With no animation, the new drawable draws fully opaque.
        int alpha = mFadeInBackgroundAnimation != null ? (int) (mFadeInBackgroundAnimation.update() * 255.0F) : 255;
        if (mFadeInBackgroundAnimation != null && mFadeInBackgroundAnimation.isComplete()) {
            mFadeInBackgroundAnimation.release();
            mFadeInBackgroundAnimation = null;
        }

        // The old background is only drawn while the fade is still running.
        if (mFadeInBackgroundAnimation != null && !mFadeInBackgroundAnimation.isComplete()) {
            mFrom.setBounds(getBounds());
            mFrom.draw(canvas);
        }

        mTo.setBounds(getBounds());
        mTo.setAlpha(alpha);
        mTo.draw(canvas);
        if (mFadeInBackgroundAnimation != null && !mFadeInBackgroundAnimation.isComplete()) {
            // Requesting another draw each frame is what moves the fade forward. Once the
            // animation is released, redraw requests stop and the new drawable stays at its final
            // state.
            invalidateSelf();
        }

    }

    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because both layers can be drawn with partial alpha.
        return -3;
    }

    public final void startFadeIn() {
        invalidateSelf();
    }

    /**
     * Safe to call more than once; after release, draw paints only the new drawable at full alpha.
     */
    public final void release() {
        if (mFadeInBackgroundAnimation != null) {
            mFadeInBackgroundAnimation.release();
            mFadeInBackgroundAnimation = null;
        }

    }
}
