package com.amazon.gallery.foundation.anim;

import android.graphics.PointF;

/**
 * Moves an offset and a scale together from their start to their end values, easing out, and
 * hands each step's values to {@link #onUpdateValues(float, float, float, float)}. The start and end
 * points are copied, so the caller may go on changing its own.
 */
public abstract class ScaleOffsetTranslationAnim extends AbstractAnim {
    private static final long DURATION_MS = 300L;

    private final PointF startOffset;
    private final PointF endOffset;
    private final PointF startScale;
    private final PointF endScale;

    public ScaleOffsetTranslationAnim(PointF startOffset, PointF endOffset, PointF startScale, PointF endScale) {
        super(DURATION_MS);
        this.startOffset = new PointF(startOffset.x, startOffset.y);
        this.endOffset = new PointF(endOffset.x, endOffset.y);
        this.startScale = new PointF(startScale.x, startScale.y);
        this.endScale = new PointF(endScale.x, endScale.y);
    }

    /** The same animation; the last argument only tells this constructor apart. */
    public ScaleOffsetTranslationAnim(PointF startOffset, PointF endOffset, PointF startScale, PointF endScale,
                                      byte unused) {
        this(startOffset, endOffset, startScale, endScale);
    }

    /** Receives the offset and scale of each step. */
    public abstract void onUpdateValues(float x, float y, float sx, float sy);

    @Override
    public void onStart() {
        onUpdateValues(startOffset.x, startOffset.y, startScale.x, startScale.y);
    }

    @Override
    public void onUpdate(long frameInterval) {
        onUpdateValues(
                Tweener.tweenValueEaseOutCubic(startOffset.x, endOffset.x, progress),
                Tweener.tweenValueEaseOutCubic(startOffset.y, endOffset.y, progress),
                Tweener.tweenValueEaseOutCubic(startScale.x, endScale.x, progress),
                Tweener.tweenValueEaseOutCubic(startScale.y, endScale.y, progress));
    }

    @Override
    public void onStop() {
        onUpdateValues(endOffset.x, endOffset.y, endScale.x, endScale.y);
    }
}
