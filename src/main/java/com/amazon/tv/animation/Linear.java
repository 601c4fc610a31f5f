/*
 * Implements IInterpolator with constant velocity: velocity ignores t, and position moves along a
 * straight line.
 */
package com.amazon.tv.animation;

/**
 * Constant velocity: p(t) = v<sub>0</sub>t + p<sub>0</sub>.
 */
public class Linear implements IInterpolator {
    private final float mVelocity;
    private final float mPosition;

    public Linear(float velocity, float position) {
        mVelocity = velocity;
        mPosition = position;
    }

    @Override
    public float position(double t) {
        // Example: velocity 2, position 5, t 3 gives 11.
        return (float) (mPosition + mVelocity * t);
    }

    @Override
    public float velocity(double t) {
        return mVelocity;
    }
}
