/*
 * Fades its target drawable linearly from alpha 1 to 0 over 300 ms. The start and stop hooks set
 * the exact end values, so the drawable ends at 0 whatever the last update's progress was.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * A drawable alpha animation class
 */
public final class DrawableAlphaAnim extends AbstractAnim {

    private float startAlpha;
    private float endAlpha;
    private AbstractDrawable drawable;

    public DrawableAlphaAnim(final AbstractDrawable targetDrawable) {
        super(300);
        drawable = targetDrawable;
        startAlpha = 1.0f;
        endAlpha = 0.0f;
    }

    @Override
    public final void onStart() {
        drawable.setAlpha(startAlpha);
    }

    @Override
    public final void onStop() {
        drawable.setAlpha(endAlpha);
    }

    @Override
    public final void onUpdate(final long delta) {
        // At progress 0.4 the alpha is 0.6.
        float newAlpha = Tweener.tweenValueLinear(startAlpha, endAlpha,
                progress);
        drawable.setAlpha(newAlpha);
    }

}
