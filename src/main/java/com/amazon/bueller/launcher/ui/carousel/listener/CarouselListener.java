/*
 * A base ICarouselListener whose callbacks do nothing, so subclasses override only the ones they
 * need. The view added and removed, item added, selected, setup and update callbacks are empty and
 * may be overridden. Click and long-click are final and always return false, so no subclass can
 * report either as consumed. Key-down returns false unless a subclass overrides it.
 */
package com.amazon.bueller.launcher.ui.carousel.listener;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;

/**
 * Carousel listener class.
 */
public class
    CarouselListener implements ICarouselListener
{
    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselViewAdded(com.amazon.bueller.launcher.ui.carousel.CarouselView)
     */
    @Override
    public void
        onCarouselViewAdded( CarouselView< ? > carouselView )
    {}

    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselViewRemoved(com.amazon.bueller.launcher.ui.carousel.CarouselView)
     */
    @Override
    public void
        onCarouselViewRemoved( CarouselView< ? > carouselView )
    {}

    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselItemAdded(int)
     */
    @Override
    public void
        onCarouselItemAdded( int position )
    {}

    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselItemSelected(com.amazon.bueller.launcher.ui.carousel.CarouselView, android.view.View, int)
     */
    @Override
    public void
        onCarouselItemSelected( CarouselView< ? > carouselView,
                                View itemView,
                                int position )
    {}

    /**
     * Final and always false: every click is reported as not consumed, and subclasses cannot
     * change that.
     */
    @Override
    public final boolean
        onCarouselItemClicked( CarouselView< ? > carouselView,
                               View view,
                               int position )
    {
        return false;
    }

    /**
     * Same rule as clicks: long-clicks are always reported as not consumed, and the method cannot
     * be overridden.
     */
    @Override
    public final boolean
        onCarouselItemLongClicked( CarouselView< ? > carouselView,
                                   View view,
                                   int position )
    {
        return false;
    }

    /**
     * Reports every key as unhandled by default; a subclass returns true for the keys it consumes
     * on a particular carousel.
     */
    @Override
    public boolean
        onCarouselKeyDown( CarouselView< ? > carouselView,
                           View view,
                           int position,
                           int keyCode,
                           KeyEvent keyEvent )
    {
        // Should be overridden on case by case basis
        return false;
    }

    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselItemSetup(com.amazon.bueller.launcher.ui.carousel.CarouselView, android.view.View, int, float, float)
     */
    @Override
    public void
        onCarouselItemSetup( CarouselView< ? > carouselView,
                             View view,
                             int position,
                             float x,
                             float y )
    {}

    /* (non-Javadoc)
     * @see com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener#onCarouselItemUpdate(com.amazon.bueller.launcher.ui.carousel.CarouselView, android.view.View, int)
     */
    @Override
    public void
        onCarouselItemUpdate( CarouselView< ? > carouselView,
                              View view,
                              int itemPosition )
    {}

}
