package com.amazon.gallery.foundation.anim;

/**
 * Interpolates a value between a start and an end for a progress from 0 to 1.
 */
public final class Tweener {
    private Tweener() {
    }

    public static float tweenValue(float start, float end, float progress, TweenType tweenType) {
        switch (tweenType) {
            case EASEIN_CUBIC:
                return tweenValueEaseInCubic(start, end, progress);
            case EASEOUT_CUBIC:
                return tweenValueEaseOutCubic(start, end, progress);
            case LINEAR:
            default:
                return tweenValueLinear(start, end, progress);
        }
    }

    public static float tweenValueLinear(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    /** Starts slowly and speeds up: progress cubed. */
    public static float tweenValueEaseInCubic(float start, float end, float progress) {
        return start + (end - start) * progress * progress * progress;
    }

    /** Starts fast and slows down towards the end. */
    public static float tweenValueEaseOutCubic(float start, float end, float progress) {
        final float p = progress - 1f;
        return start + (end - start) * (p * p * p + 1f);
    }
}
