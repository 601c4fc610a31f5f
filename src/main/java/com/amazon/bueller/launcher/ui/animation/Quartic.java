package com.amazon.bueller.launcher.ui.animation;

/**
 * {@link IInterpolator} implementation that follows the quartic equation{@code
 *   s(t) = a*t^4 + b*t^3 + c*t^2 + d*t + e
 * }
 */
public final class Quartic implements IInterpolator {

	/** Coefficients for the 4th degree polynomial. */
	private final float a, b, c, d, e;

	/** Creates a new {@link Quartic}. */
	public Quartic(float a, float b, float c, float d, float e) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
	}

	@Override
	public final float position(double t) {
		// t is a double, so the float coefficients are widened and the sum is computed in double
		// precision before narrowing to float.
		return (float) (a * t * t * t * t + b * t * t * t + c * t * t + d * t + e);
	}

	/**
	 * Returns the derivative of the quartic equation:{@code
	 * v(t) = 4*a*t^3 + 3*b*t^2 + 2*c*t + d
	 * }
	 */
	@Override
	public final float velocity(double t) {
		// This must stay the exact derivative of position(). If the coefficients change in one
		// method and not the other, velocity and position will disagree.
		return (float) (4 * a * t * t * t + 3 * b * t * t + 2 * c * t + d);
	}

}
