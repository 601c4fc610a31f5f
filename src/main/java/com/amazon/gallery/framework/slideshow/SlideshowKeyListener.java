/*
 * Maps released media and D-pad keys onto the slideshow. The play/pause and play keys return
 * playVideo's result, the left and right D-pad keys step in that direction, and every other key is
 * left unhandled.
 */
package com.amazon.gallery.framework.slideshow;

import android.view.KeyEvent;
import android.view.View;

public class SlideshowKeyListener implements View.OnKeyListener {
    public final Slideshow slideshow;

    public SlideshowKeyListener(Slideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down events are not consumed; each action fires once, on release.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                return slideshow.playVideo();
            case KeyEvent.KEYCODE_DPAD_LEFT:
                slideshow.next(Slideshow.Direction.LEFT);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                slideshow.next(Slideshow.Direction.RIGHT);
                return true;
            default:
                return false;
        }
    }
}
