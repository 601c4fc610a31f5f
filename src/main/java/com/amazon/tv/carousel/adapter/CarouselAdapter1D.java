/*
 * Adds an optional ImageManager and a display mode to the base adapter, and uses them to style
 * item views during setup. setMode turns dimming on for ONE_D and off for TWO_D and stores the
 * mode. onCarouselItemSetup turns the inner and outer values into dim and select amounts on the
 * item view, passes the mode on, and then hands the event to the base class so listeners still
 * hear it.
 */
package com.amazon.tv.carousel.adapter;

import android.view.View;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.util.ObjectCallback;

/**
 * A CarouselAdapter1D is the bridge between your data and the carousel UI. A CarouselAdapter1D
 * is for a 1D horizontal carousel.
 *
 * @param <ViewType> the type of view this adapter will create to display items in the carousel
 */
public abstract class CarouselAdapter1D<ViewType extends ICarouselItemView> extends CarouselAdapter {

    /**
     * Changed only by setMode; starts true to match the ONE_D default mode.
     */
    private boolean mEnableDimming = true;
    private ImageManager mImageManager = null;
    /**
     * Handed to every item view during setup.
     */
    protected CarouselAdapter1DMode mMode = CarouselAdapter1DMode.ONE_D;

    public CarouselAdapter1D() {
    }

    public CarouselAdapter1D(ImageManager imageManager) {
        mImageManager = imageManager;
    }

    /**
     * @return Gets the image manager that's associated with this adapter
     */
    public ImageManager getImageManager() {
        return mImageManager;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemSetup(final CarouselView<?> carousel, final View view, final int position,
            final float innerValue, final float outerValue) {

        // A non-null view that is not an ICarouselItemView throws ClassCastException here; a null
        // view skips styling but still reaches listeners below.
        final ICarouselItemView itemView = (ICarouselItemView) view;
        if (itemView != null) {
            if (mEnableDimming) {
                // Dim grows with the gap between outer and inner; with outer 0.8 and inner 0.3 the
                // amount is 0.5, and any negative gap is clamped to 0.
                itemView.setDimmedAmount(Math.max(0f, outerValue - innerValue));
            }
            // Select amount is positive only when the sum passes 1; outer 0.8 and inner 0.3 give
            // max(0, 0.1) = 0.1.
            itemView.setSelectAmount(Math.max(0f, outerValue + innerValue - 1f));

            itemView.setMode(mMode);
        }

        super.onCarouselItemSetup(carousel, view, position, innerValue, outerValue);
    }

    /**
     * Invokes the callback right away, if one is given.
     */
    public static void setOnStackDataLoadedCallback(final ObjectCallback<Void> callback) {
        // Runs the callback at once on the calling thread; a null callback is ignored.
        if (callback != null) {
            callback.onCallback();
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param position the position of the view
     */
    public void setPosition(int position) {

    }

    public final void setMode(final CarouselAdapter1DMode mode) {

        // Any other mode leaves the dimming flag as it was but is still stored below.
        switch (mode) {
            case ONE_D:
                mEnableDimming = true;
                break;
            case TWO_D:
                mEnableDimming = false;
                break;
            default:
                break;
        }

        mMode = mode;
    }
}
