/*
 * Runs an Accelerate from the previous animation's velocity up to a target velocity, then swaps in
 * a Coast that carries on from the point and velocity where the acceleration ended. The swap
 * happens once, inside update, and the inherited queries then answer from whichever child is
 * current.
 */
package com.amazon.tv.animation;

public class AccelerateAndCoast extends AnimationSequence {

    // true <=> coast steps function, false <=> accelerate steps function
    public boolean mSteadyState = false;
    public final float mCoastDuration;

    public static AccelerateAndCoast transition(float accelTime, float accelVelocity, Animation prev) {
        // Float.MAX_VALUE seconds is a coast duration too long to ever be reached in practice.
        return transition(accelTime, accelVelocity, Float.MAX_VALUE, prev);
    }

    public static AccelerateAndCoast transition(float accelTime, float accelVelocity, float coastTime, Animation prev) {
        return new AccelerateAndCoast(accelTime, accelVelocity, coastTime, prev);
    }

    public AccelerateAndCoast(float accelTime, float accelVelocity, float coastTime, Animation prev) {
        // A null interpolator means the base Animation's update must never run on this object.
        super(null, 0.0f); // the current animation of the sequence carries the actual motion
        mCurrentAnimation = Accelerate.transition(accelTime, accelVelocity, prev);
        mCoastDuration = coastTime;
    }

    @Override
    public float update() {
        // The value is taken before any swap, so the frame that finishes the acceleration still
        // returns its end position; the Coast supplies positions from the next update on.
        final float result = mCurrentAnimation.update();

        if (!mSteadyState && mCurrentAnimation.isComplete()) {
            mSteadyState = true;
            mCurrentAnimation = Coast.transition(mCoastDuration, mCurrentAnimation);
        }

        return result;
    }

}
