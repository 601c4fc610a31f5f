package com.amazon.gallery.foundation.touch.gestures.oneshot;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;

/**
 * This gesture is triggered immediately when a finger down on
 * the touch screen
 */
public final class FingerDownGesture extends OneShotGesture {

    public FingerDownGesture() {
        // Fires on the first finger only; POINTER_DOWN is a separate touch type.
        super(Gesture.TouchType.DOWN);
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.FINGER_DOWN;
    }
}
