/*
 * Builds an animation whose velocity changes from a source animation's current velocity to a
 * target velocity within a given duration. It solves a small linear system for the coefficients of
 * a quartic interpolator, and a null source counts as velocity 0.
 */
package com.amazon.bueller.launcher.ui.animation;

import android.graphics.Matrix;

public final class Accelerate extends Animation {

  public static Accelerate transition(final float duration,
      final float targetVelocity, final Animation source) {
    final float initialVelocity = initialVelocity(source);

    // Solve for the interpolator coefficients reaching the target velocity
    final Vec3 deltas = new Vec3(targetVelocity - initialVelocity, 0, 0);
    final Matrix m = new Matrix();
    m.setValues(new float[]{
      duration * duration, duration, 0f,
      2f * duration, 1f, 0f,
      0f, 0f, 1f
    });
    // Inverting in place overwrites m. Its upper 2x2 block has determinant d² − 2d² = −d², so any
    // nonzero duration gives an inverse.
    m.invert(m);

    final Vec3 forceCoeffs = deltas.multiply(m);
    return new Accelerate(new Quartic(
        0f, forceCoeffs.x / 3f, forceCoeffs.y / 2f, initialVelocity, 0f
        ), duration);
  }

  private Accelerate(final IInterpolator interpolator, final float maxDuration) {
    super(interpolator, maxDuration);
  }

}
