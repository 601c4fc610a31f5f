/*
 * Constant-acceleration motion; for example, s0=0, v0=2, a=-1 at t=2 gives position 2 and velocity
 * 0.
 */
package com.amazon.tv.animation;

public class SimpleMotion implements IInterpolator {

    public final float s0;
    public final float v0;
    public final float a;

    public SimpleMotion(float s0, float v0, float a) {
        this.s0 = s0;
        this.v0 = v0;
        this.a = a;
    }

    @Override
    public float position(double t) {
        return (float) (s0 + v0 * t + 0.5 * a * t * t);
    }

    @Override
    public float velocity(double t) {
        return (float) (v0 + a * t);
    }

}
