package com.amazon.bueller.launcher.ui.animation;

import android.graphics.Matrix;

public class Arrive extends Animation {

  private static final AnimationCache<Arrive> sAnimationCache =
      new AnimationCache<Arrive>(Arrive.class, new AnimationCache.AnimationFactory() {
        @Override
        public final Animation create() {
          return new Arrive();
        }
      });

  /**
   * Shared scratch objects make transition calls not thread safe.
   */
  private static final Vec3 sVec3 = new Vec3(0.0f, 0.0f, 0.0f);
  private static final Matrix sMatrix = new Matrix();
  private static final float[] sMatrixValues = new float[9];

  private Arrive() { }

  /**
   * Ease-in to destination position, starting with zero velocity.
   */
  public static Arrive transition(final float duration, final float sourcePosition,
      final float targetPosition, final Animation oldAnimationHint) {
    return transition(duration, sourcePosition, targetPosition, 0.0f, oldAnimationHint);
  }

  /**
   * Transition from an active animation, keeping its current velocity.
   *
   * @param source
   *     Animation whose velocity is continued; released unless it is the hint.
   * @param oldAnimationHint
   *     Hint for old animation, which may be re-used in this call.
   */
  public static Arrive transition(final float duration, final float sourcePosition,
      final float targetPosition, Animation source, final Animation oldAnimationHint) {
    // The velocity is read after release, so release must leave the source's timing and
    // interpolator intact.
    if (source != oldAnimationHint && source != null) {
      source.release();
    }
    final float initialVelocity = initialVelocity(source);
    return transition(duration, sourcePosition, targetPosition, initialVelocity, oldAnimationHint);
  }

  /**
   * Constructs an animation.
   *
   * @param duration
   *     Duration to spend on this animation (seconds)
   * @param sourcePosition
   *     Position at the start of the animation.
   * @param targetPosition
   *     Position to be in after the animation completes.
   * @param previousVelocity
   *     Current velocity of the animation.
   * @param oldAnimationHint
   *     Hint for old animation, which may be re-used in this call.
   */
  public static Arrive transition(final float duration, final float sourcePosition,
      final float targetPosition, final float previousVelocity, final Animation oldAnimationHint) {

    // Solve the system of equations for the coefficients of the quartic
    sVec3.x = 0f - previousVelocity;
    sVec3.y = 0f;
    sVec3.z = targetPosition - sourcePosition - previousVelocity * duration;
    sMatrix.reset();
    sMatrixValues[0] = duration * duration * duration;
    sMatrixValues[1] = duration * duration;
    sMatrixValues[2] = duration;
    sMatrixValues[3] = 3f * duration * duration;
    sMatrixValues[4] = 2f * duration;
    sMatrixValues[5] = 1f;
    sMatrixValues[6] = duration * duration * duration * duration / 4f;
    sMatrixValues[7] = duration * duration * duration / 3f;
    sMatrixValues[8] = duration * duration / 2f;
    sMatrix.setValues(sMatrixValues);
    // Inverted in place; a zero duration makes the system singular.
    sMatrix.invert(sMatrix);

    sVec3.multiplyInPlace(sMatrix);
    // The initial velocity and source position become the linear and constant terms.
    final Quartic quarticInterpolator = new Quartic(sVec3.x / 4.0f, sVec3.y / 3.0f, sVec3.z / 2.0f, previousVelocity,
        sourcePosition);

    return sAnimationCache.getAnimation(oldAnimationHint, quarticInterpolator, duration);
  }

  @Override
  public final void release() {
    sAnimationCache.releaseAnimation(this);
  }
}
