/*
 * Implements every ICarouselListener callback as a no-op, so a listener can extend this class and
 * override only the events it needs. The item-view-detached, long-scroll and enter callbacks are
 * final, so subclasses cannot react to them. Its boolean callbacks return false unless a subclass
 * overrides them, which tells CarouselAdapter the event is unhandled so it keeps asking later
 * listeners.
 */
package com.amazon.tv.carousel.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.tv.carousel.CarouselView;

/**
 * An empty listener class so users can implement individual methods of {@link ICarouselListener} interface without
 * implementing others.
 */
public class CarouselListener implements ICarouselListener {

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselViewAdded(CarouselView<?> carousel) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselViewRemoved(CarouselView<?> carousel) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemAdded(final CarouselView<?> carousel, final int position) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemRemoved(final CarouselView<?> carousel, final int position) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemSelected(final CarouselView<?> carousel, final View view, final int position) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemUnSelected(final CarouselView<?> carousel, final View view, final int position) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean onCarouselItemClicked(final CarouselView<?> carousel, final View view, final int position) {
        // Not consumed by default, so CarouselAdapter moves on to the next listener; a subclass
        // returns true for the clicks it handles.
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean onCarouselItemLongClicked(final CarouselView<?> carousel, final View view,
            final int position) {
        // Same as clicks: unhandled unless a subclass overrides this method.
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean onCarouselKeyDown(final CarouselView<?> carousel, final View view, final int position,
            final int keyCode, final KeyEvent event) {
        // Overridable; a subclass returning true here stops CarouselAdapter from asking any
        // listener added after it.
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemSetup(final CarouselView<?> carousel, final View view, final int position,
            final float innerValue, final float outerValue) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemUpdate(CarouselView<?> carousel, View view, int position) {

    }

    /**
     * Final and empty, so subclasses cannot react to recycled item views.
     */
    @Override
    public final void onCarouselItemViewDetached(CarouselView<?> carousel, View viewToRecycle) {

    }

    @Override
    public final void onCarouselLongScrollStart(CarouselView<?> carousel) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselLongScrollEnd(CarouselView<?> carousel) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselTapScrollStart(final CarouselView<?> carousel, final View targetView) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselTapScrollEnd(final CarouselView<?> carousel, final View targetView) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselEnter(CarouselView<?> carousel) {

    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemsChanged(CarouselView<?> carousel) {

    }

}
