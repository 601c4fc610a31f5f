/*
 * Evaluates a fourth-degree polynomial and its derivative in double precision, then narrows the
 * result to float.
 */
package com.amazon.tv.animation;

/**
 * p(t) = at^4 + bt^3 + ct^2 + dt + e
 */
public class Quartic implements IInterpolator {

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;

    /**
     * Arrive and Accelerate divide their solved values by 4, 3 and 2 before passing them, so each
     * field here is a plain coefficient.
     */
    public Quartic(float a, float b, float c, float d, float e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public float position(double t) {
        return (float) (
                        a * t * t * t * t +
                        b * t * t * t +
                        c * t * t +
                        d * t +
                        // constant term
                        e);
    }

    /**
     * The derivative is 4at³ + 3bt² + 2ct + d; for example, a=0, b=1, c=0, d=2 at t=2 gives 12 + 2
     * = 14.
     */
    @Override
    public float velocity(double t) {
        return (float) (
                a * 4.0f * t * t * t +
                b * 3.0f * t * t +
                c * 2.0f * t +
                // linear coefficient is the constant term of the derivative
                d);
    }

}
