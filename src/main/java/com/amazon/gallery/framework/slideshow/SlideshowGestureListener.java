/*
 * Turns slideshow gestures into actions after SlideshowSequenceRecognizer gets the first chance at
 * each one. Every handler returns true when the superclass consumed the event. Otherwise, a
 * two-finger tap exits, a single tap toggles between full-screen and stable screen modes, and a
 * mostly horizontal fling steps the slideshow.
 */
package com.amazon.gallery.framework.slideshow;

import android.view.MotionEvent;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;

public class SlideshowGestureListener extends SlideshowSequenceRecognizer {

    public final Slideshow slideshow;
    public final ScreenModeManager screenModeManager;

    public SlideshowGestureListener(Slideshow slideshow, ScreenModeManager kindleScreenModeManager) {
        super(slideshow);
        this.slideshow = slideshow;
        this.screenModeManager = kindleScreenModeManager;
    }

    @Override
    public boolean onTwoFingerTapUp(MotionEvent e) {
        if (super.onTwoFingerTapUp(e)) {
            return true;
        }
        slideshow.exit();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets GestureDetector deliver the following tap and fling events.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (super.onSingleTapUp(e)) {
            return true;
        }

        if (screenModeManager.isFullScreen()) {
            screenModeManager.setScreenMode(screenModeManager.getStableScreenMode(),
                    slideshow.getFragment().getActivity());
        } else {
            screenModeManager.setScreenMode(screenModeManager.getFullScreenMode(),
                    slideshow.getFragment().getActivity());
        }
        // The tap is reported as not consumed even after the mode toggle.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        if (super.onFling(event1, event2, velocityX, velocityY)) {
            return true;
        }

        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // A rightward fling (positive velocityX) goes LEFT. For example, velocityX 900 with
            // velocityY -200 gives LEFT, while velocityY 1000 counts as vertical and returns
            // false.
            Slideshow.Direction direction = (velocityX > 0) ?
                    Slideshow.Direction.LEFT : Slideshow.Direction.RIGHT;
            slideshow.next(direction);
            return true;
        }
        return false;
    }

}
