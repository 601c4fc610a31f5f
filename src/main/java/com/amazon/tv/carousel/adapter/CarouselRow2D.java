/*
 * Describes one row of a two-dimensional carousel: an inner carousel driven by a
 * CarouselAdapter1D, plus an optional tombstone view set up through ITombstoneController.
 * createView builds the row's container once, reusing a recycled row view when its holder fits,
 * inflating the tombstone stub when a controller is present and wiring the inner carousel to the
 * adapter. Later calls return that same container until CarouselAdapter2D clears it on recycling.
 * refreshImages and playSelectedAnimation work on the views createView stored, so they need
 * createView to have run first.
 */
package com.amazon.tv.carousel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.DecoratedCoverView;
import com.amazon.tv.carousel.view.PagingCarouselView;
import com.amazon.tv.uilibrary.R;
import com.amazon.bueller.launcher.ui.view.TombstoneView;

public class CarouselRow2D<T> {

    /**
     * Once non-null, createView returns it directly and ignores the view it is given.
     */
    public View mContainer = null;
    public CarouselView<?> mCarousel = null;
    public View mTombstoneView;
    public ITombstoneController<T> mTombstoneController;
    public final CarouselAdapter1D<?> mAdapter;
    protected final Context mContext;
    /**
     * The constructor sets this to false, so the inner carousel is told not to keep views.
     */
    private boolean mKeepViews = true;
    private final int mRowHeight;

    public final String mFragment1DId;

    public CarouselRow2D(final Context context, final CarouselAdapter1D<?> adapter,
            final ITombstoneController<T> tombstoneController, final int rowHeight,
            final String fragment1DId) {

        mContext = context;
        mTombstoneController = tombstoneController;
        mAdapter = adapter;
        mFragment1DId = fragment1DId;
        mKeepViews = false;
        mRowHeight = rowHeight;

        if (mAdapter != null) {
            // TWO_D turns off the adapter's own dimming; CarouselAdapter2D dims the row as a
            // whole.
            mAdapter.setMode(CarouselAdapter1DMode.TWO_D);
        }
    }

    public View createView(View rowView, boolean rowShown) {

        if (mContainer != null) {
            return mContainer;
        }

        // A tombstone is shown exactly when a controller was given.
        final boolean hasTombstone = mTombstoneController != null;
        // Layout resource of the tombstone
        final int layoutResId = hasTombstone ? R.layout.photos_monolith : -1;

        // Grab holder or create a new one
        final ViewHolder holder = (rowView != null && rowView.getTag(R.id.carousel_row_2d_holder_tag) != null) ? //
                (ViewHolder) rowView.getTag(R.id.carousel_row_2d_holder_tag) : new ViewHolder();

        // Setup our container
        if (holder.carousel == null || (hasTombstone && holder.tombstone != null
                && holder.tombstone.getId() != layoutResId)) {
            // Inflate new container and needed children
            mContainer = LayoutInflater.from(mContext).inflate(R.layout.carousel_2d_row, null, false);
            // A fresh layout gets a fresh lookup of its inner carousel in the holder.
            holder.carousel = (CarouselView<?>) mContainer.findViewById(R.id.paging_carousel_id);

            // Reset so the stub in the new layout is inflated below rather than pointing at a view
            // from another container.
            holder.tombstone = null;

            // Set the holder as a tag on the container.
            mContainer.setTag(R.id.carousel_row_2d_holder_tag, holder);
        } else {
            // Use recycled container and children
            mContainer = rowView;
        }

        // With a tombstone, the selection is pushed over by the item spacing; otherwise the offset
        // is zero.
        int tombstoneOffset = 0;
        if (hasTombstone) {
            tombstoneOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.item_carousel_view_spacing);
        }

        // Set the selection offset for our carousel
        holder.carousel.setSelectionOffset(tombstoneOffset);

        // Reload tombstone layout if needed
        boolean tombstoneExists = (holder.tombstone != null);
        // With a controller, the stub is inflated once per container and an existing tombstone is
        // just made visible; without one, a tombstone left in a reused container is hidden with
        // GONE.
        if (hasTombstone) {
            if (!tombstoneExists) {
                final ViewStub stub = (ViewStub) mContainer.findViewById(R.id.stub_import);
                stub.setLayoutResource(layoutResId);
                holder.tombstone = stub.inflate();
            } else if (holder.tombstone.getVisibility() != View.VISIBLE) {
                holder.tombstone.setVisibility(View.VISIBLE);
            }
        } else if (tombstoneExists) {
            holder.tombstone.setVisibility(View.GONE);
        }

        // Set the row as a tag on the row's container view
        mContainer.setTag(R.id.carousel_row_2D_view_tag, this);

        // These fields must point at the holder's views for refreshImages, playSelectedAnimation
        // and CarouselAdapter2D to act on this row.
        mCarousel = holder.carousel;
        mTombstoneView = holder.tombstone;

        // Paging carousels in a row keep no buffered images.
        if (mCarousel instanceof PagingCarouselView) {
            ((PagingCarouselView) mCarousel).setNumBufferImages(0);
        }

        mCarousel.setContentSize(mRowHeight);

        // If there is a tombstone, Set the height of the tombstone to reflect the height of the covers.
        if (mTombstoneController != null && mContainer != null) {
            // Sizes the tombstone to the same height as the row's content.
            mTombstoneController.setupTombstoneLayout(mTombstoneView, mRowHeight);
        }

        // Set scaling and spacing amounts
        mCarousel.setUnselectedItemScale(1.0f);

        // Set the carousel flags and add the 1D adapter to the carousel. If the fragment is shown, then show the
        // carousel, otherwise showAllRows of the 2D adapter will take care of showing the carousel.
        mCarousel.setKeepViews(mKeepViews);
        mCarousel.setAdapter(mAdapter);
        // Shows the carousel now only when the rows are shown and it is not already showing;
        // otherwise showAllRows does it later.
        if (rowShown && !mCarousel.isShown()) {
            mCarousel.onShow();
        }

        return mContainer;
    }

    public final void refreshImages(boolean suspend) {

        // Needs createView to have set mCarousel; only DecoratedCoverView children are refreshed.
        for (int i = 0, count = mCarousel.getChildCount(); i < count; i++) {
            final View carouselChild = mCarousel.getChildAt(i);
            if (carouselChild instanceof DecoratedCoverView) {
                ((DecoratedCoverView) carouselChild).refreshImages(suspend);
            }
        }

        // With suspend true only the covers are told; false also makes the carousel rebuild from
        // its list.
        if (!suspend) {
            mCarousel.notifyListChanged();
        }
    }

    public void playSelectedAnimation() {

        // A null tombstone or one that is not a TombstoneView is left alone.
        if (mTombstoneView instanceof TombstoneView) {
            final TombstoneView tView = (TombstoneView) mTombstoneView;
            tView.setupAndPlayAnimation();
        }
    }

    /**
     * Helper Class that is store in a view's tag.
     */
    private static final class ViewHolder {
        /**
         * Stored as a tag on the container so a recycled container can be reused without looking
         * its children up again.
         */
        public CarouselView<?> carousel;
        public View tombstone;
    }

    /**
     * Interface to get data from users
     */
    public interface ITombstoneController<T> {
        String getDisplayTitle();

        T getTombstoneData();

        /**
         * Called by createView with the row height given at construction.
         */
        void setupTombstoneLayout(final View tombstoneView, final int rowHeight);
    }
}
