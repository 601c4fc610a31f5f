/*
 * Rotates a drawable from 0 to 360 over 800 ms with an ease-out cubic tween, passing the angle as
 * the middle argument of setRotation. Rotation is enabled on start and disabled on stop.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * A drawable rotation animation class
 */
public final class DrawableRotationAnim extends AbstractAnim {

    private float startRotation;
    private float endRotation;
    private AbstractDrawable drawable;

    public DrawableRotationAnim(final AbstractDrawable targetDrawable) {
        super(800);
        drawable = targetDrawable;
        startRotation = 0.0f;
        endRotation = 360.0f;
    }

    @Override
    public final void onStart() {
        drawable.enableRotation(true);
        drawable.setRotation(0.0f, startRotation, 0.0f);
    }

    @Override
    public final void onStop() {
        // Stop resets the angle to startRotation, not endRotation, before rotation is switched
        // off.
        drawable.setRotation(0.0f, startRotation, 0.0f);
        drawable.enableRotation(false);
    }

    @Override
    public final void onUpdate(final long delta) {
        float newRotation = Tweener.tweenValueEaseOutCubic(startRotation, endRotation, progress);

        drawable.setRotation(0.0f, newRotation, 0.0f);
    }

}
