/*
 * Cross-fades two drawables: as progress runs from 0 to 1, the next image's alpha rises linearly
 * and the current image's alpha falls by the same amount. Updates do nothing until setData is
 * called, and stopping clears that flag again.
 */
package com.amazon.gallery.foundation.anim;

import com.amazon.gallery.foundation.gfx.AbstractDrawable;

public class DissolveAnim extends AbstractAnim {

    public static final String TAG = DissolveAnim.class.getName();

    private AbstractDrawable currentImage;
    private AbstractDrawable nextImage;
    private boolean isDataSet;

    public final void setData(final AbstractDrawable currentImg,
            final AbstractDrawable nextImg, final long duration) {
        currentImage = currentImg;
        nextImage = nextImg;

        setDuration(duration);
        isDataSet = true;
    }

    @Override
    public final void onStart() {/* nothing to do */
    }

    @Override
    public final void onStop() {
        isDataSet = false;
    }

    @Override
    public final void onUpdate(final long delta) {

        if (isDataSet) {

            // At progress 0.25 the next image gets 0.25 and the current image gets 0.75, so the
            // two always sum to 1.
            float newAlpha = Tweener.tweenValueLinear(0.0f, 1.0f, progress);

            // Either image may be null and is then skipped.
            if (nextImage != null) {
                nextImage.setAlpha(newAlpha);
            }
            if (currentImage != null) {
                currentImage.setAlpha(1.0f - newAlpha);
            }
        }
    }

}
