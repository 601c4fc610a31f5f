package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * Implements an animation that transitions the brightness level of a drawable.
 * The duration default to a second and has a linear effect.
 */
public final class BrightnessTransition extends AbstractAnim {

    private float startBrightness;
    private float endBrightness;

    private TweenType tweenType = TweenType.LINEAR;
    private AbstractDrawable drawable = AbstractDrawable.EmptyDrawable.getInstance();

    public BrightnessTransition() {
        super(1000L);
    }

    @Override
    public final void onStart() {
        // Brightness 1.0 is normal and 0.0 is dark.
        drawable.setTextureBrightness(startBrightness);
    }

    @Override
    public final void onStop() {
        // The end brightness is set exactly on stop, since the last update may land short of
        // progress 1.
        drawable.setTextureBrightness(endBrightness);
    }

    @Override
    public final void onUpdate(final long delta) {
        // Progress is already clamped to 0..1 by the base class.
        float newBrightness = Tweener.tweenValue(startBrightness, endBrightness, progress,
                tweenType);
        drawable.setTextureBrightness(newBrightness);
    }

    /**
     * @param startBrightness
     *            values range from 0.0-1.0, where 1.0 is a pure white (normal
     *            brightness) and 0.0 is total darkness
     * @param endBrightness
     *            values range from 0.0-1.0, where 1.0 is a pure white (normal
     *            brightness) and 0.0 is total darkness
     * @param duration
     *            of animation
     * @param tweenType
     *            defines what the transition will look like over the duration
     */
    public final void setData(final AbstractDrawable drawable, final long duration,
            final float startBrightness, final float endBrightness, final TweenType tweenType) {
        // Without setData the transition runs against the empty drawable with both brightnesses at
        // 0.
        setDuration(duration);
        this.drawable = drawable;
        this.startBrightness = startBrightness;
        this.endBrightness = endBrightness;
        this.tweenType = tweenType;
    }
}
