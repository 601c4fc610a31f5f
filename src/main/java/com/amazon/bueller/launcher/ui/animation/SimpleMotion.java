package com.amazon.bueller.launcher.ui.animation;

/**
 * Motion under constant acceleration that always starts from position 0.
 */
public final class SimpleMotion implements IInterpolator {

	// s(t) = s0 + v0*t + (1/2)a*t^2 ; position() takes t as a double for most
	// precision
	// v(t) = v0 + a*t ; velocity() takes t as a double for most precision
	private final float s0, v0, a;

	/** Constructs a {@link SimpleMotion} with the given parameters. */
	public SimpleMotion(float v0, float a) {
		this.s0 = 0;
		this.v0 = v0;
		this.a = a;
	}

	@Override
	public final float position(double t) {
		// For example, v0 = 100 and a = -100 give position(1) = 50, the stopping distance used by
		// Decelerate.
		return (float) (s0 + v0 * t + 0.5 * a * t * t);
	}

	@Override
	public final float velocity(double t) {
		return (float) (v0 + a * t);
	}
}
