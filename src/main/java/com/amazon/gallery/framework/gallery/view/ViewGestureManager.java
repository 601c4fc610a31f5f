/*
 * Turns each gesture report into a small runnable that holds the gesture's points, deltas, scale
 * or velocity, and queues it on the ViewManager through queueEvent instead of calling a controller
 * directly. Each runnable calls back into getController when it runs, which picks the controller
 * of the ViewManager's view content at that moment, or a shared no-op controller if there is none.
 * Gestures are dropped when the gesture or its state is null or when the enabled flag is false.
 */
package com.amazon.gallery.framework.gallery.view;

import android.graphics.PointF;

import com.amazon.gallery.foundation.touch.gestures.listener.GestureListener;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GestureState;
import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.NoOpController;

/**
 * Hands gesture events to the active Controller of the ViewManager's current view content
 * by queueing them on the ViewManager.
 */
public class ViewGestureManager implements GestureListener {
    protected static final String TAG = ViewGestureManager.class.getName();

    /**
     * Shared fallback that getController returns when there is no controller, so getController
     * never returns null and the runnables need no null check.
     */
    private static final Controller noOpController = new NoOpController();

    private ViewManager viewManager;

    /**
     * Read on every gesture; volatile, so a write made on another thread is seen by
     * onGestureHandler.
     */
    private volatile boolean enabled = true;

    ViewGestureManager(final ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public final void onGestureHandler(final Gesture gesture) {
        // A null gesture, a disabled manager or a gesture with no state is ignored, and nothing is
        // queued.
        if (gesture == null) return;
        if (!enabled) return;

        // Get current gesture state
        final GestureState state = gesture.getGestureState();
        if( state == null) return;

        final Gesture.GestureType gestureType = gesture.getGestureType();
        final PointF[] startPoint = state.getStartPoints();
        final PointF[] currentPoint = state.getCurrentPoints();
        final PointF[] previousPoint = state.getPreviousPoints();
        final PointF velocity = state.getVelocity();
        // The switch needs a non-null gesture type, since switching on a null enum throws
        // NullPointerException.
        switch (gestureType) {
            case TAP:
                // Single-point gestures use the first current point; the point arrays are indexed
                // with no length check, so the state must supply at least one point, or two for
                // pinch and two-finger tap.
                final float x = currentPoint[0].x;
                final float y = currentPoint[0].y;
                viewManager.queueEvent(new TapRunnable(this, x, y));
                break;
            case DOUBLE_TAP:
                final float doubleTapX = currentPoint[0].x;
                final float doubleTapY = currentPoint[0].y;
                viewManager.queueEvent(new DoubleTapRunnable(this, doubleTapX, doubleTapY));
                break;
            case LONG_TAP:
                final float longTapX = currentPoint[0].x;
                final float longTapY = currentPoint[0].y;
                viewManager.queueEvent(new LongTapRunnable(this, longTapX, longTapY));
                break;
            case FINGER_DOWN:
                final float fingerDownX = currentPoint[0].x;
                final float fingerDownY = currentPoint[0].y;
                viewManager.queueEvent(new FingerDownRunnable(this, fingerDownX, fingerDownY));
                break;
            case FINGER_UP:
                final float fingerUpX = currentPoint[0].x;
                final float fingerUpY = currentPoint[0].y;
                viewManager.queueEvent(new FingerUpRunnable(this, fingerUpX, fingerUpY));
                break;
            case TWO_FINGER_TAP:
                // A two-finger tap reads the start points of both fingers, not their current
                // points.
                final float twoFingerTapX1 = startPoint[0].x;
                final float twoFingerTapY1 = startPoint[0].y;
                final float twoFingerTapX2 = startPoint[1].x;
                final float twoFingerTapY2 = startPoint[1].y;
                viewManager.queueEvent(new TwoFingerTapRunnable(this, twoFingerTapX1, twoFingerTapY1, twoFingerTapX2,
                        twoFingerTapY2));
                break;
            case DRAG:
                // Check for drag finished
                if(state.getLastTouchType() == Gesture.TouchType.UP) {
                    viewManager.queueEvent(new DragFinishedRunnable(this));
                    break;
                }

                // The delta is the first finger's current position minus its previous one:
                // previous (100, 50) and current (112, 47) give dx 12 and dy -3.
                final float dx = currentPoint[0].x - previousPoint[0].x;
                final float dy = currentPoint[0].y - previousPoint[0].y;
                viewManager.queueEvent(new DragRunnable(this, dx, dy));
                break;
            case PINCH:
                // scale factor is the ratio of the current to the previous finger distance
                final float curXDistance = currentPoint[1].x - currentPoint[0].x;
                final float curYDistance = currentPoint[1].y - currentPoint[0].y;
                final float prevXDistance = previousPoint[1].x - previousPoint[0].x;
                final float prevYDistance = previousPoint[1].y - previousPoint[0].y;
                // Fingers 100 px apart before and 150 px apart now give a factor of 1.5; a
                // previous distance of 0 makes the float result infinite or NaN.
                final float factor = (float) (Math.hypot(curXDistance, curYDistance) / Math.hypot(prevXDistance,
                        prevYDistance));
                // On the pinch's first execution a StartPinchRunnable is queued ahead of the first
                // PinchRunnable, so the start is queued before any scale step.
                if (gesture.getExecuteCount() == 1) {
                    viewManager.queueEvent(new StartPinchRunnable(this, currentPoint[0].x, currentPoint[0].y,
                            currentPoint[1].x, currentPoint[1].y));
                }
                viewManager.queueEvent(new PinchRunnable(this, currentPoint[0].x, currentPoint[0].y, currentPoint[1].x,
                        currentPoint[1].y, factor));
                break;
            case FLING:
                // The velocity is passed on unchanged from the gesture state.
                final float xVel = velocity.x;
                final float yVel = velocity.y;
                viewManager.queueEvent(new FlingRunnable(this, xVel, yVel));
                break;
            // Any other gesture type is dropped.
            default:
                break;
        }
    }

    /**
     * The runnables call this when they run, not when they are queued, so a change of content or
     * controller in between redirects the event; it falls back to noOpController when there is no
     * view content or its controller is null.
     */
    protected final Controller getController() {
        Controller retVal = noOpController;
        if (viewManager.getViewContent() != null && viewManager.getViewContent().controller != null) {
            retVal = viewManager.getViewContent().controller;
        }
        return retVal;
    }
}
