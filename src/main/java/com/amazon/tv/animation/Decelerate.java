package com.amazon.tv.animation;

/**
 * Decelerate animation: a decelerating position function with specified initial velocity and automatic acceleration.
 *
 * @see {@link Accelerate}
 */
public class Decelerate extends Animation {

    public final float mDuration;

    public static Decelerate transition(float pos, float targetPos, Animation prev) {
        return transition(pos, targetPos, initialVelocity(prev), 0.0f);
    }

    public static Decelerate transition(float pos, float targetPos, float iv, float targetVelocity) {

        // quadratic but needs to factor in final velocity as well
        final float displacement = targetPos - pos;
        float acceleration = 0.0f;
        float dur = 0.0f;

        // Near-zero displacement gives zero acceleration and duration, so the animation is
        // complete at once.
        if (Math.abs(displacement) > 0.000001f) {
            // From v² = v0² + 2as. Example: iv 4, target 0, displacement 2 gives a = -4 and
            // duration 1.
            acceleration = ((targetVelocity * targetVelocity) -
                                    (iv * iv)) / (2.0f * displacement);
            // Equal initial and target velocity makes acceleration 0; the motion is then at
            // constant velocity, and one at rest or moving away never arrives.
            if (acceleration != 0.0f) {
                dur = (targetVelocity - iv) / acceleration;
            } else {
                dur = displacement / iv > 0.0f ? displacement / iv : Float.POSITIVE_INFINITY;
            }
        }

        return new Decelerate(new SimpleMotion(pos, iv, acceleration), dur);
    }

    public Decelerate(IInterpolator interpolator, float duration) {
        super(interpolator, duration);
        mDuration = duration;
    }

    public float getDuration() {
        return mDuration;
    }
}
