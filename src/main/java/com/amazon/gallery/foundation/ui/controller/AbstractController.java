/*
 * Base gesture controller that turns drags into layout translation, reports each change to an
 * optional scroll listener, opens the context menu on long tap, and animates the layout back to
 * its edge when a bounce-enabled translation overscrolls. setLayout must come before any gesture,
 * because it stores the layout and caches its client rect. The translation scratch point is shared
 * by setTranslationDelta and the bounce animation, so its contents are only valid right after a
 * getTranslation call. Most other hooks return false, and onFling is left to subclasses.
 */
package com.amazon.gallery.foundation.ui.controller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.TweenType;
import com.amazon.gallery.foundation.anim.Tweener;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.ui.contextmenu.ContextMenu;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.Layout.Overscroll;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

public abstract class AbstractController implements Controller, Runnable {

    protected Context context;
    protected Layout layout;
    protected boolean contextMenuEnabled = true;
    protected ScrollListener scrollListener;
    protected ContextMenu contextMenu;

    /**
     * Overwritten by every getTranslation call here and in the bounce animation; never keep values
     * in it across calls.
     */
    protected PointF translation = new PointF(); //temp point
    /**
     * Filled once in setLayout and not refreshed afterwards.
     */
    protected RectF clientRect = new RectF();
    private final static int BOUNCE_OVERSCROLL_DURATION = 500; //ms

    /**
     * One instance reused for every bounce; isBouncingNow reports whether it is running.
     */
    private final BounceOverscrollAnimation currentBounceAnimation = new BounceOverscrollAnimation();


    //scroll / fling
    protected boolean isDragging = false;
    /**
     * Forwarded unchanged to the scroll listener; this class never writes it, so it stays (0,0)
     * unless a subclass sets it.
     */
    protected PointF velocityDistance = new PointF();

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void waitUntilReady() {

    }

