/*
 * Wraps a platform GestureDetector and feeds it every touch event, while tracking a two-finger tap
 * itself. A candidate starts when the second finger lands. It ends when the first finger lifts, a
 * third finger lands, a finger moves beyond the slop, or the gesture is cancelled. A timely lift
 * calls onTwoFingerTapUp.
 */
package com.amazon.gallery.foundation.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A {@link GestureDetector} that also recognises a tap with two fingers: both fingers go down and
 * come up again quickly, without moving further than a touch slop.
 */
public class EnhancedGestureDetector {

    /**
     * The gestures of {@link GestureDetector.SimpleOnGestureListener} plus the two-finger tap.
     */
    public static class EnhancedSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        /** Called when a two-finger tap ends; returns whether the event was consumed. */
        public boolean onTwoFingerTapUp(MotionEvent event) {
            return false;
        }
    }

    private final GestureDetector gestureDetector;
    private final EnhancedSimpleOnGestureListener listener;
    /**
     * Kept squared so that distance checks compare squared lengths and need no square root.
     */
    private final int touchSlopSquare;
    private final long tapTimeoutMs;

    private boolean twoFingerTapCandidate;
    private long twoFingerDownTime;
    private float startX0;
    private float startY0;
    private float startX1;
    private float startY1;

    public EnhancedGestureDetector(Context context, EnhancedSimpleOnGestureListener listener) {
        this.gestureDetector = new GestureDetector(context, listener);
        this.listener = listener;
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.touchSlopSquare = touchSlop * touchSlop;
        // The time allowed between the second finger going down and the first finger lifting is
        // the tap timeout plus the long-press timeout.
        this.tapTimeoutMs = ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout();
    }

    public EnhancedSimpleOnGestureListener getListener() {
        return listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingerTapCandidate = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    twoFingerTapCandidate = true;
                    twoFingerDownTime = event.getEventTime();
                    startX0 = event.getX(0);
                    startY0 = event.getY(0);
                    startX1 = event.getX(1);
                    startY1 = event.getY(1);
                } else {
                    twoFingerTapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positions are compared by pointer index 0 and 1 against the positions recorded
                // when the second finger went down.
                if (twoFingerTapCandidate && event.getPointerCount() >= 2
                        && (movedBeyondSlop(event.getX(0) - startX0, event.getY(0) - startY0)
                        || movedBeyondSlop(event.getX(1) - startX1, event.getY(1) - startY1))) {
                    twoFingerTapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (twoFingerTapCandidate) {
                    twoFingerTapCandidate = false;
                    // The candidate is cleared before the time check, so a slow lift ends the
                    // attempt without a callback and no later lift can fire it.
                    if (event.getEventTime() - twoFingerDownTime <= tapTimeoutMs) {
                        handled = listener.onTwoFingerTapUp(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                twoFingerTapCandidate = false;
                break;
            default:
                break;
        }
        // The platform detector runs first on every event, so it always sees the event. The result
        // is true if either the detector or the two-finger callback consumed it.
        return gestureDetector.onTouchEvent(event) || handled;
    }

    private boolean movedBeyondSlop(float dx, float dy) {
        // With a touch slop of 8 the square is 64: a move of (5, 6) gives 61 and stays a tap,
        // while a move of (6, 6) gives 72 and ends it.
        return dx * dx + dy * dy > touchSlopSquare;
    }
}
