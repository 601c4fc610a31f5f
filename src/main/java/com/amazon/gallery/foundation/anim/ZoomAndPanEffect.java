package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.ImageDrawable;

/**
 * Slowly zooms into and pans across a drawable (a "Ken Burns" effect): from a start zoom and
 * offset to an end zoom and offset, chosen by the subclass when the effect starts. The offsets are
 * fractions of the drawable's size. Stopping puts the drawable back as it was.
 */
public abstract class ZoomAndPanEffect extends AbstractAnim {
    /** The drawable the effect moves; set before {@link #start()}. */
    public ImageDrawable drawable;

    protected float startZoom = 1f;
    protected float endZoom = 1f;
    protected float startOffsetX;
    protected float startOffsetY;
    protected float endOffsetX;
    protected float endOffsetY;

    private final float[] baseScale = new float[3];
    private final float[] basePos = new float[3];
    private ImageDrawable target;

    protected ZoomAndPanEffect(long duration) {
        super(duration);
    }

    /** Sets the start and end zoom and offsets of the next run. */
    protected abstract void chooseEffect();

    @Override
    public void onStart() {
        target = drawable;
        if (target != null) {
            System.arraycopy(target.getScale(), 0, baseScale, 0, 3);
            System.arraycopy(target.getPos(), 0, basePos, 0, 3);
        }
        chooseEffect();
    }

    @Override
    public void onUpdate(long frameInterval) {
        if (target == null) {
            return;
        }
        final float zoom = Tweener.tweenValueLinear(startZoom, endZoom, progress);
        final float offsetX = Tweener.tweenValueLinear(startOffsetX, endOffsetX, progress);
        final float offsetY = Tweener.tweenValueLinear(startOffsetY, endOffsetY, progress);
        final float width = target.getMeshWidth() * baseScale[0];
        final float height = target.getMeshHeight() * baseScale[1];
        target.setScale(baseScale[0] * zoom, baseScale[1] * zoom, baseScale[2]);
        target.setPos(basePos[0] + offsetX * width, basePos[1] + offsetY * height, basePos[2]);
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.setScale(baseScale[0], baseScale[1], baseScale[2]);
            target.setPos(basePos[0], basePos[1], basePos[2]);
            target = null;
        }
    }
}
