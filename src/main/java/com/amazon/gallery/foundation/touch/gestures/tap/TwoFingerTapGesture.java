/*
 * Recognizes a two-finger tap as a strict four-step sequence: DOWN, POINTER_DOWN, POINTER_UP, then
 * UP reaches tap, which returns to zero on commit. Any MOVE or extra POINTER_DOWN along the way
 * resets to zero, as does an UP from pressed. It sets a 175 max time limit and no hold time.
 */
package com.amazon.gallery.foundation.touch.gestures.tap;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

public final class TwoFingerTapGesture extends SimpleGesture {

    public TwoFingerTapGesture() {
        // State definitions
        GraphNode pressed = new GraphNode(false);
        GraphNode twoDown = new GraphNode(false);
        GraphNode oneUp = new GraphNode(false);
        GraphNode tap = new GraphNode(true);

        // State definitions and transitions
        zero.put(Gesture.TouchType.DOWN, pressed);
        pressed.put(Gesture.TouchType.POINTER_DOWN, twoDown);
        pressed.put(Gesture.TouchType.UP, zero);
        pressed.put(Gesture.TouchType.MOVE, zero);

        // The first lift must be POINTER_UP and the last UP; twoDown lists no transition for UP.
        twoDown.put(Gesture.TouchType.POINTER_UP, oneUp);
        twoDown.put(Gesture.TouchType.POINTER_DOWN, zero);
        twoDown.put(Gesture.TouchType.MOVE, zero);

        oneUp.put(Gesture.TouchType.UP, tap);
        oneUp.put(Gesture.TouchType.POINTER_DOWN, zero);
        oneUp.put(Gesture.TouchType.MOVE, zero);

        tap.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.TWO_FINGER_TAP;
    }

    @Override
    public final long getHoldTimeMills() {
        return 0;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 175;
    }
}
