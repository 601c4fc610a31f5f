/*
 * Runs an Accelerate transition toward a target velocity, then replaces it with a Coast transition
 * seeded from the finished acceleration, so the motion continues at the velocity it reached.
 */
package com.amazon.bueller.launcher.ui.animation;

public final class AccelerateAndCoast extends AnimationSequence {
  
  private final float mCoastDuration;
  private boolean mSteadyState = false;
  
  private AccelerateAndCoast(final float maxDuration, final float targetVelocity, final Animation source) {
    mCurrentAnimation = Accelerate.transition(maxDuration, targetVelocity, source);
    // Float.MAX_VALUE gives the coast phase no practical end.
    mCoastDuration = Float.MAX_VALUE;
  }
  
  public static AccelerateAndCoast transition(final float duration,
      final float targetVelocity, final Animation source) {
    return new AccelerateAndCoast(duration, targetVelocity, source);
  }
  
  @Override
  public final float update() {
    final float result = mCurrentAnimation.update();
    // mSteadyState keeps the swap to a single time, and the frame that completes acceleration
    // still returns the accelerate phase's position.
    if (!mSteadyState && mCurrentAnimation.isComplete()) {
      // Coast at a steady state (uniform velocity until the duration expires)
      mSteadyState = true;
      mCurrentAnimation = Coast.transition(mCoastDuration, mCurrentAnimation);
    }
    return result;
  }
  
}
