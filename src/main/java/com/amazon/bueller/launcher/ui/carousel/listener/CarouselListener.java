/*
 * A base ICarouselListener whose callbacks do nothing, so subclasses override only the ones they
 * need. The view added and removed, item added, selected, setup and update callbacks are empty and
 * may be overridden. Click, long-click and key-down return false unless a subclass overrides them.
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
     * Reports every click as not consumed by default; a subclass returns true for the clicks it
     * handles.
     */
    @Override
    public boolean
        onCarouselItemClicked( CarouselView< ? > carouselView,
                               View view,
                               int position )
    {
        return false;
    }

    /**
     * Same rule as clicks: long-clicks are reported as not consumed unless a subclass overrides
     * this method.
     */
    @Override
    public boolean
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
