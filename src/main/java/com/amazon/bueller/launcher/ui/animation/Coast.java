package com.amazon.bueller.launcher.ui.animation;

/**
 * Animation destined to go forever.
 */
public final class Coast extends Animation {
	/**
	 * Creates a {@link Coast} that transitions from the given {@link Animation}
	 * . Will require the specified amount of time if possible.
	 */
	public static Coast transition(float tSec, Animation animation) {
		// The new motion keeps the velocity and position the given animation starts with, so the
		// hand-off has no jump; only tSec is passed on as the duration.
		return new Coast(new Linear(initialVelocity(animation),
				initialPosition(animation)), tSec);
	}

	/**
	 * Creates a {@link Coast} with the given initial parameters.
	 * 
	 * @param t
	 *            The time to transition at
	 * @param velocity
	 *            Initial velocity.
	 * @param position
	 *            Initial position.
	 */
	public static Coast coast(float t, float velocity, float position) {
		// The extra flag is passed straight to the three-argument Animation constructor, unlike
		// transition, which uses the two-argument form.
		return new Coast(new Linear(velocity, position), t, true);
	}

	private Coast(IInterpolator interpolator, float duration) {
		super(interpolator, duration);
	}

	private Coast(IInterpolator interpolator, float duration, boolean flag) {
		super(interpolator, duration, flag);
	}
}
