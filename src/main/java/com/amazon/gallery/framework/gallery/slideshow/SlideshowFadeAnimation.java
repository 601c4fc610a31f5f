/*
 * Cross-fades from the front drawable to the next one. startTransition fades the front out over
 * 2200 ms while the second drawable, fitted to the screen and given a texture request, fades in
 * over 2600 ms. Only the outgoing fade carries the listener, so its start marks the transition as
 * begun and its stop calls endTransition. updateScreen rebuilds the list from currentIndex and
 * refits the front image, and also the incoming one while a fade is under way.
 */
package com.amazon.gallery.framework.gallery.slideshow;

import com.amazon.gallery.foundation.anim.AlphaTransition;
import com.amazon.gallery.foundation.anim.AnimationListener;
import com.amazon.gallery.foundation.anim.TweenType;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;

public class SlideshowFadeAnimation extends SlideshowSinglePhotoAnimation {
    private AlphaTransition transitionIn;
    private AlphaTransition transitionOut;

    public SlideshowFadeAnimation() {
        transitionIn = new AlphaTransition();
        transitionOut = new AlphaTransition();
        transitionOut.listener = transitionListener;
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor assigns it.
     */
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

    @Override
    public final void startTransition() {
        transitionOut.setData(drawables.getFrontItem(), 2200, 1, 0, TweenType.EASEOUT_CUBIC);
        if (drawables.getDrawables().size() > 1) {
            MediaItemDrawable drawable = drawables.getDrawables().get(1);
            setDrawableToScreen(drawable);
            drawable.requestForTexture();
            transitionIn.setData(drawable, 2600, 0, 1, TweenType.EASEOUT_CUBIC);
            transitionIn.start();
        }
        transitionOut.start();
    }

    @Override
    public final void updateScreen() {
        drawables.commit(currentIndex);

        MediaItemDrawable drawable = drawables.getFrontItem();
        if (drawable != null) {
            setDrawableToScreen(drawable);

            needUpdate = false;
            isImageSet = true;
        }

        if (isTransitionStarted && drawables.getDrawables().size() > 1) {
            setDrawableToScreen(drawables.getDrawables().get(1));
        }
    }
}
