/*
 * Provides a list adapter base that keeps a set of attached carousel views and a list of
 * listeners, and passes events on to both. Carousels join and leave through attachToView and
 * detachFromView, which also tell every listener. The notifyItem methods forward a position change
 * to each attached carousel, and fall back to the standard data-set-changed notice when no
 * carousel is attached. Each ICarouselListener callback here loops over the listeners in the order
 * they were added, and the boolean ones stop at the first listener that reports the event as
 * handled. Subclasses supply the data side: count, items and views.
 */
package com.amazon.tv.carousel.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.sics.ImageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The base CarouselAdapter class that all carousels will implement. This CarouselAdapter does not implement any
 * data related functionality. It is only responsible for listening for events and making sure those events get sent
 * to all of it's CarouselViews. This is the main difference between CarouselAdapter and {@link BaseAdapter}. You can
 * have any number of CarouselViews attached to a CarouselAdapter as well as other listeners via addListener.
 */
public abstract class CarouselAdapter extends BaseAdapter implements ICarouselListener {
    private static final String TAG = CarouselAdapter.class.getSimpleName();

    /**
     * Attached carousels, kept in attach order so getFirstCarousel returns the earliest one still
     * attached; being a set, attaching the same carousel twice has no effect.
     */
    public final Set<CarouselView<?>> mCarouselList = new LinkedHashSet<>();
    /**
     * Listeners in dispatch order; addListener keeps out null and duplicates, so each listener is
     * called at most once per event.
     */
    private final List<ICarouselListener> mCarouselListeners = new ArrayList<>();
    /**
     * Zero-size rect shared by every adapter as the default padding.
     */
    static final Rect mNoPaddingRect = new Rect();

    /**
     * Only a carousel that was not yet in the set triggers onCarouselViewAdded, so listeners hear
     * of each attachment once.
     */
    public final void attachToView(final CarouselView carousel) {
        if (mCarouselList.add(carousel)) {
            onCarouselViewAdded(carousel);
        }
    }

    /**
     * Empty hook that subclasses may override; the base adapter does nothing when a carousel is
     * shown.
     */
    public void onShow(final CarouselView carousel) {
    }

    /**
     * Listeners are told only when the carousel was actually attached; detaching an unknown
     * carousel is silent.
     */
    public final void detachFromView(final CarouselView carousel) {
        if (mCarouselList.remove(carousel)) {
            onCarouselViewRemoved(carousel);
        }
    }

    /**
     * A null listener is ignored without any warning.
     */
    public final void addListener(final ICarouselListener listener) {
        if ((listener != null) && !mCarouselListeners.contains(listener)) {
            mCarouselListeners.add(listener);
        }
    }

    public final void removeListener(final ICarouselListener listener) {
        // A null listener is ignored; a non-null listener that is not present only logs a warning
        // and leaves the list unchanged.
        if ((listener != null) && !mCarouselListeners.remove(listener)) {
            Log.w(TAG, "Attempt to remove listener that wasn't present");
        }
    }

    /**
     * The loop body returns on its first pass, giving the earliest attached carousel, or null when
     * the set is empty.
     */
    protected final CarouselView<?> getFirstCarousel() {
        for (CarouselView<?> element : mCarouselList) {
            return element;
        }
        return null;
    }

