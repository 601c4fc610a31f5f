/*
 * Animates a drawable from a start scale and position to an end scale and position. setData keeps
 * the drawable, copies the endpoints and the drawable's current scale as a baseline, then sets the
 * duration. onStart applies the start values, and each onUpdate interpolates between start and end
 * by the base class's progress. Scales multiply the baseline on x and y only, keeping its z, and
 * the z position is always set to 0.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

/**
 * Animates the scale and position of a drawable.
 */
public class PanZoomAnim extends AbstractAnim {

    protected AbstractDrawable image;

    /**
     * Separate from the base class field of the same name, which stays true; only onUpdate reads
     * this one, and only setData sets it.
     */
    private boolean isDataSet;

    private float startScale;

    private float endScale;

    private float[] startPos = { 0, 0, 0 };

    private float[] endPos = { 0, 0, 0 };

    private float[] origImageScale = { 1, 1, 1 };

    /**
     * Sets the data for the PanZoomAnim
     * @param image
     *          The image drawable that will be animated
     * @param startScale
     *          The scale of the image at the start of the animation
     * @param endScale
     *          The scale of the image at the end of the animation
     * @param startPos
     *          The starting position of the image, an array of 3 floats
     * @param endPos
     *          The ending position of the image, an array of 3 floats
     * @param duration
     *          The duration of the animation
     */
    public final void setData(AbstractDrawable image, float startScale,
            float endScale, float[] startPos, float[] endPos, long duration) {
        this.image = image;
        this.startScale = startScale;
        this.endScale = endScale;
        // The drawable's scale at setData time becomes the baseline every later scale multiplies.
        float[] imageScale = this.image.getScale();

        // Copies element by element so later changes to the caller's arrays do not alter the
        // animation; each array needs at least three elements.
        for (int i = 0; i < 3; i++) {
            this.startPos[i] = startPos[i];
            this.endPos[i] = endPos[i];
            origImageScale[i] = imageScale[i];
        }

        setDuration(duration);
        this.isDataSet = true;
    }

    @Override
    public void onStart() {
        // Example: a baseline of (2, 2, 1) with startScale 0.5 sets the scale to (1, 1, 1).
        image.setScale(origImageScale[0] * startScale, origImageScale[1] * startScale,
                origImageScale[2]);
        image.setPos(startPos[0], startPos[1], 0.0F);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public void onUpdate(long frameInterval) {
        if (isDataSet) {
            // Scale and position are both interpolated by the same progress, so they finish
            // together.
            float currentScale = Tweener.tweenValueLinear(startScale, endScale, progress);
            this.image.setScale(origImageScale[0] * currentScale, origImageScale[1] * currentScale,
                    origImageScale[2]);

            float xPos = Tweener.tweenValueLinear(startPos[0], endPos[0], progress);
            float yPos = Tweener.tweenValueLinear(startPos[1], endPos[1], progress);
            this.image.setPos(xPos, yPos, 0.0F);
        }
    }

    public final AbstractDrawable getImageDrawable() {
        return image;
    }

}
