/*
 * Base for gestures that fire on one touch event: zero links straight to a single node built with
 * true, and moveToOnCommit returns to zero so each such event can fire again.
 */
package com.amazon.gallery.foundation.touch.gestures.oneshot;

import com.amazon.gallery.foundation.touch.gestures.template.Gesture;
import com.amazon.gallery.foundation.touch.gestures.template.GraphNode;
import com.amazon.gallery.foundation.touch.gestures.template.SimpleGesture;

/**
 * This gesture is triggered immediately by a single touch event of the given type.
 */
public abstract class OneShotGesture extends SimpleGesture {

    public OneShotGesture(Gesture.TouchType touchType) {
        GraphNode down = new GraphNode(true);

        zero.put(touchType, down);
        down.moveToOnCommit = zero;

        currentNode = zero;
    }

    @Override
    public final long getHoldTimeMills() {
        return 0;
    }

    @Override
    public final long getGestureMaxTimeLimitMills() {
        return 0;
    }
}