    @Override
    public void setLayout(Layout layout) {
        this.layout = layout;
        this.layout.getClientRect(this.clientRect);
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void setContextMenuEnabled(boolean enabled) {
        this.contextMenuEnabled = enabled;
    }

    protected final boolean isContextMenuVisible() {
        return contextMenu != null && contextMenu.visible;
    }

    @Override
    public boolean onTwoFingerTap() {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongTap(float x, float y) {
        // Hit-tests only when a menu exists and is enabled; a miss shows nothing.
        if (this.contextMenu != null && contextMenuEnabled) {
            final HitTestResult item = this.layout.hitTest(x, y);
            if (item != null) {
                this.contextMenu.showMenuForItem(item.layoutItem, x, y, null);
            }
        }
        // Returns true even when no menu opened, so a long tap is always reported as handled.
        return true;
    }

    @Override
    public boolean onStartPinch(float x1, float y1, float x2, float y2) {
        return false;
    }

    @Override
    public boolean onPinch(float p1x, float p1y, float p2x, float p2y, float scale) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public int navigateTo(int offset, NavDirection direction) {
        return -1;
    }

    @Override
    public boolean onDrag(float dx, float dy) {
        // While the context menu is open or a bounce runs, the drag is reported as handled but the
        // layout does not move.
        if (isContextMenuVisible() || isBouncingNow()) {
            return true;
        }
        this.isDragging = true;
        setTranslationDelta(dx, dy);
        return true;
    }

    @Override
    public boolean onDragFinished() {
        isDragging = false;
        return false;
    }

    @Override
    public boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchUp(float x, float y) {
        RenderDecision.needsRender();
        return false;
    }

    public void setTranslationDelta(float dx, float dy) {
        setTranslationDelta(dx, dy, false);
    }

    public void setTranslationDelta(float dx, float dy, boolean isBounce) {
        // Adds the delta to the current translation; e.g. translation (0,-100) with dy=-20
        // requests (0,-120).
        layout.getTranslation(translation);
        float currentTranslationX = translation.x;
        float currentTranslationY = translation.y;
        Overscroll overscroll = this.layout.setTranslation(currentTranslationX + dx, currentTranslationY + dy);
        // Re-reads the translation so the listener gets the value the layout holds after
        // setTranslation, not the requested one.
        this.layout.getTranslation(translation);
        // Zero deltas produce no scroll event.
        if (scrollListener != null && (dx != 0 || dy != 0)) {
            scrollListener.onScrollEvent(layout.getScrollDirection(), dx, dy,
                    velocityDistance.x, velocityDistance.y, translation.x, translation.y);
        }
        correctOverscroll(overscroll, isBounce);

    }

    protected void correctOverscroll(Overscroll overscroll, boolean isBounce) {
        // Plain drags pass isBounce=false and never start a bounce; a bounce already running is
        // not restarted.
        if (overscroll != null && isBounce && !isBouncingNow()) {
            bounceOverscroll(overscroll);
        }
    }

    protected final boolean isBouncingNow() {
        return !currentBounceAnimation.isStopped();
    }

    protected final void bounceOverscroll(Overscroll overscroll) {
        currentBounceAnimation.overscroll = overscroll;
        currentBounceAnimation.start();
    }

    protected void onStopOverscrollBounce() {
        //nop
    }

    /**
     * Animates the scroll-axis translation from where it started to overscroll.edge over 500 ms
     * with a cubic ease-out, holding the other axis at its start value.
     */
    private final class BounceOverscrollAnimation extends AbstractAnim {

        Overscroll overscroll;
        /*
         * The startValue needs to be separate from layouts's translation
         * because when we start the animation, the layout's translation
         * might already be off-edge.
         * The lastValue is used to detect when the bounce has nearly settled - see below
         */
        private float startValue, fixedAxisValue, lastValue;

        private boolean notified;

        private BounceOverscrollAnimation() {
            super(BOUNCE_OVERSCROLL_DURATION);
        }

        @Override
        public final void onStart() {
            layout.getTranslation(translation);
            boolean isHorizontalScroll = layout.getScrollDirection() == ScrollDirection.HORIZONTAL;
            startValue = isHorizontalScroll ? translation.x : translation.y;
            fixedAxisValue = isHorizontalScroll ? translation.y : translation.x;
            // Starting at Float.MAX_VALUE makes the first frame's difference huge, so the settle
            // check cannot fire on frame one.
            lastValue = Float.MAX_VALUE;
            notified = false;
        }

        @Override
        public final void onStop() {
            // Notifies on stop only if the settle check never fired, so the listener gets the
            // final position exactly once per bounce.
            onStopOverscrollBounce();
            if (!notified) {
                notifyScrollEvent();
            }
        }

        @Override
        public final void onUpdate(long millis) {

            // Interpolated afresh from startValue each frame by progress, not from the previous
            // frame's value.
            float newValue = Tweener.tweenValue(startValue, overscroll.edge, progress, TweenType.EASEOUT_CUBIC);

            /*
             * Notify the scroll listener once, as soon as the animation's progress is > 50%
             * and the value moved by less than 1px since the previous frame.
             */
            if (Math.abs(lastValue - newValue) < 1f && !notified && progress > 0.5f) {
                // notifyScrollEvent sets notified, so later frames and onStop skip it.
                notifyScrollEvent();
            }

            lastValue = newValue;

            // The direction is read from the layout on every frame.
            if (layout.getScrollDirection() == ScrollDirection.HORIZONTAL) {
                layout.setTranslation(newValue, fixedAxisValue);
            }
            else {
                layout.setTranslation(fixedAxisValue, newValue);
            }
        }

        private void notifyScrollEvent() {
            // With no listener the event is marked done so onStop does not try again.
            if (scrollListener == null) {
                notified = true;
                return;
            }
            if (layout.getScrollDirection() == ScrollDirection.HORIZONTAL) {
                // The listener is called directly here; it is known to be set at this point.
                scrollListener.onScrollEvent(ScrollDirection.HORIZONTAL, 0, 0, 0, 0, overscroll.edge, fixedAxisValue);
            }
            else {
                // Reports zero deltas and velocities with the settled position: fixed x and the
                // edge as y.
                scrollListener.onScrollEvent(ScrollDirection.VERTICAL, 0, 0, 0, 0, fixedAxisValue, overscroll.edge);
            }
            notified = true;
        }
    }
}
