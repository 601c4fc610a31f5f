/*
 * Holds one row of a 2D layout: an adapter, opaque tombstone data and an optional controller.
 * createView either inflates a container or adopts one, swaps the tombstone layout into its stub,
 * finds the carousel inside and wires it up. refreshImages and playSelectedAnimation read
 * mCarousel and mContainer, which only createView assigns, so createView must run first. Dimming
 * is turned off on the adapter at construction. Unselected scaling and image buffering are turned
 * off on each row's carousel.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.adapter.CarouselAdapter1D;
import com.amazon.bueller.launcher.ui.view.TombstoneView;
import com.amazon.bueller.photos.R;

/**
 * Carousel row in 2D
 */
public class CarouselRow2D {

    /**
     * createView calls this each time it builds or adopts a container, after the carousel is found
     * and before the adapter is set on it.
     */
    public static interface TombstoneController {

        /**
         * Controller for setting up tombstone views.
         *
         * @param rowView The view of the entire row.
         * @param tombstoneView The view of the tombstone.
         * @param tombstoneData The data that was passed as tombstoneData in the construction of CarouselRow2D.
         * @param carousel The carousel of this row.
         */
        void setupTombstone(View rowView, View tombstoneView, Object tombstoneData, CarouselView<?> carousel);
    }

    private final Context mContext;
    /**
     * Passed unchanged to the controller; this class never looks inside it.
     */
    private Object mTombstoneData;
    public final CarouselAdapter1D<?> mAdapter;
    private final int mTombstoneId;
    public TombstoneController mTombstoneController = null;
    public final String mFragment1DId;

    public View mContainer = null;
    public CarouselView<?> mCarousel = null;

    private boolean mKeepViews = true;

    public CarouselRow2D(Context context, Object tombstoneData, CarouselAdapter1D<?> adapter,
            TombstoneController tombstoneController, String fragment1DId) {
        this.mContext = context;
        this.mTombstoneData = tombstoneData;
        this.mAdapter = adapter;
        // The tombstone layout is fixed here whatever the arguments; createView sets it on the
        // stub before inflating.
        this.mTombstoneId = R.layout.photos_monolith;
        this.mTombstoneController = tombstoneController;
        this.mFragment1DId = fragment1DId;
        // This overrides the field initializer, so every row built through this constructor passes
        // false to setKeepViews.
        this.mKeepViews = false;

        if (mAdapter != null) {
            // Disable dimming in 2D rows
            mAdapter.setEnableDimming(false);
        }
    }

    /**
     * Create the row to be displayed in 2D.
     * 1) Creates or retrieves the view container for the row
     * 2) Inflates the tombstone view into the container if appropriate
     * 3) Populates the tombstone view based on the tombstone data using the controller
     * 4) Sets up other properties of the carousel
     * @param container The container view that has already been created.
     *                  If null then createView will actually create that view.
     * @return The inflated container with optionally a populated tombstone view.
     */
    public View createView(View container, boolean isVisible) {
        // A repeat call without a container returns the cached view and skips all setup, so the
        // controller and adapter are not applied again. Passing a container always reruns the full
        // setup on that container.
        if (mContainer != null && container == null) {
            // If the row was already inflated then don't re-inflate it.
            return mContainer;
        }

        if (container == null) {
            // Inflate a container to hold the tombstone
            mContainer = LayoutInflater.from(mContext)
                    .inflate(com.amazon.bueller.launcher.R.layout.carousel_2d_row, null, false);

            // Inflate the tombstone
            ViewStub stub = (ViewStub)mContainer.findViewById(com.amazon.bueller.launcher.R.id.stub_import);
            // The layout resource must be set before inflate(), which replaces the stub in the
            // container; getTombstoneView later looks the tombstone up by the stub_view id.
            stub.setLayoutResource(mTombstoneId);
            stub.inflate();
        } else {
            // A container to hold the tombstone has already been created. Use it.
            mContainer = container;
        }

        // Looked up in every container, whether inflated here or supplied. The layout must
        // therefore hold a CarouselView under paging_carousel_id, because the steps below call it
        // without a null check.
        mCarousel = (CarouselView<?>) mContainer.findViewById(com.amazon.bueller.launcher.R.id.paging_carousel_id);

        // Don't buffer any images outside the visible region in 2D rows
        if (mCarousel instanceof PagingCarouselView) {
            ((PagingCarouselView)mCarousel).setNumBufferImages(0);
        }

        // If a controller has been supplied then use it to setup the otherwise empty tombstone view.
        if (mTombstoneController != null && mContainer != null) {
            mTombstoneController.setupTombstone(mContainer, getTombstoneView(), mTombstoneData, mCarousel);
        }

        // Disable the default behavior of scaling down unselect items in 2D
        mCarousel.setUnselectedItemScale(1.0f);

        mCarousel.setKeepViews(mKeepViews);

        mCarousel.setAdapter(mAdapter);

        // onShow is triggered only when the caller marks the row visible and the carousel is not
        // already shown, so repeated calls do not show it twice.
        if (isVisible && !mCarousel.isShown()) {
            mCarousel.onShow();
        }

        return mContainer;
    }

    public Object getTombstoneData() {
        return mTombstoneData;
    }

    /**
     * Refreshes the images of all cover views in the carousel.
     *
     * @param clearTileCache - passed on to each cover view; when false the carousel is also notified that its list changed.
     */
    public final void refreshImages(boolean clearTileCache) {
        // Only attached children that are DecoratedCoverView are refreshed; other children are
        // skipped.
        for (int i = 0; i < mCarousel.getChildCount(); i++) {
            View child = mCarousel.getChildAt(i);
            if (child instanceof DecoratedCoverView) {
                ((DecoratedCoverView) child).refreshImages(clearTileCache);
            }
        }

        // When the tile cache is kept, the carousel is also told its list changed. When the cache
        // is cleared, only the per-cover refresh runs.
        if (!clearTileCache) {
            mCarousel.notifyListChanged();
        }
    }

    public final View getTombstoneView() {
        // Returns null until createView has assigned a container.
        if (mContainer == null) {
            return null;
        } else {
            return mContainer.findViewById(com.amazon.bueller.launcher.R.id.stub_view);
        }
    }

    /**
     * If the tombstone is a TombstoneView then play its animation.
     */
    public void playSelectedAnimation() {
        View view = mContainer.findViewById(com.amazon.bueller.launcher.R.id.stub_view);
        // Tombstones of any other view type get no animation.
        if (view instanceof TombstoneView) {
            ((TombstoneView)view).setupAndPlayAnimation();
        }
    }
}
