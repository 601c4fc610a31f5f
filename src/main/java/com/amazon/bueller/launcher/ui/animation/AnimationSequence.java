package com.amazon.bueller.launcher.ui.animation;

/**
 * Base class for chained animations. Delegates to the current animation,
 * which subclasses may replace to perform state transitions.
 */
public abstract class AnimationSequence extends Animation {

  protected Animation mCurrentAnimation;

  public AnimationSequence() {
    // The delegate supplies timing, so the base interpolator and duration stay unused.
    super(null, 0.0f);
  }

  @Override
  public final boolean isComplete() {
    // Subclasses must set mCurrentAnimation before any call, or these delegates throw.
    return mCurrentAnimation.isComplete();
  }

  @Override
  public float update() {
    return mCurrentAnimation.update();
  }

  @Override
  protected final float initialPosition() {
    return mCurrentAnimation.initialPosition();
  }

  @Override
  protected final float initialVelocity() {
    return mCurrentAnimation.initialVelocity();
  }

}
