/*
 * Adds a random zoom-and-pan effect on top of the fade slideshow, restarting it on the front
 * drawable for each new image and pausing and resuming it along with the slideshow.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import com.amazon.gallery.foundation.anim.RandomZoomAndPan;
import com.amazon.gallery.foundation.anim.ZoomAndPanEffect;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public final class SlideshowZoomPanAndFadeAnimation extends SlideshowFadeAnimation {

    private ZoomAndPanEffect currentEffect = new RandomZoomAndPan();

    @Override
    public final void onUpdate(final long elapsed) {
        // currentTimeMs is zero after endTransition or setSpeed resets it, so the old effect stops
        // before the next image begins.
        if (currentTimeMs == 0f) {
            currentEffect.stop();
        }
        super.onUpdate(elapsed);
        // A paused effect is not restarted here; onResume continues it.
        if (!currentEffect.isRunning() && !currentEffect.isPaused() && isImageSet) {
            MediaItemDrawable drawable = drawables.getFrontItem();
            currentEffect.drawable = drawable;
            currentEffect.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        currentEffect.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        currentEffect.resume();
    }
}
