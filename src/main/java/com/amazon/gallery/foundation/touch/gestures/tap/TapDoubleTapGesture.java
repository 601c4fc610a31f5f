package com.amazon.gallery.foundation.touch.gestures.tap;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.TouchStateMachine;
import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered when:
 * 1) A finger touches down and lifted before hold time - tap
 * 2) Two taps happened in quick succession - double tap
 */
public final class TapDoubleTapGesture extends SimpleGesture {

    int tapCount = 0;
    public boolean doubleTapEnabled = false;

    public TapDoubleTapGesture() {
        GraphNode downNode = new GraphNode(false);
        GraphNode up = new GraphNode(true);

        zero.put(Gesture.TouchType.DOWN, downNode);
        downNode.put(Gesture.TouchType.MOVE, zero);
        downNode.put(Gesture.TouchType.POINTER_DOWN, zero);
        downNode.put(Gesture.TouchType.UP, up);
        up.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        // tapCount stays 0 when double tap is disabled, so that case always reports TAP.
        if (tapCount <= 1) {
            return Gesture.GestureType.TAP;
        }
        return Gesture.GestureType.DOUBLE_TAP;
    }

    @Override
    public final long getHoldTimeMills() {
        // With hold time 125 and max time 175, a press longer than these limits is presumably not
        // a tap.
        return 125;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 175;
    }

    @Override
    public final void resetGestureOnNotify() {
        // Cleared after each notify so the next tap starts a new count.
        tapCount = 0;
    }

    // With double tap enabled, the first tap is delayed so that a second
    // tap can still turn it into a double tap
    @Override
    public final TouchStateMachine.VerificationState verify(Gesture.TouchType touchEvent, MotionEvent event) {
        TouchStateMachine.VerificationState superState = super.verify(touchEvent, event);

        if (superState == TouchStateMachine.VerificationState.NOTIFY && doubleTapEnabled) {
            tapCount++;
            // The first tap waits; a second tap inside the delay makes tapCount 2 and notifies as
            // DOUBLE_TAP at once.
            if (tapCount == 1) {
                return TouchStateMachine.VerificationState.NOTIFY_AFTER_DELAY;
            }
        }

        return superState;
    }
}
