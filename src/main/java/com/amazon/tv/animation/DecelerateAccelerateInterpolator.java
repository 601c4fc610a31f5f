package com.amazon.tv.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * Interpolator that decelerates before the inflection point and accelerates after it.
 */
public class DecelerateAccelerateInterpolator implements Interpolator {

    public final float mInflectionPoint; // fraction [0,1]

    public DecelerateAccelerateInterpolator() {
        this(0.142f);
    }

    public DecelerateAccelerateInterpolator(final float inflectionPoint) {
        mInflectionPoint = inflectionPoint;
    }

    public DecelerateAccelerateInterpolator(
            Context context, AttributeSet attrs) {
        // Same inflection point as the default constructor, so inputs below it decelerate.
        mInflectionPoint = 0.142f;
    }

    @Override
    public float getInterpolation(float input) {
        // The two branches use fixed constants and do not take the inflection point into account.
        input = (float) (input < mInflectionPoint ? 1.0 - Math.pow(0.792 - input, 8) - 0.85 :
                Math.pow(input, 1.8) + 0.08835);
        return input;
    }

}
