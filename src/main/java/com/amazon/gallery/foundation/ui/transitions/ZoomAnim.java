package com.amazon.gallery.foundation.ui.transitions;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.Tweener;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;

/**
 * Scales the Image up or down to match the size and position of another image.
 */
public final class ZoomAnim extends AbstractAnim {
    private RectF startRect;
    private RectF endRect;

    private float endScale;

    private LayoutItem item;
    private final RectF currentRect = new RectF();

    /**
     * Constructor with no provided data.
     */
    public ZoomAnim() {
        isDataSet = false;
    }

    /**
     * Sets the start and end rects and the item to animate between them.
     */
    public void setData(RectF startRect, RectF endRect, LayoutItem item) {
        this.setDuration(300L);

        this.startRect = startRect;
        this.endRect = endRect;
        this.item = item;
        // The scale is derived from widths only, and the height is scaled by the same factor, so
        // the aspect ratio of startRect is kept. For example, going from 200 wide to 600 wide
        // gives 3.0. A start width of zero gives an infinite or NaN scale.
        this.endScale = endRect.width() / startRect.width();

        this.isDataSet = true;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        // Do nothing
    }

    @Override
    public void onUpdate(long now) {
        // The size is scaled and the centre is tweened separately, so the rect grows about a
        // moving centre instead of interpolating each edge.
        float scale = Tweener.tweenValueEaseOutCubic(1.0f, endScale, progress);

        float centerX = Tweener.tweenValueEaseOutCubic(
                startRect.centerX(),
                endRect.centerX(),
                progress);

        float centerY = Tweener.tweenValueEaseOutCubic(
                startRect.centerY(),
                endRect.centerY(),
                progress);

        float width = startRect.width() * scale;
        float height = startRect.height() * scale;

        float left = centerX - (width / 2);
        float right = centerX + (width / 2);
        float top = centerY - (height / 2);
        float bottom = centerY + (height / 2);

        // currentRect is reused on every frame, so setRect must take its values rather than keep
        // the reference.
        currentRect.set(left, top, right, bottom);
        item.setRect(currentRect);
    }
}
