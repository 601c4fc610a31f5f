/*
 * Recognizes a one-finger drag as a small touch graph inherited from SimpleGesture: DOWN leads to
 * pressed, the first MOVE reaches moveNode, which loops on further moves and ends on UP. A second
 * finger diverts into pointerSink, which absorbs more POINTER_DOWN events until a POINTER_UP,
 * whose exit the two condition hooks below decide. verify then filters the inherited verdicts,
 * using moveCount to track how many notifications the current drag has produced.
 */
package com.amazon.gallery.foundation.touch.gestures.motion;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered when a finger in motion across the
 * touch screen.
 */
public final class DragGesture extends SimpleGesture {

    /**
     * Held as a field, unlike the other nodes, because checkConditionForEvent compares currentNode
     * against it.
     */
    GraphNode pointerSink = new GraphNode(false);
    GraphNode moveNode = new GraphNode(true);
    int moveCount = 0;

    public DragGesture() {
        GraphNode pressed = new GraphNode(false);
        GraphNode up = new GraphNode(true);

        zero.put(Gesture.TouchType.DOWN, pressed);
        pressed.put(Gesture.TouchType.MOVE, moveNode);
        pressed.put(Gesture.TouchType.UP, zero);
        pressed.put(Gesture.TouchType.POINTER_DOWN, pointerSink);
        moveNode.put(Gesture.TouchType.MOVE, moveNode);
        moveNode.put(Gesture.TouchType.UP, up);
        moveNode.put(Gesture.TouchType.POINTER_DOWN, pointerSink);
        pointerSink.put(Gesture.TouchType.POINTER_DOWN, pointerSink);
        pointerSink.put(Gesture.TouchType.POINTER_UP, pressed, pointerSink);
        up.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final boolean checkConditionForEvent(final Gesture.TouchType touchEvent) {
        return currentNode == pointerSink && touchEvent == Gesture.TouchType.POINTER_UP;
    }

    @Override
    public final boolean getConditionForEvent() {
        return gestureState.getPointerCount() == 2;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.DRAG;
    }

    @Override
    public final long getHoldTimeMills() {
        return 0;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 0;
    }

    // Make sure we haven't truncated our move gestures with the ending up
    @Override
    public final TouchStateMachine.VerificationState verify(Gesture.TouchType touchEvent, MotionEvent event) {
        TouchStateMachine.VerificationState verificationState = super.verify(touchEvent, event);
        if (verificationState == TouchStateMachine.VerificationState.NOTIFY) {
            // Example: a NOTIFY on UP that follows a non-NOTIFY verdict finds moveCount 0 and is
            // reported as SKIP, while DOWN, MOVE, UP that notify on MOVE and UP give moveCount 1,
            // then 2.
            if (moveCount == 0 && touchEvent == Gesture.TouchType.UP) {
                return TouchStateMachine.VerificationState.SKIP;
            }
            moveCount++;
        } else {
            moveCount = 0;
        }
        return verificationState;
    }
}
