package com.amazon.bueller.launcher.ui.animation;

/** Interface that moves in time. */
public interface IInterpolator {

	/**
	 * Calculate the velocity at the given time.
	 * 
	 * @param t
	 *            The time in seconds.
	 * @return THe velocity at the given time. Units of device-pixels/seconds.
	 */
	public float velocity(double t);

	/**
	 * Calculate the position at the given time.
	 * 
	 * @param t
	 *            The time in seconds.
	 * @return The position at the given time. Units of device-pixels.
	 */
	public float position(double t);
}
