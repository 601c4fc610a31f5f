package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * Implements an animation that transitions a set of values of a drawable. The
 * duration default to a second.
 */
public abstract class FocusAnim extends AbstractAnim {

    private float[] startValue;
    private float[] endValue;

    private TweenType tweenType;
    private AbstractDrawable drawable = AbstractDrawable.EmptyDrawable.getInstance();

    public FocusAnim() {
        super(1000L);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onUpdate(final long delta) {

        // A new array is made per frame, so updateDrawable may keep the one it receives.
        float[] result = new float[startValue.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = Tweener.tweenValue(startValue[i], endValue[i], progress, tweenType);
        }

        // startValue is null until setData is called, so updating before then fails.
        updateDrawable(drawable, result);

    }

    /**
     * @param startVal
     *            An array of numerical values
     * @param endVal
     *            An array of numerical values, the length must match the
     *            length of the start value
     * @param duration
     *            of animation
     * @param tweenType
     *            defines what the transition will look like over the duration
     */
    public final void setData(final AbstractDrawable drawable, final long duration,
            final float[] startVal, final float[] endVal, final TweenType tweenType) {
        setDuration(duration);
        this.drawable = drawable;

        this.tweenType = tweenType;

        // Duration, drawable and tween type are already set when a length mismatch throws.
        if (startVal.length != endVal.length) {
            throw new IllegalArgumentException("Start value and end value arrays must be the same length");
        }

        // The arrays are copied so later changes by the caller do not affect a running animation.
        startValue = new float[startVal.length];
        endValue = new float[endVal.length];
        for (int i = 0; i < startVal.length; ++i) {
            startValue[i] = startVal[i];
            endValue[i] = endVal[i];
        }
    }
    
    public static void checkArrayLength(final float[] values) {
        // Values are read as x, y, z, so at least three entries are needed.
        if (values.length < 3) {
            throw new IllegalArgumentException("Array length must be 3" + "or greater");
        }
    }

    protected abstract void updateDrawable(final AbstractDrawable drawable, final float[] values);

}
