/*
 * Serves a list of CarouselRow2D rows to a single outer carousel, each row building a view that
 * hosts its own inner carousel and CarouselAdapter1D. Rows are added, inserted and removed through
 * this class so the attached carousel and listeners get per-position notices, while clear tells
 * the first carousel directly. During item setup the inner and outer values dim, highlight and
 * respace the children of that row's inner carousel, and a selection refreshes the images of the
 * rows just above and below. showAllRows and hideAllRows record whether the rows are shown, which
 * decides whether a newly built row shows its carousel at once.
 */
package com.amazon.tv.carousel.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.view.CarouselView2D;
import com.amazon.tv.carousel.view.ICarouselItemView;
import com.amazon.tv.uilibrary.R;
import com.amazon.bueller.launcher.ui.view.TombstoneView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that puts a number of 1D carousels in a list. It is expected to be attached to a single carousel.
 */
public final class CarouselAdapter2D extends CarouselAdapter {
    /**
     * Loaded from resources on the first setup and then shared by all instances; zero means not
     * loaded yet.
     */
    private static float sUnselectedSpacing = 0;

    private final List<CarouselRow2D> mCarouselRows = new ArrayList<CarouselRow2D>();
    /**
     * Passed to each row's createView so rows built while shown show their carousel immediately.
     */
    private boolean mFragmentShown = false;

