/*
 * Contract for a gesture recognizer that is fed each touch event with its TouchType. SimpleGesture
 * implements it with a GraphNode state graph and per-gesture timing and counters.
 */
package com.amazon.gallery.foundation.touch.gestures.template;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;

public interface Gesture {

    /**
     * In SimpleGesture this returns NOTIFY only when a commit node is reached, and SKIP otherwise.
     */
    public TouchStateMachine.VerificationState verify(TouchType tt, MotionEvent me);

    public GestureState getGestureState();

    public long getGestureMaxTimeLimitMills();

    public long getHoldTimeMills();

    public void resetGestureOnNotify();

    public void incrementExecuteCount();

    public int getExecuteCount();

    public GestureType getGestureType();

    public static enum GestureType {
        TAP, DOUBLE_TAP, TWO_FINGER_TAP, LONG_TAP, PINCH, DRAG, FLING, FINGER_DOWN, FINGER_UP, NONE;
    }

    public static enum TouchType {
        DOWN, POINTER_DOWN, MOVE, POINTER_UP, UP, NONE;
    }
}
