package com.amazon.tv.animation;

import android.graphics.Matrix;

/**
 * Moves from an initial position and velocity to an end position, arriving there with zero velocity and zero
 * acceleration.
 * <p>
 * This is accomplished using a Quartic.
 * <p>
 * <pre>
 * <i>Given Position</i>
 *          p(t) = at^4 + bt^3 + ct^2 + dt + e
 *          e = p<sub>i</sub>      (initial position)
 *          d = v<sub>i</sub>      (initial velocity)
 *
 * <i>Conditions at t<sub>f</sub></i>
 *          p(t<sub>f</sub>)   = p<sub>f</sub>
 *          p'(t<sub>f</sub>)  = 4at<sub>f</sub><sup>3</sup> + 3bt<sub>f</sub><sup>2</sup> + 2ct<sub>f</sub> + v<sub>i</sub> = 0
 *          p''(t<sub>f</sub>) = 12at<sub>f</sub><sup>2</sup> + 6bt<sub>f</sub> + 2c = 0
 *
 * Solve for a, b, c.
 * </pre>
 */
public class Arrive extends Animation {

    public static Arrive transition(float duration, float initialPosition, float endPosition, Animation previous) {
        return transition(
                duration,
                initialPosition,
                endPosition,
                0.0f,
                previous
        );
    }

    public static Arrive transition(
            float duration,
            float initialPosition,
            float endPosition,
            Animation velocitySource,
            Animation previous
    ) {
        // velocitySource is released once its velocity is read, unless it is the animation being
        // reused.
        if (velocitySource != previous) {
            Animation.release(velocitySource);
        }
        return transition(
                duration,
                initialPosition,
                endPosition,
                Animation.initialVelocity(velocitySource),
                previous
        );
    }

    public static Arrive transition(
            float duration,
            float initialPosition,
            float endPosition,
            float initialVelocity,
            Animation previous
    ) {
        // Unknowns are (4a, 3b, 2c). Row one is p'(tf) = 0, row two p''(tf) = 0 divided by tf, row
        // three is the displacement with v0*tf moved right.
        sVec3.x = 0.0f - initialVelocity;
        sVec3.y = 0.0f;
        // The sum of the unknown terms must cover the distance left after coasting at the initial
        // velocity.
        sVec3.z = endPosition - initialPosition - initialVelocity * duration;
        // The static scratch vector and matrix make this method unsafe to run on more than one
        // thread at once.
        sMatrix.reset();

        sMatrixValues[0] = duration * duration * duration;
        sMatrixValues[1] = duration * duration;
        sMatrixValues[2] = duration;
        sMatrixValues[3] = duration * 3.0f * duration;
        sMatrixValues[4] = duration * 2.0f;
        sMatrixValues[5] = 1.0f;
        sMatrixValues[6] = duration * duration * duration * duration / 4.0f;
        sMatrixValues[7] = duration * duration * duration / 3.0f;
        sMatrixValues[8] = duration * duration / 2.0f;
        sMatrix.setValues(sMatrixValues);

        // A zero duration makes the matrix singular, so the inverse is not valid.
        sMatrix.invert(sMatrix);

        sVec3.multiplyInPlace(sMatrix);

        // The previous animation is reused when it is an Arrive; otherwise a pooled one is used.
        return sAnimationCache.getAnimation(
                previous,
                new Quartic(sVec3.x / 4.0f, sVec3.y / 3.0f, sVec3.z / 2.0f, initialVelocity, initialPosition),
                duration
        );
    }

    public static final AnimationCache<Arrive> sAnimationCache = new AnimationCache<Arrive>(
            Arrive.class, 25, new AnimationCache.AnimationFactory<Arrive>() {
        @Override
        public Arrive create() {
            return new Arrive();
        }
    });

    public static final Vec3 sVec3 = new Vec3(0.0f, 0.0f, 0.0f);
    public static final Matrix sMatrix = new Matrix();
    public static final float[] sMatrixValues = new float[9];

    private Arrive() { }

    @Override
    public void release() {
        // Returns this animation to the shared pool; it must not be used after this call.
        sAnimationCache.releaseAnimation(this);
    }

}
