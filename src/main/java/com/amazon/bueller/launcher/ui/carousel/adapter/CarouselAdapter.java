/*
 * Base adapter that carousel views attach to, and that passes carousel events on to registered
 * listeners. Views join through attachToView and leave through detachFromView; each call that
 * changes the set is passed to listeners as onCarouselViewAdded or onCarouselViewRemoved. Item
 * updates go to every attached view, and fall back to notifyDataSetChanged when no view is
 * attached. Click, long-click and key events stop at the first listener that returns true, while
 * selection, setup and update events reach every listener in registration order.
 */
package com.amazon.bueller.launcher.ui.carousel.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.listener.ICarouselListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CarouselAdapter extends BaseAdapter implements ICarouselListener {
    private static final String TAG = CarouselAdapter.class.getSimpleName();
    /**
     * The LinkedHashSet keeps attach order, so getFirstCarousel returns the earliest attached view
     * still present, and a view attached twice is held once.
     */
    final Set<CarouselView<?>> mCarouselList = new LinkedHashSet<>();
    /**
     * One shared empty Rect, with all four edges zero, is returned by the default getViewPadding
     * for every adapter, so a change made through one caller would be seen by all of them.
     */
    static final Rect mNoPaddingRect = new Rect();
    /**
     * A List rather than a set: addListener blocks duplicates itself, and the indexed loops call
     * listeners in registration order.
     */
    private final List<ICarouselListener> mCarouselListeners = new ArrayList();

    public void onShow(CarouselView carousel) {
    }

    public final void attachToView(CarouselView carousel) {
        // add returns false for a view already attached, so listeners hear of each view once until
        // it is detached.
        if (this.mCarouselList.add(carousel)) {
            onCarouselViewAdded(carousel);
        }
    }


    public final void detachFromView(CarouselView carouselView) {
        // Only a view that was attached triggers onCarouselViewRemoved; removing an unknown view
        // does nothing.
        if (this.mCarouselList.remove(carouselView)) {
            onCarouselViewRemoved(carouselView);
        }
    }

    public final void addListener(ICarouselListener listener) {
        // Null and already registered listeners are ignored, so each listener gets every event
        // once.
        if (listener != null && !this.mCarouselListeners.contains(listener)) {
            this.mCarouselListeners.add(listener);
        }
    }

    public final void removeListener(ICarouselListener listener) {
        // Removing null neither changes the list nor logs; a non-null listener that is not in the
        // list only produces a warning.
        if (listener != null && !this.mCarouselListeners.remove(listener)) {
            Log.w(TAG, "Attempt to remove listener that wasn't present");
        }
    }

    protected final CarouselView<?> getFirstCarousel() {
        // The loop returns on its first pass, so it only reads the earliest attached view; with
        // none attached the result is null.
        for (CarouselView<?> carouselView : this.mCarouselList) {
            return carouselView;
        }
        return null;
    }

    public final void notifyItemUpdated(int position) {
        for (CarouselView<?> carouselView : this.mCarouselList) {
            carouselView.requestUpdateItem(position);
        }
        // With no view attached, observers registered through BaseAdapter are told instead, so the
        // change is not lost.
        if (this.mCarouselList.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * The default gives zero padding for any pair of positions; subclasses may override it.
     */
    public Rect getViewPadding(int refPosition, int targetPosition) {
        return mNoPaddingRect;
    }

    public final void onCarouselViewAdded(CarouselView<?> carouselView) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselViewAdded(carouselView);
        }
    }

    public final void onCarouselViewRemoved(CarouselView<?> carouselView) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselViewRemoved(carouselView);
        }
    }

    public final void onCarouselItemAdded(int position) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselItemAdded(position);
        }
    }

    public void onCarouselItemSelected(CarouselView<?> carouselView, View view, int position) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselItemSelected(carouselView, view, position);
        }
    }

    /**
     * Returns true as soon as one listener handles the click, and later listeners are then not
     * called; with no listeners the result is false.
     */
    public boolean onCarouselItemClicked(CarouselView<?> carouselView, View view, int position) {
        boolean retValue = false;
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            if (this.mCarouselListeners.get(i).onCarouselItemClicked(carouselView, view, position)) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * Consumed like a click: the first listener that returns true ends the loop.
     */
    public final boolean onCarouselItemLongClicked(CarouselView<?> carouselView, View view, int position) {
        boolean retValue = false;
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            if (this.mCarouselListeners.get(i).onCarouselItemLongClicked(carouselView, view, position)) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * Key events are consumed the same way, so a listener earlier in the list can keep a key from
     * later ones.
     */
    public final boolean onCarouselKeyDown(CarouselView<?> carouselView, View view, int position, int keyCode, KeyEvent event) {
        boolean retValue = false;
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            if (this.mCarouselListeners.get(i).onCarouselKeyDown(carouselView, view, position, keyCode, event)) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * Not final, so a subclass can shade the item view before listeners see it, as
     * CarouselAdapter1D does.
     */
    public void onCarouselItemSetup(CarouselView<?> carouselView, View view, int position, float offset, float scale) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselItemSetup(carouselView, view, position, offset, scale);
        }
    }

    public void onCarouselItemUpdate(CarouselView<?> carouselView, View view, int position) {
        for (int i = 0; i < this.mCarouselListeners.size(); i++) {
            this.mCarouselListeners.get(i).onCarouselItemUpdate(carouselView, view, position);
        }
    }
}
