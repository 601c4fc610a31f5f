/*
 * Cross-fades one background drawable into another, with an optional overlay fading in on top.
 * Each draw paints the old background while the background animation runs, then paints the new one
 * and the overlay, each with an alpha taken from its own animation. It asks for another draw until
 * the background animation completes. Finished animations are released and nulled, either during
 * draw or by release().
 */
package com.amazon.bueller.launcher.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.amazon.bueller.launcher.ui.animation.Arrive;
import com.amazon.bueller.launcher.util.Releasable;

public final class FadeInBackgroundDrawable extends Drawable implements Releasable {

    private final Drawable mTo;
    private final Drawable mFrom;
    private final Drawable mOverlay;
    private Arrive mFadeInBackgroundAnimation;
    private Arrive mFadeInOverlayAnimation;

    public FadeInBackgroundDrawable(
    		final Drawable from, final Drawable to, final Drawable overlay) {
    	
        mFrom = from;
        mTo = to;
        mOverlay = overlay;
        
        // The overlay animation exists only when an overlay is given, so draw() falls back to full
        // alpha 255 when it is null.
        mFadeInBackgroundAnimation = Arrive.transition(1.0f, 0.0f, 1.0f, mFadeInBackgroundAnimation);
        
        if (mOverlay != null) {
            mFadeInOverlayAnimation = Arrive.transition(0.75f, 0.0f, 1.0f, mFadeInOverlayAnimation);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        
    	// Completed animations are released and cleared first, so the checks below treat them as
    	// absent and draw the final state.
    	if (mFadeInBackgroundAnimation != null && mFadeInBackgroundAnimation.isComplete()) {
            mFadeInBackgroundAnimation.release();
            mFadeInBackgroundAnimation = null;
        }
        
    	if (mFadeInOverlayAnimation != null && mFadeInOverlayAnimation.isComplete()) {
            mFadeInOverlayAnimation.release();
            mFadeInOverlayAnimation = null;
        }

        if ((mFadeInBackgroundAnimation != null) && !mFadeInBackgroundAnimation.isComplete()) {
            mFrom.setBounds(getBounds());
            mFrom.draw(canvas);
        }

        mTo.setBounds(getBounds());
        // Alpha is 255 times the value update() returns, truncated to int; 0.5 gives 127.
        mTo.setAlpha(
                mFadeInBackgroundAnimation != null ? (int) (255 * mFadeInBackgroundAnimation.update()) : 255);
        mTo.draw(canvas);

        if (mOverlay != null) {
            mOverlay.setBounds(getBounds());
            mOverlay.setAlpha(
                    mFadeInOverlayAnimation != null ? (int) (255 * mFadeInOverlayAnimation.update()) : 255);
            mOverlay.draw(canvas);
        }

        // Only the background animation requests further frames; the overlay animation advances
        // only on draws that happen anyway.
        if ((mFadeInBackgroundAnimation != null) && !mFadeInBackgroundAnimation.isComplete()) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the layers are drawn with partial alpha while fading.
        return PixelFormat.TRANSLUCENT;
    }

    public void startFadeIn() {
        // The animations are already built in the constructor; this only requests the first draw,
        // which starts stepping them.
        invalidateSelf();
    }

    @Override
    public void release() {
        
    	// Each animation is released at most once, because draw() and this method null the field
    	// after releasing it.
    	if (mFadeInBackgroundAnimation != null) {
            mFadeInBackgroundAnimation.release();
            mFadeInBackgroundAnimation = null;
        }
    	
        if (mFadeInOverlayAnimation != null) {
            mFadeInOverlayAnimation.release();
            mFadeInOverlayAnimation = null;
        }
    }
}
