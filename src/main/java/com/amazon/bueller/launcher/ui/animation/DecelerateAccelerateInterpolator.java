package com.amazon.bueller.launcher.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * Applies an interpolation curve that makes the content initially move fast,
 * then slow down, then speed up again.
 */
public class DecelerateAccelerateInterpolator implements Interpolator {

	// The transition point between the decelerating and accelerating portions
	// of the input domain.
	final private float mInflectionPoint;

	@SuppressWarnings("unused")
	public DecelerateAccelerateInterpolator() {
		// Inputs below this point use the decelerating branch, and inputs from it up use the
		// accelerating branch.
		mInflectionPoint = 0.142f;
	}

	public DecelerateAccelerateInterpolator(Context context, AttributeSet attrs) {
		// Inputs below this point use the decelerating branch, and inputs from it up use the
		// accelerating branch.
		mInflectionPoint = 0.142f;
	}

	@Override
	public float getInterpolation(float input) {
		// The two branches are separate curves, so the output can jump where they meet.
		return (input < mInflectionPoint ? (float) (1.0 - Math.pow(0.792 - input, 8.0) - 0.85)
				: (float) (Math.pow(input, 1.8) + 0.08835));
	}
}
