/*
 * Slideshow pager that shows each image with a slow pan and zoom while it fades in, and fades the
 * previous image out over a short fixed time. For a new image it fits the image into the laid-out
 * client area, picks random start and end zooms, and picks random centers within the space the
 * zoomed image overhangs. It then animates scale and translation over a duration taken from the
 * speed setting minus a rest time. onLayout must run first, because clientArea feeds the fit and
 * position math, and the working rects and arrays are fields reused on every call.
 */
package com.amazon.gallery.framework.slideshow;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.preferences.SlideSpeed;

import java.util.concurrent.TimeUnit;

public class PanAndZoomSlideshowViewPager extends SlideshowViewPager {

    public static final String TAG = PanAndZoomSlideshowViewPager.class.getName();

    /**
     * The duration of the fade animation.
     */
    public static final long FADE_DURATION = DissolveSlideshowViewPager.FADE_DURATION;

    /**
     * The minimum amount of time that the animation runs for.
     */
    public static final long MINIMUM_ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(5);

    /**
     * The minimum amount of time the view is displayed before starting the next transition.
     */
    public static final long MINIMUM_REST_DURATION = TimeUnit.SECONDS.toMillis(1);

    /**
     * Slide intervals of 16, 8 and 6 seconds; the animation fills the interval less the rest time,
     * but never runs under 5 seconds.
     */
    public static final long DISPLAY_SPEED_SLOW_MS = TimeUnit.SECONDS.toMillis(16);
    public static final long DISPLAY_SPEED_MEDIUM_MS = TimeUnit.SECONDS.toMillis(8);
    public static final long DISPLAY_SPEED_FAST_MS = TimeUnit.SECONDS.toMillis(6);

    public static final TimeInterpolator FADE_IN_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Built from the fade-in curve and the ratio 1000 / 5000 = 0.2; before each fade-out that
     * ratio is recomputed from the current animation duration and passed to updatePercentWanted.
     */
    public static final SubsetInterpolator FADE_OUT_INTERPOLATOR = new SubsetInterpolator(
            FADE_IN_INTERPOLATOR,
            (float) FADE_DURATION / (float) MINIMUM_ANIMATION_DURATION
    );

    /**
     * Set in onLayout from the pager's layout bounds; fitImageRect and
     * randomizePositionWithinClientRect read it.
     */
    public Rect clientArea = new Rect();
    /**
     * Start and end centers for the pan, with x at index 0 and y at index 1.
     */
    public float[] startPos = new float[3];
    public float[] endPos = new float[3];

    /**
     * The fitted image rect and its start and end zoomed copies, overwritten for each new image.
     */
    public RectF originalImageRect = new RectF();
    public RectF startImageRect = new RectF();
    public RectF endImageRect = new RectF();

    public PanAndZoomSlideshowViewPager(Context context) {
        super(context);
        intervalMs = DISPLAY_SPEED_MEDIUM_MS;
    }

