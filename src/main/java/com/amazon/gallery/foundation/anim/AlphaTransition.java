package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * Implements an animation that transitions the alpha value of a drawable. The
 * duration default to a second and has a linear effect.
 */
public final class AlphaTransition extends AbstractAnim {

    private float startAlpha;
    private float endAlpha;

    private TweenType tweenType = TweenType.LINEAR;
    private AbstractDrawable drawable = AbstractDrawable.EmptyDrawable.getInstance();

    public AlphaTransition() {
        super(1000L);
    }

    @Override
    public final void onStart() {
        // Alpha blending is turned on only for the duration of the transition.
        drawable.setAlphaEnabled(true);
        drawable.setAlpha(startAlpha);
    }

    @Override
    public final void onStop() {
        // The end value is set exactly on stop, since the last update may land short of progress
        // 1.
        drawable.setAlpha(endAlpha);
        drawable.setAlphaEnabled(false);
    }

    @Override
    public final void onUpdate(final long delta) {
        // The tween type comes from setData; it stays LINEAR if setData is never called.
        float newAlpha = Tweener.tweenValue(startAlpha, endAlpha, progress, tweenType);
        drawable.setAlpha(newAlpha);
    }

    /**
     * @param start
     *            value from 0.0-1.0
     * @param end
     *            value from 0.0-1.0
     * @param duration
     *            of animation
     * @param tweenType
     *            defines what the transition will look like over the duration
     */
    public final void setData(final AbstractDrawable drawable, final long duration,
            final float start, final float end, final TweenType tweenType) {
        // Without setData the transition runs against the empty drawable with both alphas at 0.
        setDuration(duration);
        this.drawable = drawable;
        startAlpha = start;
        endAlpha = end;
        this.tweenType = tweenType;
    }
}