    /**
     * @inheritDoc
     */
    @Override
    public final int getCount() {
        return mCarouselRows.size();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final CarouselRow2D getItem(int i) {
        // Out-of-range indexes give null, which makes getView return null instead of throwing.
        return (i < 0 || i >= mCarouselRows.size()) ? null : mCarouselRows.get(i);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long getItemId(int i) {
        // The id is the row's current position, so ids shift when rows are inserted or removed.
        return i;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final View getView(int row, View convertView, ViewGroup viewGroup) {
        CarouselRow2D carouselRow = getItem(row);
        // createView may return the row's cached container rather than building on convertView.
        return (carouselRow == null) ? null : carouselRow.createView(convertView, mFragmentShown);
    }

    /**
     * Appends the specified element to the end of this list.
     *
     * @param row element to be appended to this list
     *
     * @see java.util.List#add(Object)
     */
    public final void add(final CarouselRow2D row) {
        mCarouselRows.add(row);
        // The new row is last, so its index is count minus one; adding to 3 rows notifies index 3.
        notifyItemAdded(getCount() - 1);
    }

    /**
     * Inserts the specified element at the specified position in this list
     *
     * @param row element to be inserted into this list
     *
     * @see java.util.List#add(int, Object)
     */
    public final void insert(final int pos, final CarouselRow2D row) {
        mCarouselRows.add(pos, row);
        // List.add throws for a position outside 0 to size, before any notice is sent.
        notifyItemAdded(pos);
    }

    /**
     * @see java.util.List#remove(Object)
     */
    public final void remove(final CarouselRow2D row) {
        // Only the first occurrence is found; an absent row gives -1 and nothing is removed or
        // notified.
        final int position = mCarouselRows.indexOf(row);
        if (position >= 0 && position < mCarouselRows.size()) {
            mCarouselRows.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * @see java.util.List#indexOf(Object)
     */
    public final int indexOf(final CarouselRow2D row) {
        return mCarouselRows.indexOf(row);
    }

    /**
     * Removes all of the elements from this datastore. The list will be empty after this call returns.
     *
     * @see java.util.List#clear()
     */
    public final void clear() {
        // No per-position notices are sent here; only the first attached carousel is told, and it
        // must be a CarouselView2D for the cast below.
        mCarouselRows.clear();

        // Notify the list that the data has gone away.
        final CarouselView2D firstCarousel = (CarouselView2D) getFirstCarousel();
        if (firstCarousel != null) {
            firstCarousel.onAdapterCleared();
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemSetup(final CarouselView<?> carousel, final View view, final int position,
            final float innerValue, final float outerValue) {
        // Listeners hear the setup before the row's inner carousel is styled.
        super.onCarouselItemSetup(carousel, view, position, innerValue, outerValue);

        // Position is the row index in the outer carousel.
        final CarouselRow2D row = getItem(position);

        if (row != null) {
            // the dimming value needs to be increased as the distance from the carousel center increases
            final float dimmedRatio = Math.max(0f, outerValue - innerValue);

            // Every item in the row gets the same dim ratio; outer 0.9 and inner 0.2 give 0.7.
            for (int i = 0, count = row.mCarousel.getChildCount(); i < count; i++) {
                final View child = row.mCarousel.getChildAt(i);
                if (child instanceof ICarouselItemView) {
                    ((ICarouselItemView) child).setDimmedAmount(dimmedRatio);
                }
            }

            // The inner value is used directly as the select amount, unlike the clamped sum used
            // in CarouselAdapter1D.
            for (int i = 0, count = row.mCarousel.getChildCount(); i < count; i++) {
                final View child = row.mCarousel.getChildAt(i);
                if (child instanceof ICarouselItemView) {
                    ((ICarouselItemView) child).setSelectAmount(innerValue);
                }
            }
            // Runs on every setup of this row; rows without a TombstoneView do nothing.
            row.playSelectedAnimation();

            // the spacing and scale only begin to change when the carousel is outside of the detail region
            final float scaleRatio = Math.max(0f, outerValue + innerValue - 1f);

            // Spacing blends from S over the unselected scale when scaleRatio is 1 to plain S when
            // it is 0; with S 20, scale 0.8 and ratio 0.5 it is 12.5 + 10 = 22.5. With the 1.0
            // scale that createView sets, both ends equal S.
            CarouselView<?> mCarousel = row.mCarousel;

            if (sUnselectedSpacing == 0) {
                // Read once through the calling carousel's resources and kept for later calls.
                sUnselectedSpacing = carousel.getResources().getDimension(R.dimen.item_carousel_view_spacing);
            }

            // apply the scaling to the spacing
            mCarousel.setSpacing(sUnselectedSpacing / mCarousel.getUnselectedItemScale() * scaleRatio + //
                    sUnselectedSpacing * (1 - scaleRatio));
        }
    }

    public final void stopAnimations() {
        // Stops the tombstone animation of each row whose tombstone is a TombstoneView; other rows
        // are skipped.
        for (int i = 0, count = mCarouselRows.size(); i < count; i++) {
            final CarouselRow2D carouselRow = mCarouselRows.get(i);
            if (carouselRow.mTombstoneView instanceof TombstoneView) {
                ((TombstoneView) carouselRow.mTombstoneView).stopAnimation();
            }
        }
    }

    public final void showAllRows() {
        // Set before the loop so rows built afterwards also show their carousel.
        mFragmentShown = true;
        for (int i = 0, count = mCarouselRows.size(); i < count; i++) {
            final CarouselRow2D carouselRow = mCarouselRows.get(i);
            if (carouselRow.mCarousel != null) {
                // TWO_D turns off the row adapter's own dimming, since setup above dims the whole
                // row.
                carouselRow.mAdapter.setMode(CarouselAdapter1DMode.TWO_D);
                carouselRow.mCarousel.onShow();
                // Passing false also makes the row notify its carousel that the list changed.
                carouselRow.refreshImages(false);
            }
        }
    }

    public final void hideAllRows() {
        // Rows built after this no longer show their carousel from createView.
        mFragmentShown = false;
        for (int i = 0, count = mCarouselRows.size(); i < count; i++) {
            final CarouselRow2D carouselRow = mCarouselRows.get(i);
            if (carouselRow.mCarousel != null) {
                carouselRow.mCarousel.onHide();
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onCarouselItemSelected(final CarouselView<?> carousel, final View view, final int position) {
        super.onCarouselItemSelected(carousel, view, position);

        // i takes only -1 and 1, so the selected row itself is skipped; position 0 with 3 rows
        // refreshes just row 1. Passing true skips the inner list-changed notice.
        for (int i = -1; i <= 1; i += 2) {
            if (position + i >= 0 && position + i < mCarouselRows.size()) {
                final CarouselRow2D carouselRow = mCarouselRows.get(position + i);
                if (carouselRow.mCarousel != null) {
                    carouselRow.refreshImages(true);
                }
            }
        }
    }

    @Override
    public final void onCarouselItemViewDetached(CarouselView<?> carousel, View viewToRecycle) {
        super.onCarouselItemViewDetached(carousel, viewToRecycle);

        // The FirstCarousel should be the only carousel attached as this is 2D adapter
        final CarouselView2D firstCarousel = (CarouselView2D) getFirstCarousel();
        // The first carousel is taken as the only one attached; only while it is recycling is the
        // row unlinked from the view.
        if (firstCarousel.isRecycling()) {
            final CarouselRow2D rowOfItem = (CarouselRow2D) viewToRecycle.getTag(R.id.carousel_row_2D_view_tag);
            // Clearing the cached container makes the row's next createView build or reuse a
            // container instead of returning this recycled one.
            rowOfItem.mContainer = null;

            // Detach the row from the recycled view
            viewToRecycle.setTag(R.id.carousel_row_2D_view_tag, null);
        }
    }

}
