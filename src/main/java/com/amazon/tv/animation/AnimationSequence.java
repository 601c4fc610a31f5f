/*
 * Base for animations that report completion, position and velocity from a child animation, which
 * subclasses create and replace as the sequence moves on.
 */
package com.amazon.tv.animation;

public abstract class AnimationSequence extends Animation {

    /**
     * Must be set before any of the overrides below are called, since they use it directly.
     */
    public Animation mCurrentAnimation;

    public AnimationSequence(IInterpolator interpolator, float duration) {
        super(interpolator, duration);
    }

    @Override
    public boolean isComplete() {
        return mCurrentAnimation.isComplete();
    }

    @Override
    public float initialPosition() {
        return mCurrentAnimation.initialPosition();
    }

    @Override
    public float initialVelocity() {
        return mCurrentAnimation.initialVelocity();
    }

}
