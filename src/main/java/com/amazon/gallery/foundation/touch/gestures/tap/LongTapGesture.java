package com.amazon.gallery.foundation.touch.gestures.tap;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered when a finger touches down and stays there
 * for certain amount of time.
 */
public final class LongTapGesture extends SimpleGesture {

    public LongTapGesture() {
        GraphNode hold = new GraphNode(true);

        zero.put(Gesture.TouchType.DOWN, hold);
        // Moving, adding a finger or lifting before the hold time cancels the long tap.
        hold.put(Gesture.TouchType.MOVE, zero);
        hold.put(Gesture.TouchType.POINTER_DOWN, zero);
        hold.put(Gesture.TouchType.UP, zero);
        hold.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.LONG_TAP;
    }

    @Override
    public final long getHoldTimeMills() {
        // The finger must stay down 300 ms before the delayed notify fires.
        return 300;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 0;
    }

    // We don't switch state to notify immediately; instead, wait until
    // hold time is met before notifying about the gesture
    @Override
    public final TouchStateMachine.VerificationState verify(Gesture.TouchType touchEvent, MotionEvent event) {
        TouchStateMachine.VerificationState superState = super.verify(touchEvent, event);

        // DOWN alone reaches the notify node, so the delay is what enforces the hold.
        return superState == TouchStateMachine.VerificationState.NOTIFY ?
                TouchStateMachine.VerificationState.NOTIFY_AFTER_DELAY : superState;
    }
}
