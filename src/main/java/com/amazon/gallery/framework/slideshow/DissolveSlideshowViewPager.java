/*
 * Slideshow pager that changes slides by cross-fading: the outgoing image and overlay fade to
 * transparent while the incoming ones fade in from transparent, all with the same fixed fade
 * length and a linear curve. Each of the four overrides takes its view from AnimationData and
 * skips a missing one. The speed setting only changes intervalMs, the inherited field that sets
 * how long each slide stays, and it starts at the medium value.
 */
package com.amazon.gallery.framework.slideshow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.preferences.SlideSpeed;

import java.util.concurrent.TimeUnit;

public class DissolveSlideshowViewPager extends SlideshowViewPager {

    public static final String TAG = DissolveSlideshowViewPager.class.getName();

    /**
     * Per-slide intervals of 8, 6 and 4 seconds for slow, medium and fast.
     */
    public static final long DISPLAY_SPEED_SLOW_MS = TimeUnit.SECONDS.toMillis(8);
    public static final long DISPLAY_SPEED_MEDIUM_MS = TimeUnit.SECONDS.toMillis(6);
    public static final long DISPLAY_SPEED_FAST_MS = TimeUnit.SECONDS.toMillis(4);

    /** The duration of the fade animation. */
    public static final long FADE_DURATION = TimeUnit.MILLISECONDS.toMillis(1000);

    /**
     * One shared linear curve, so opacity changes at a constant rate over the fade.
     */
    public static final TimeInterpolator INTERPOLATOR = new LinearInterpolator();

    public DissolveSlideshowViewPager(Context context) {
        super(context);
        intervalMs = DISPLAY_SPEED_MEDIUM_MS;
    }

    public DissolveSlideshowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        intervalMs = DISPLAY_SPEED_MEDIUM_MS;
    }

    @Override
    public void setSpeed(SlideSpeed speed) {
        // Only SLOW and FAST get their own interval; MEDIUM and any other value use the medium
        // one, and a null speed throws NullPointerException at the switch.
        switch (speed) {
            case SLOW:
                intervalMs = DISPLAY_SPEED_SLOW_MS;
                break;
            case FAST:
                intervalMs = DISPLAY_SPEED_FAST_MS;
                break;
            default:
                intervalMs = DISPLAY_SPEED_MEDIUM_MS;
                break;
        }
    }

    @Override
    public void startOldImageViewAnimation(final AnimationData animationData) {
        final View oldImageView = animationData.getOldImageView();
        if (oldImageView != null) {
            // Any running animation on the view is cancelled first; the fade then runs from its
            // current alpha down to 0.
            oldImageView.animate().cancel();
            oldImageView.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION)
                    .setInterpolator(INTERPOLATOR)
                    .setListener(new WithLayerCompat(oldImageView))
                    .start();
        }
    }

    @Override
    public void startOldOverlayViewAnimation(final AnimationData animationData) {
        final View oldOverlayView = animationData.getOldOverlayView();
        if (oldOverlayView != null) {
            oldOverlayView.animate().cancel();
            oldOverlayView.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION)
                    .setInterpolator(INTERPOLATOR)
                    .setListener(new WithLayerCompat(oldOverlayView))
                    .start();
        }
    }

    @Override
    public void startNewImageViewAnimation(final AnimationData animationData) {
        final View newImageView = animationData.getNewImageView();
        // Unlike a missing old view or overlay, a missing new image is logged as an error before
        // returning.
        if (newImageView == null) {
            GLogger.e(TAG, "Image view not found, no animation can be played...");
            return;
        }

        // Alpha is forced to 0 so the fade always starts from fully transparent, even if the view
        // was visible before.
        newImageView.setAlpha(0);
        newImageView.animate().cancel();
        newImageView.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .setInterpolator(INTERPOLATOR)
                .setListener(new WithLayerCompat(newImageView))
                .start();
    }

    @Override
    public void startNewOverlayViewAnimation(final AnimationData animationData) {
        final View newOverlayView = animationData.getNewOverlayView();
        if (newOverlayView != null) {
            // Same reset to transparent as for the image, so the overlay fades in alongside it.
            newOverlayView.setAlpha(0);
            newOverlayView.animate().cancel();
            newOverlayView.animate()
                    .alpha(1f)
                    .setDuration(FADE_DURATION)
                    .setInterpolator(INTERPOLATOR)
                    .setListener(new WithLayerCompat(newOverlayView))
                    .start();
        }
    }

}
