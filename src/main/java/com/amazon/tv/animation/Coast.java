/*
 * Constant-velocity motion built on Linear from a velocity and a start position, given either
 * directly or read from where a previous animation currently stands.
 */
package com.amazon.tv.animation;

public class Coast extends Animation {

    public static Coast coast(float dur, float initialVelocity, float pos, boolean frameLock) {
        return new Coast(new Linear(initialVelocity, pos), dur, frameLock);
    }

    public static Coast transition(float time, float initialVelocity, Animation prev) {
        return new Coast(new Linear(initialVelocity, initialPosition(prev)), time);
    }

    /**
     * Takes both velocity and position from prev; a null prev gives zero for both.
     */
    public static Coast transition(float time, Animation prev) {
        return transition(time, initialVelocity(prev), prev);
    }

    public Coast(IInterpolator interpolator, float duration) {
        super(interpolator, duration);
    }

    /**
     * With frameLock set, the base class advances a fixed step per update instead of following the
     * real clock.
     */
    public Coast(IInterpolator interpolator, float duration, boolean frameLock) {
        super(interpolator, duration, frameLock);
    }
}
