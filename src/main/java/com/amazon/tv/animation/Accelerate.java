package com.amazon.tv.animation;

import android.graphics.Matrix;

/**
 * Accelerates from an initial velocity to a target velocity over the given duration, ending with zero acceleration.
 * <p>
 * This is accomplished using a Quartic whose quartic term is zero:
 * <pre>
 *    p(t)  = bt<sup>3</sup> + ct<sup>2</sup> + v<sub>0</sub>t
 *    p'(t<sub>f</sub>)  = 3bt<sub>f</sub><sup>2</sup> + 2ct<sub>f</sub> + v<sub>0</sub> = v<sub>f</sub>
 *    p''(t<sub>f</sub>) = 6bt<sub>f</sub> + 2c = 0
 * </pre>
 * Solve for b, c.
 */
public class Accelerate extends Animation {

    public static Accelerate transition(float duration, float targetVelocity, Animation previous) {
        return transition(duration, initialVelocity(previous), targetVelocity);
    }

    public static Accelerate transition(float duration, float v0, float targetVelocity) {

        // The matrix rows encode p'(tf) - v0 = vf - v0 and p''(tf) = 0 in the unknowns 3b and 2c,
        // so the right-hand side is (vf - v0, 0).
        final Vec3 m = new Vec3(targetVelocity - v0, 0.0f, 0.0f);

        final Matrix M = new Matrix();
        final float[] values = new float[] {
            duration * duration, duration,     0.0f,
            duration * 2.0f,     1.0f,         0.0f,
            0.0f,                0.0f,         1.0f
        };
        M.setValues(values);

        // A zero duration makes the matrix singular; invert then returns false and leaves M
        // unchanged.
        M.invert(M);

        // results.x is 3b and results.y is 2c, hence the divisions below. Example: duration 1, v0
        // 0, vf 3 gives 3b = -3, 2c = 6.
        final Vec3 results = m.multiply(M);

        return new Accelerate(
            new Quartic(0.0f, results.x / 3.0f, results.y / 2.0f, v0, 0.0f),
            duration
        );
    }

    public Accelerate(IInterpolator interpolator, float duration) {
        super(interpolator, duration);
    }
}
