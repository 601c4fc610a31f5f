package com.amazon.gallery.foundation.touch.gestures.listener;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;

/**
 * A gesture listener is notified when a gesture is recognized.
 */
public interface GestureListener {
    /**
     * Called once per recognized gesture; the gesture object carries its type, read through
     * getGestureType.
     */
    void onGestureHandler(Gesture gesture);
}
