/*
 * Slides the next photo in from the right while the current one slides out to the left, both over
 * FOCUS_TRANSITION_DURATION with cubic ease-in. updateScreen places the front drawable and, while
 * a transition is under way, parks the second buffered drawable in the slot to the right of the
 * screen. startTransition builds two position animations. Only transitionIn carries the listener,
 * so its start sets isTransitionStarted and its stop calls endTransition, which advances the
 * slideshow.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import android.graphics.RectF;

import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.anim.PositionAnim;
import com.amazon.gallery.foundation.anim.TweenType;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

import java.util.Arrays;

/**
 * Displays Assets as they slide across the screen, one after another.
 */
public final class SlideshowSlideAnimation extends SlideshowSinglePhotoAnimation {


    private final long FOCUS_TRANSITION_DURATION = 800L;

    /**
     * Reused rectangle for the slot to the right of the visible area, spanning from
     * screenSize.right to twice that.
     */
    RectF nextImageLoacation = new RectF();

    private PositionAnim transitionIn = new PositionAnim();
    private PositionAnim transitionOut = new PositionAnim();

    private AnimationListener transitionListener = new AnimationListener() {
        @Override
        public final void onStart() {
            isTransitionStarted = true;
        }

        @Override
        public final void onStop() {
            endTransition();
        }
    };

    public SlideshowSlideAnimation() {
        transitionIn.listener = transitionListener;
    }

    public final void updateScreen() {

        drawables.commit(currentIndex);
        MediaItemDrawable drawable = drawables.getFrontItem();

        // When no front drawable is available the flags stay unchanged, so onUpdate retries on
        // later frames.
        if (drawable != null) {
            setDrawableToScreen(drawable);
            needUpdate = false;
            isImageSet = true;
        }
        // Keeps the incoming image fitted to the slot to the right while the transition runs.
        if (isTransitionStarted && drawables.getDrawables().size() > 1) {
            MediaItemDrawable drawableSec = drawables.getDrawables().get(1);
            float width = drawableSec.getContentWidth();
            float height = drawableSec.getContentHeight();
            nextImageLoacation.set(screenSize.right, screenSize.top,
                    screenSize.right * 2, screenSize.bottom);
            drawableSec.setRect(MathUtils.scaleToFit(width, height,
                    nextImageLoacation));
        }
    }

    @Override
    public final void startTransition() {


        MediaItemDrawable fromDrawable;
        // Despite its name, fromDrawable is the incoming image: the second buffered drawable, or a
        // newly created one for currentIndex when only one is buffered.
        if (drawables.getDrawables().size() > 1) {
            fromDrawable = drawables.getDrawables().get(1);
        } else {
            fromDrawable = drawables.createDrawable(currentIndex);
        }

        float width = fromDrawable.getContentWidth();
        float height = fromDrawable.getContentHeight();
        RectF nextScreenSize = new RectF(screenSize.right, screenSize.top, screenSize.right * 2, screenSize.bottom);
        fromDrawable.setRect(MathUtils.scaleToFit(width, height,
                nextScreenSize));
        // Requests the texture before the image starts sliding into view.
        fromDrawable.requestForTexture();
        MediaItemDrawable toDrawable = drawables.getFrontItem();

        // Copies the start positions so shifting x does not change the drawables' live positions.
        // Both targets lie one screen width to the left; e.g. with right at 1080, an incoming
        // image at x 1080 ends at 0.
        float fromPos[] = Arrays.copyOf(
                fromDrawable.getPos(), 3);
        float toPos[] = Arrays.copyOf(
                toDrawable.getPos(), 3);
        // move left of the current screen
        fromPos[0] -= screenSize.right;
        toPos[0] -= screenSize.right;

        transitionIn.setData(fromDrawable, FOCUS_TRANSITION_DURATION,
                fromDrawable.getPos(), fromPos, TweenType.EASEIN_CUBIC);
        transitionOut.setData(toDrawable, FOCUS_TRANSITION_DURATION,
                toDrawable.getPos(), toPos, TweenType.EASEIN_CUBIC);
        transitionIn.start();
        transitionOut.start();
    }

}
