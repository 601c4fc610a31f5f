package com.amazon.gallery.foundation.touch;

import android.view.MotionEvent;

/**
 * Watches for a secret sequence of gestures: up, up, down, down, left, right, left, right (flings),
 * then a two-finger tap and a tap. Each gesture that continues the sequence is consumed (the
 * listener methods return true); a gesture that breaks it starts the sequence over and is left to
 * the subclass. When the whole sequence is done, {@link #onSequenceRecognized()} is called.
 */
public class SequenceRecognizer extends EnhancedGestureDetector.EnhancedSimpleOnGestureListener {

    public enum GestureType {
        FLING_UP,
        FLING_DOWN,
        FLING_LEFT,
        FLING_RIGHT,
        TWO_FINGER_TAP,
        TAP
    }

    private static final GestureType[] SEQUENCE = {
            GestureType.FLING_UP, GestureType.FLING_UP,
            GestureType.FLING_DOWN, GestureType.FLING_DOWN,
            GestureType.FLING_LEFT, GestureType.FLING_RIGHT,
            GestureType.FLING_LEFT, GestureType.FLING_RIGHT,
            GestureType.TWO_FINGER_TAP, GestureType.TAP
    };

    private int sequencePosition;

    /** How many gestures of the sequence have been made so far. */
    public int getSequencePosition() {
        return sequencePosition;
    }

    /**
     * Takes the next gesture. Returns true when it continued the sequence (and so is consumed).
     */
    public boolean onGesture(GestureType type) {
        if (SEQUENCE[sequencePosition] == type) {
            sequencePosition++;
            if (sequencePosition == SEQUENCE.length) {
                sequencePosition = 0;
                onSequenceRecognized();
            }
            return true;
        }
        // A wrong gesture may still be the first one of a new attempt.
        sequencePosition = SEQUENCE[0] == type ? 1 : 0;
        return sequencePosition > 0;
    }

    /** Called when the whole sequence was made. */
    public void onSequenceRecognized() {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return onGesture(GestureType.TAP);
    }

    @Override
    public boolean onTwoFingerTapUp(MotionEvent e) {
        return onGesture(GestureType.TWO_FINGER_TAP);
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        final GestureType type;
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            type = velocityX > 0 ? GestureType.FLING_RIGHT : GestureType.FLING_LEFT;
        } else {
            type = velocityY > 0 ? GestureType.FLING_DOWN : GestureType.FLING_UP;
        }
        return onGesture(type);
    }
}