    public PanAndZoomSlideshowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        intervalMs = DISPLAY_SPEED_MEDIUM_MS;
    }

    @Override
    public void stopAutoScroll() {
        super.stopAutoScroll();

        // Children are matched through the adapter's index for each view, since child order need
        // not follow item positions; cancelling leaves the current image at the scale and offset
        // it had reached.
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if (slideshowPagerAdapter.getIndex(view) == getCurrentItem()) {
                ImageView imageView = slideshowPagerAdapter.getImageView(view);

                if (imageView != null) {
                    imageView.animate().cancel();
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // These bounds drive all later fit and position math, so layout has to happen before a new
        // image animates.
        clientArea.set(left, top, right, bottom);
    }

    @Override
    public void setSpeed(SlideSpeed speed) {
        // Only SLOW and FAST get their own interval; MEDIUM and any other value use the medium
        // one.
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
        // At medium speed the ratio is 1000 / 7000, about 0.14; it is updated even when there is
        // no old view.
        FADE_OUT_INTERPOLATOR.updatePercentWanted((float) FADE_DURATION / (float) getAnimationDuration());
        if (oldImageView != null) {
            oldImageView.animate().cancel();
            oldImageView.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION)
                    .setInterpolator(FADE_OUT_INTERPOLATOR)
                    .setListener(new WithLayerCompat(oldImageView))
                    .start();
        }
    }

    @Override
    public void startOldOverlayViewAnimation(final AnimationData animationData) {
        final View oldOverlayView = animationData.getOldOverlayView();
        if (oldOverlayView != null) {
            // Same ratio update as for the image, done here only when an overlay exists.
            FADE_OUT_INTERPOLATOR.updatePercentWanted((float) FADE_DURATION / (float) getAnimationDuration());
            oldOverlayView.animate().cancel();
            oldOverlayView.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION)
                    .setInterpolator(FADE_OUT_INTERPOLATOR)
                    .setListener(new WithLayerCompat(oldOverlayView))
                    .start();
        }
    }

    @Override
    public void startNewImageViewAnimation(final AnimationData animationData) {
        final View newImageView = animationData.getNewImageView();
        if (newImageView == null) {
            GLogger.e(TAG, "Image view not found, no animation can be played...");
            return;
        }

        // Both the fit and the zoom math divide by the image size, so an item missing either
        // dimension is left without animation.
        if (animationData.getImageWidth() == 0 || animationData.getImageHeight() == 0) {
            GLogger.e(TAG, "MediaItem has no image width or height, cannot perform animation calculations.");
            return;
        }

        fitImageRect(animationData.getImageWidth(), animationData.getImageHeight(), originalImageRect);

        // Start and end zoom are picked randomly between the minimum zoom and at most 0.2 above it
        final float minZoom = calculateMinZoom(originalImageRect.width(), originalImageRect.height());
        // calculateMinZoom returns at most 1.77, so 2 - minZoom is at least 0.23 and the spread is
        // always 0.2; e.g. minZoom 1.5 gives zooms in [1.5, 1.7).
        float fromZoom = minZoom + (float) (Math.random() * (Math.min(2 - minZoom, 0.2f)));
        float toZoom = minZoom + (float) (Math.random() * (Math.min(2 - minZoom, 0.2f)));

        // Each zoomed rect stays centered on the fitted rect, and then a random center is picked
        // within the overhang of that rect.
        scaleRectF(fromZoom, originalImageRect, startImageRect);
        randomizePositionWithinClientRect(startImageRect, startPos);

        scaleRectF(toZoom, originalImageRect, endImageRect);
        randomizePositionWithinClientRect(endImageRect, endPos);

        // Delta moved from original center position
        float toXDelta = endPos[0] - endImageRect.centerX();
        float toYDelta = endPos[1] - endImageRect.centerY();
        float fromXDelta = startPos[0] - startImageRect.centerX();
        float fromYDelta = startPos[1] - startImageRect.centerY();

        // The start state is applied directly before animating: invisible, at the start zoom and
        // offset. Scaling acts around the view's pivot, by default its center, which matches the
        // centered rects from scaleRectF.
        newImageView.setAlpha(0);
        newImageView.setScaleX(fromZoom);
        newImageView.setScaleY(fromZoom);
        newImageView.setTranslationX(fromXDelta);
        newImageView.setTranslationY(fromYDelta);

        long duration = getAnimationDuration();

        // Alpha is animated past 1 so that the view is fully opaque after about FADE_DURATION
        // instead of at the end; see calculateFinalAlpha.
        float finalAlpha = calculateFinalAlpha(FADE_DURATION, duration);

        newImageView.animate().cancel();
        newImageView.animate()
                .alpha(finalAlpha)
                .scaleX(toZoom)
                .scaleY(toZoom)
                .translationX(toXDelta)
                .translationY(toYDelta)
                .setDuration(duration)
                .setListener(new WithLayerCompat(newImageView) {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);

                        // The animated alpha can end slightly above 1, so clamp it to fully opaque.
                        newImageView.setAlpha(Math.min(newImageView.getAlpha(), 1f));

                        //Don't update alpha after this.
                        newImageView.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {
                        super.onAnimationCancel(animation);

                        // A cancelled animation can also stop with alpha above 1, so it gets the
                        // same clamp and the listener is removed here as well.
                        newImageView.setAlpha(Math.min(newImageView.getAlpha(), 1f));
                        newImageView.animate().setListener(null);
                    }
                })
                .setInterpolator(FADE_IN_INTERPOLATOR)
                .start();
    }

    @Override
    public void startNewOverlayViewAnimation(final AnimationData animationData) {
        final View newOverlayView = animationData.getNewOverlayView();
        if (newOverlayView != null) {
            newOverlayView.setAlpha(0);

            // The overlay fades in with the same duration and curve as the image, but it is not
            // moved or zoomed.
            long duration = getAnimationDuration();

            float finalAlpha = calculateFinalAlpha(FADE_DURATION, duration);

            newOverlayView.animate().cancel();
            newOverlayView.animate()
                    .alpha(finalAlpha)
                    .setDuration(duration)
                    .setListener(new WithLayerCompat(newOverlayView) {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            super.onAnimationEnd(animation);

                            // See note in startNewImageViewAnimation
                            newOverlayView.setAlpha(Math.min(newOverlayView.getAlpha(), 1f));
                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {
                            super.onAnimationCancel(animation);

                            newOverlayView.setAlpha(Math.min(newOverlayView.getAlpha(), 1f));
                        }
                    })
                    .setInterpolator(FADE_IN_INTERPOLATOR)
                    .start();

        }
    }

    /**
     * Returns the alpha target whose curve reaches 1 at fadeinDuration. At medium speed 1000 /
     * 7000 is about 0.143, the accelerate-decelerate curve cos((t + 1)π) / 2 + 0.5 gives about
     * 0.0495 there, so the target is about 20; totalDuration from getAnimationDuration is never
     * under 5000.
     */
    public float calculateFinalAlpha(long fadeinDuration, long totalDuration) {
        float accelPercent = (float) fadeinDuration / (float) totalDuration;
        return 1.0f / FADE_IN_INTERPOLATOR.getInterpolation(accelPercent);
    }

    /**
     * At medium the rest is max(1000, 1000) = 1000 and the animation is max(5000, 8000 - 1000) =
     * 7000; slow gives 15000, and fast gives max(5000, 5000) = 5000.
     */
    public long getAnimationDuration() {
        long rest = Math.max(MINIMUM_REST_DURATION, getRestDuration());
        long cycleInterval = intervalMs;
        long animation = Math.max(MINIMUM_ANIMATION_DURATION,
                cycleInterval - rest);
        GLogger.i(TAG, "Cycle interval: %s, Animation duration: %s, Rest duration: %s",
                cycleInterval, animation, rest);
        return animation;
    }

    /**
     * Public and not final, so a subclass can return a longer rest; values below
     * MINIMUM_REST_DURATION are raised to it by getAnimationDuration.
     */
    public long getRestDuration() {
        return MINIMUM_REST_DURATION;
    }

    /**
     * Scales the image evenly to fit inside the client area and centers it, with the area's
     * top-left at 0,0. Example: 4000x3000 in 1920x1080 gives scale min(0.48, 0.36) = 0.36, a size
     * of 1440x1080 and a rect of (240, 0, 1680, 1080).
     */
    public final void fitImageRect(int width, int height, RectF rect) {
        final int clientWidth = clientArea.width();
        final int clientHeight = clientArea.height();
        final float scale = Math.min((float) clientWidth / (float) width, (float) clientHeight / (float) height);
        float newWidth = width * scale;
        float newHeight = height * scale;
        float l = (clientWidth - newWidth) / 2f;
        float t = (clientHeight - newHeight) / 2f;
        rect.set(l, t, (clientWidth + newWidth) / 2f, (clientHeight + newHeight) / 2f);
    }

    /**
     * Scales around the center of src; e.g. scale 1.5 on (240, 0, 1680, 1080) gives half sizes of
     * 1080 and 810 around (960, 540), so the result is (-120, -270, 2040, 1350).
     */
    public final void scaleRectF(float scale, RectF src, RectF dest) {
        float width = scale * (src.width() / 2);
        float height = scale * (src.height() / 2);
        float centerX = src.centerX();
        float centerY = src.centerY();

        dest.set(centerX - width, centerY - height, centerX + width, centerY + height);
    }

    /**
     * The slack on each axis is twice how far rect reaches above or left of clientArea's top-left,
     * and the center moves by a random amount within half that slack either way; an axis with no
     * overhang gets no movement. For the rect (-120, -270, 2040, 1350) with clientArea at (0, 0),
     * the slack is 240 by 540, so x falls in [840, 1080) and y in [270, 810).
     */
    public final void randomizePositionWithinClientRect(RectF rect, float[] xyz) {
        float availableYHeight = Math.max(0, clientArea.top - rect.top) * 2;
        float availableXWidth = Math.max(0, clientArea.left - rect.left) * 2;
        float xRange = (float) (availableXWidth * Math.random());
        float yRange = (float) (availableYHeight * Math.random());
        xyz[0] = rect.centerX() + xRange - (availableXWidth / 2f);
        xyz[1] = rect.centerY() + yRange - (availableYHeight / 2f);
    }

    public final float calculateMinZoom(float width, float height) {
        // Landscape images up to a 3:1 ratio zoom to the view width, capped at 1.77
        boolean isModeratelyWide = width >= height && !(width / height > 3f);
        if (isModeratelyWide) {
            // The width here is the fitted width, so an image fitted by height zooms until it
            // fills the view width, e.g. 1920 / 1440 is about 1.33, while an image that already
            // fills the width gets 1.
            return Math.min(getWidth() / width, 1.77f);
        } else {
            // Portrait images and images wider than 3:1 always start at a zoom of 1.5.
            return 1.5f;
        }
    }

}
