/*
 * Recognizes a one-finger fling: DOWN, at least one MOVE, then UP reaches the node built with
 * true, which returns to zero on commit. An UP before any move, or a second finger at either
 * stage, sends the graph back to zero. Alongside the graph, newMotionEvent feeds each raw event to
 * the velocity tracker in the shared GestureState, bracketed by the DOWN and UP actions.
 */
package com.amazon.gallery.foundation.touch.gestures.motion;

import android.view.MotionEvent;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GestureState;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered when a finger touched down, move quick,
 * and lifted before hold time.
 */
public final class FlingGesture extends SimpleGesture {

    public FlingGesture() {
        GraphNode pressed = new GraphNode(false);
        GraphNode moved = new GraphNode(false);
        GraphNode up = new GraphNode(true);

        zero.put(Gesture.TouchType.DOWN, pressed);
        pressed.put(Gesture.TouchType.MOVE, moved);
        pressed.put(Gesture.TouchType.UP, zero);
        pressed.put(Gesture.TouchType.POINTER_DOWN, zero);
        moved.put(Gesture.TouchType.MOVE, moved);
        moved.put(Gesture.TouchType.UP, up);
        moved.put(Gesture.TouchType.POINTER_DOWN, zero);
        up.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.FLING;
    }

    @Override
    public final long getHoldTimeMills() {
        return 0;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 0;
    }

    // We need to track velocity for fling gesture
    @Override
    public final void newMotionEvent(MotionEvent event) {
        super.newMotionEvent(event);

        GestureState gestureState = getGestureState();

        // Tracking starts before trackVelocity so the DOWN sample is included, and the UP sample
        // is added before stopTrackingVelocity is called.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            gestureState.startTrackingVelocity();
        }

        gestureState.trackVelocity(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureState.stopTrackingVelocity();
        }
    }
}
