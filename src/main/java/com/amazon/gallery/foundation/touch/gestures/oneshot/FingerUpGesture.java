package com.amazon.gallery.foundation.touch.gestures.oneshot;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;

/**
 * This gesture is triggered immediately when a finger is up from
 * the touch screen
 */
public final class FingerUpGesture extends OneShotGesture {

    public FingerUpGesture() {
        // Fires on the last finger lifting; POINTER_UP is a separate touch type.
        super(Gesture.TouchType.UP);
    }

    @Override
    public final Gesture.GestureType getGestureType() {
        return Gesture.GestureType.FINGER_UP;
    }
}
