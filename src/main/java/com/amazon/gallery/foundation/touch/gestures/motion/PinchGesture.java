/*
 * Recognizes a two-finger pinch: DOWN, a second finger, then MOVE reaches pinch, which keeps
 * looping on MOVE while both fingers stay down. Lifting one finger drops back to pressed, and a
 * third finger parks in pointerSink until a POINTER_UP whose outcome hinges on the condition
 * hooks, which test for three counted pointers. Unlike the one-finger gestures, pinch sets no
 * moveToOnCommit.
 */
package com.amazon.gallery.foundation.touch.gestures.motion;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered when two fingers are in motion across the
 * touch screen.
 */
public final class PinchGesture extends SimpleGesture {

    /**
     * A field rather than a local because checkConditionForEvent identifies the two-target
     * POINTER_UP by comparing currentNode with it.
     */
    private final GraphNode pointerSink = new GraphNode(false);

    public PinchGesture() {
        // State definitions
        GraphNode pressed = new GraphNode(false);
        GraphNode twoDown = new GraphNode(false);
        GraphNode pinch = new GraphNode(true);

        // State definitions and transitions
        zero.put(Gesture.TouchType.DOWN, pressed);
        pressed.put(Gesture.TouchType.POINTER_DOWN, twoDown);
        pressed.put(Gesture.TouchType.UP, zero);
        twoDown.put(Gesture.TouchType.POINTER_UP, pressed);
        twoDown.put(Gesture.TouchType.MOVE, pinch);

        pinch.put(Gesture.TouchType.POINTER_UP, pressed);
        pinch.put(Gesture.TouchType.MOVE, pinch);
        pinch.put(Gesture.TouchType.POINTER_DOWN, pointerSink);
        pointerSink.put(Gesture.TouchType.POINTER_DOWN, pointerSink);
        pointerSink.put(Gesture.TouchType.POINTER_UP, pinch, pointerSink);

        currentNode = zero;
    }

    @Override
    public final boolean checkConditionForEvent(final Gesture.TouchType touchEvent) {
        return currentNode == pointerSink && touchEvent == Gesture.TouchType.POINTER_UP;
    }

    @Override
    public final boolean getConditionForEvent() {
        return gestureState.getPointerCount() == 3;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.PINCH;
    }

    @Override
    public final long getHoldTimeMills() {
        return 0;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 0;
    }

    @Override
    public final TouchStateMachine.VerificationState verify(Gesture.TouchType touchEvent, MotionEvent event) {
        TouchStateMachine.VerificationState verificationState = super.verify(touchEvent, event);
        // Any non-NOTIFY verdict clears the inherited executeCount, so that count only accumulates
        // across an unbroken run of NOTIFY verdicts.
        if (verificationState != TouchStateMachine.VerificationState.NOTIFY) {
            executeCount = 0;
        }
        return verificationState;
    }
}
