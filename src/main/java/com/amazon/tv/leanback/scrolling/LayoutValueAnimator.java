/*
 * Wraps one reusable ValueAnimator that drives a float from a given start to a given end and calls
 * a fixed update listener. The duration is scaled so a partial run takes proportionally less time
 * than the full default range. Subclasses can override shouldAnimate to skip animating.
 */
package com.amazon.tv.leanback.scrolling;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public abstract class LayoutValueAnimator {
    public final float mDefaultEndValue;
    public final int mMaximumDuration;
    public final float mDefaultStartValue;
    public final ValueAnimator mValueAnimator;
    public final ValueAnimator.AnimatorUpdateListener mAnimatorListener;

    public LayoutValueAnimator(float startValue, float endValue, int duration,
                        ValueAnimator.AnimatorUpdateListener animatorListener) {
        mDefaultEndValue = endValue;
        mDefaultStartValue = startValue;
        mMaximumDuration = duration;
        mValueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        mAnimatorListener = animatorListener;
    }

    public void animate(float startValue, float endValue) {
        // Detaching the listener here keeps the previous run from writing more values into the
        // state before the new run is set up.
        mValueAnimator.reverse();
        mValueAnimator.removeAllUpdateListeners();

        if (!shouldAnimate() || startValue == endValue) return;
        // Example: with a default range of 0 to 1 over 250 ms, a run from 0.4 to 0 lasts 250*0.4/1
        // = 100 ms.
        int duration = (int) Math.abs(
                mMaximumDuration * (endValue - startValue) / (mDefaultEndValue - mDefaultStartValue)
        );
        mValueAnimator.setFloatValues(startValue, endValue);
        mValueAnimator.setInterpolator(new DecelerateInterpolator(1.72f));
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(mAnimatorListener);
        mValueAnimator.start();
    }

    public boolean shouldAnimate() {
        return true;
    }
}
