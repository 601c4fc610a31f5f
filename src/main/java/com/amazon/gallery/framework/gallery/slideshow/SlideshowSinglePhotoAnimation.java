/*
 * Drives a single-photo slideshow from frame updates. onUpdate places the current image once
 * images are loaded, counts elapsed time, and after the speed interval hands off to the subclass's
 * startTransition. endTransition then discards the shown item, advances the index, resets the
 * timer and flags so the cycle repeats, and reloads the buffer when it runs low.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.activity.SlideshowActivity;

public abstract class SlideshowSinglePhotoAnimation extends SlideshowAnimation {

    private static final String TAG = SlideshowActivity.class.getName();

    protected boolean isImageSet;
    protected boolean isTransitionStarted;
    protected float currentTimeMs = 0;

    @Override
    public void onUpdate(final long elapsed) {
        // Redraws when a refresh was requested, or when images have finished loading but the
        // current one has not yet been placed.
        if (needUpdate || (!isImageSet && imagesLoaded)) {
            updateScreen();
        }
        // A transition begins only after the image has been shown for longer than speed, and only
        // once per image until endTransition clears the flag.
        if (currentTimeMs > speed && isImageSet && !isTransitionStarted) {
            startTransition();
        }
        // Frame gaps of speed or longer are not counted, so one long stall cannot by itself
        // trigger a transition.
        if (elapsed < speed) {
            currentTimeMs += elapsed;
        }
    }

    public final void endTransition() {
        drawables.discardItem(currentIndex);
        drawables.commit(currentIndex);

        // Wraps to the first item after the last; e.g. with 5 items, index 4 becomes 0.
        currentIndex = (currentIndex + 1) % drawables.getItemCount();
        currentTimeMs = 0f;
        isImageSet = false;
        isTransitionStarted = false;

        // Refills the buffer from the new index when fewer than half of bufferSize drawables
        // remain, or two or fewer; e.g. with bufferSize 10 it reloads once 4 are left.
        if (drawables.getDrawables().size() < bufferSize / 2 ||
                drawables.getDrawables().size() <= 2 /* At least 2 images should be left */) {
            GLogger.i(TAG, "Loading new buffer: ");
            loadImageBuffer(currentIndex);
        }
    }

    @Override
    public final void setScreenSize(final int width, int height) {
        super.setScreenSize(width, height);
        // If we're not running, we should update on the first frame so we end up centred.
        if (isPaused() && !drawables.getDrawables().isEmpty()) {
            MediaItemDrawable frontItem = drawables.getFrontItem();
            frontItem.setRect(MathUtils.scaleToFit(
                frontItem.getContentWidth(), frontItem.getContentHeight(), screenSize));
        }
    }

    @Override
    public final void setSpeed(final long spd) {
        super.setSpeed(spd);
        // Restarts the display timer so the new interval is measured from now rather than from
        // when the current image appeared.
        currentTimeMs = 0;
    }

    public abstract void updateScreen();
    public abstract void startTransition();

}
