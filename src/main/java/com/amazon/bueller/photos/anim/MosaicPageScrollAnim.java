/*
 * Drives a page scroll lasting 800 ms. setData must be called before the animation
 * starts, to supply the scroll target and endpoints. Elapsed times pass through a
 * LowPassFilterLong before reaching AbstractAnim, and each update eases the translation from
 * startX toward endX with a cubic ease-out.
 */
package com.amazon.bueller.photos.anim;

import com.amazon.gallery.foundation.anim.AbstractAnim;
import com.amazon.gallery.foundation.anim.Tweener;

public final class MosaicPageScrollAnim extends AbstractAnim
{
    private float startX = 0.0F;
    private float endX = 0.0F;
    private MosaicScroll mosaicScroll;
    private float timeValue = 0.0F;
    private LowPassFilterLong lpf = new LowPassFilterLong();

    public final void setData(MosaicScroll mosaicScroll, float startX, float endX) {
        this.mosaicScroll = mosaicScroll;
        this.startX = startX;
        this.endX = endX;
        // Starting at startX means a stop before any update leaves the translation at the start.
        this.timeValue = startX;
        this.setDuration(800L);
    }

    @Override
    public final void update(long timePassed) {
        // The filtered value, not the raw elapsed time, is handed to the base update.
        super.update(this.lpf.filter(timePassed));
    }

    @Override
    public final void onStart() {
        this.mosaicScroll.setTranslation(this.startX);
    }

    @Override
    public final void onStop() {
        // Stopping pins the translation to the last eased value rather than jumping to endX.
        this.mosaicScroll.setTranslation(this.timeValue);
    }

    @Override
    public final void onUpdate(long currentTime) {
        this.timeValue = Tweener.tweenValueEaseOutCubic(this.startX, this.endX, this.progress);
        this.mosaicScroll.setTranslation(this.timeValue);
    }

    public interface MosaicScroll
    {
        void setTranslation(float translation);
    }
}