    public final void notifyItemAdded(final int position) {
        // Each carousel is updated before listeners hear of it, and listeners get one call per
        // attached carousel, so with two carousels one added position yields two listener calls.
        for (CarouselView<?> mCarouselList : mCarouselList) {
            mCarouselList.onAdapterItemAdded(position);
            onCarouselItemAdded(mCarouselList, position);
        }

        // With no carousel attached there is nothing to update item by item, so the generic
        // BaseAdapter notice is sent instead.
        if (mCarouselList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public final void notifyItemUpdated(final int position) {
        for (CarouselView<?> mCarouselList : mCarouselList) {
            // Updates go only to the carousels; unlike add and remove, no listener callback is
            // made.
            mCarouselList.requestUpdateItem(position);
        }

        if (mCarouselList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public final void notifyItemRemoved(final int position) {
        // Same order as notifyItemAdded: each carousel drops the item, then listeners are told
        // once per carousel.
        for (CarouselView<?> mCarouselList : mCarouselList) {
            mCarouselList.onAdapterItemRemoved(position);
            onCarouselItemRemoved(mCarouselList, position);
        }

        if (mCarouselList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Get the internal padding amount for a specific view. This can be used to provide a hotspot for the view with
     * negative values, or to allow views to scale larger than the carousel.
     *
     * @return the padding amount for the view at the specified position
     */
    public Rect getViewPadding(final int position, final int selected) {
        // Default is no padding for every position and selection; subclasses override to return a
        // per-item rect.
        return mNoPaddingRect;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselViewAdded(CarouselView<?> carousel) {
        // Called by attachToView after the carousel joins the set; left non-final so subclasses
        // can add their own handling.
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselViewAdded(carousel);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselViewRemoved(CarouselView<?> carousel) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselViewRemoved(carousel);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemAdded(final CarouselView<?> carousel, final int position) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemAdded(carousel, position);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemRemoved(final CarouselView<?> carousel, final int position) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemRemoved(carousel, position);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemSelected(final CarouselView<?> carousel, final View view, final int position) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemSelected(carousel, view, position);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemUnSelected(final CarouselView<?> carousel, final View view, final int position) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemUnSelected(carousel, view, position);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean onCarouselItemClicked(final CarouselView<?> carousel, final View view, final int position) {
        boolean handled = false;
        // Listeners are asked in order and the first to return true ends the loop; with three
        // listeners where the second returns true, the third is never called and the result is
        // true. An empty list gives false.
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            if (mCarouselListeners.get(i).onCarouselItemClicked(carousel, view, position)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean onCarouselItemLongClicked(final CarouselView<?> carousel, final View view,
            final int position) {
        boolean handled = false;
        // Same first-true-wins rule as clicks; later listeners are skipped once one handles the
        // long click.
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            if (mCarouselListeners.get(i).onCarouselItemLongClicked(carousel, view, position)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean onCarouselKeyDown(final CarouselView<?> carousel, final View view, final int position,
            final int keyCode, final KeyEvent event) {

        boolean handled = false;
        // Same first-true-wins rule; returns false when no listener consumes the key.
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            if (mCarouselListeners.get(i).onCarouselKeyDown(carousel, view, position, keyCode, event)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemSetup(final CarouselView<?> carousel, final View view, final int position,
            final float innerValue, final float outerValue) {
        // Non-final so CarouselAdapter1D and CarouselAdapter2D can style the item view before
        // these listener calls.
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemSetup(carousel, view, position, innerValue, outerValue);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCarouselItemUpdate(final CarouselView<?> carousel, final View view, final int position) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemUpdate(carousel, view, position);
        }
    }

    @Override
    public void onCarouselItemViewDetached(final CarouselView<?> carousel, final View viewToRecycle) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemViewDetached(carousel, viewToRecycle);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselLongScrollStart(final CarouselView<?> carousel) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselLongScrollStart(carousel);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselLongScrollEnd(final CarouselView<?> carousel) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselLongScrollEnd(carousel);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselTapScrollStart(final CarouselView<?> carousel, final View targetView) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselTapScrollStart(carousel, targetView);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselTapScrollEnd(final CarouselView<?> carousel, final View targetView) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselTapScrollEnd(carousel, targetView);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselEnter(final CarouselView<?> carousel) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselEnter(carousel);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemsChanged(final CarouselView<?> carousel) {
        for (int i = 0; i < mCarouselListeners.size(); i++) {
            mCarouselListeners.get(i).onCarouselItemsChanged(carousel);
        }
    }

    /**
     * Returns the same carousel image parameters for every adapter, independent of any instance.
     */
    public static ImageManager.UrlParams getImageUrlParams() {
        return ImageManager.UrlParams.FOR_CAROUSEL;
    }
}
