/*
 * Brightens a drawable's texture from the dimmed 0.2078 to 1.0 over 200 ms using an ease-out cubic
 * tween. onStart and onStop pin the exact endpoints, so the drawable finishes at full brightness
 * regardless of where the last update landed.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

public class DrawableBrightnessAnim extends AbstractAnim {

    public static final String TAG = DrawableBrightnessAnim.class.getName();
    private float startBrightness;
    private float endBrightness;
    private AbstractDrawable drawable;

    public DrawableBrightnessAnim(final AbstractDrawable targetDrawable) {
        super(200);
        drawable = targetDrawable;
		// Start dimmed and ease up to full brightness
		startBrightness = 0.2078f;
		endBrightness = 1.0f;
    }

    @Override
    public final void onStart() {
        drawable.setTextureBrightness(startBrightness);
    }

    @Override
    public final void onStop() {
        drawable.setTextureBrightness(endBrightness);
    }

    @Override
    public final void onUpdate(final long delta) {
        // Uses progress from the base animation to ease toward endBrightness.
        float newBrightness = Tweener.tweenValueEaseOutCubic(startBrightness, endBrightness,
                progress);
        drawable.setTextureBrightness(newBrightness);
    }

}
