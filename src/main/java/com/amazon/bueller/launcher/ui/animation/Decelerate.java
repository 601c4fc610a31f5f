package com.amazon.bueller.launcher.ui.animation;

/**
 * Animation that slows down to stop. Useful for creating deceleration to a
 * point of rest.
 */
public final class Decelerate extends Animation {
	/**
	 * Creates a {@link Decelerate} that transitions from the given
	 * {@link Animation}. Will require the specified amount of time if possible.
	 * 
	 * @param t
	 *            The time to transition at
	 * @param animation
	 *            The animation to transition from
	 */
	public static Decelerate transition(float t, Animation animation) {
		float v0 = initialVelocity(animation);
		// Constant deceleration that brings v0 to zero over distance t: a = -v0^2 / (2t). With v0
		// = 100 and t = 50, a = -100, so a and v0 always have opposite signs.
		float a = (0 - v0 * v0) / (2.0f * (t - 0));
		// The duration is the time at which velocity reaches zero, -v0 / a. With the numbers above
		// it is 1 second. A v0 of zero never arrives, so its duration is infinite.
		return new Decelerate(
				new SimpleMotion(v0, a),
				v0 == 0 ? Float.POSITIVE_INFINITY : (0 - v0) / a);
	}

	// The finite duration that the Animation lasts
	private final float mDuration;

	private Decelerate(IInterpolator interpolator, float duration) {
		super(interpolator, duration);
		mDuration = duration;
	}

	public final float getDuration() {
		return mDuration;
	}
}
