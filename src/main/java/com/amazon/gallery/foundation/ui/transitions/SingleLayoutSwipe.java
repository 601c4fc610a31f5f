package com.amazon.gallery.foundation.ui.transitions;

import android.graphics.PointF;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.Tweener;
import com.amazon.gallery.foundation.ui.controller.ScrollListener;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

/**
 * Swipe transition between items in the SingleLayout.
 */
public final class SingleLayoutSwipe extends AbstractAnim {
    private float startX;
    private float endX;
    private Layout layout;

    // Notified of the final translation and focused index when the swipe ends
    protected ScrollListener scrollListener;

    // Focused index reported to the scroll listener when the swipe ends
    protected int focusedIndex;

    // Keep around PointF to make translation changes without allocation.
    protected PointF translation = new PointF();

    /**
     * Constructor without explicit data.
     */
    public SingleLayoutSwipe() {
        // An animation made without data stays unset until setData is called.
        isDataSet = false;
    }

    /**
     * @param startX The startX position of the translation
     * @param endX The endX position of the translation
     * @param layout The layout to animate the translation
     * @param scrollListener Listener to report the new position
     * @param index focused index for this SingleLayout
     */
    public void setData(float startX, float endX, Layout layout, ScrollListener scrollListener, int index) {
        this.setDuration(450L);
        this.startX = startX;
        this.endX = endX;
        this.layout = layout;
        this.scrollListener = scrollListener;
        this.focusedIndex = index;
        this.isDataSet = true;
    }

    @Override
    public void onStart() {
        // This reads the current vertical translation, which is held for the whole swipe so that
        // only x animates.
        layout.getTranslation(translation);
        layout.setTranslation(startX, translation.y);
    }

    @Override
    public void onStop() {
        // The end value is written exactly, so the final position does not depend on the last
        // update's progress.
        layout.setTranslation(endX, translation.y);

        // The listener gets the translation read back from the layout after the final set, then
        // the new focus, in that order.
        if (scrollListener != null) {
            layout.getTranslation(translation);

            scrollListener.onScrollEvent(ScrollDirection.HORIZONTAL,
                    0.0f, 0.0f,
                    0.0f, 0.0f,
                    translation.x, translation.y);

            scrollListener.onFocusGained(focusedIndex);
        }
    }

    @Override
    public void onUpdate(long now) {
        // Ease-out cubic moves fast at first and then slows into endX over the 450 ms duration.
        float tx = Tweener.tweenValueEaseOutCubic(startX, endX, progress);
        layout.setTranslation(tx, translation.y);
    }
}
