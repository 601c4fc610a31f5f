/*
 * Extends the base pan-zoom animation with two optional behaviours: forcing the image fully opaque
 * when it starts, and pausing itself right after its first update. setData forwards the pan and
 * zoom parameters to the base class and records the opacity choice, which onStart later reads.
 */
package com.amazon.bueller.photos.anim;

import com.amazon.gallery.foundation.anim.PanZoomAnim;
import com.amazon.gallery.foundation.gfx.AbstractDrawable;

public final class PanZoomImageAnim extends PanZoomAnim {
    /**
     * Set by callers before the animation runs. The first onUpdate clears it, so the pause happens
     * only once.
     */
    public boolean startPaused;

    private boolean shouldSetOpaqueOnStart = false;

    /**
     * Set the data for the PanZoomImageAnim.
     *
     * @param image              the image
     * @param initialZoom        the initial zoom
     * @param finalZoom          the final zoom
     * @param initialOffset      the initial offset
     * @param finalOffset        the final offset
     * @param duration           the duration
     * @param shouldSetOpaqueOnStart   whether to set the image's alpha to fully opaque inside onStart
     */
    public final void setData(AbstractDrawable image, float initialZoom, float finalZoom,
                              float[] initialOffset, float[] finalOffset, long duration,
                              boolean shouldSetOpaqueOnStart) {
        super.setData(image, initialZoom, finalZoom, initialOffset, finalOffset, duration);
        this.shouldSetOpaqueOnStart = shouldSetOpaqueOnStart;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // False by default, which leaves the image's existing alpha untouched.
        if (shouldSetOpaqueOnStart) {
            image.setAlpha(1.0F);
        }
    }

    @Override
    public final void onUpdate(long timePassed) {
        // The base update is applied before pausing, so the first step's pan and zoom values are
        // set before the animation halts.
        super.onUpdate(timePassed);
        if(startPaused) {
            startPaused = false;
            this.pause();
        }
    }
}
