/*
 * Adapter whose items are rows, each holding its own inner carousel, container and inner adapter.
 * getView builds or rebinds a row's container, inflating the row layout and its tombstone stub,
 * then binds the inner carousel to the row's adapter and shows it if rows are currently shown.
 * Setup events from the outer carousel dim every item in a row and blend the inner spacing as the
 * row becomes selected. showAllRows and hideAllRows set a shown flag that getView reads for rows
 * built later, and selecting a row refreshes images in the rows directly above and below it.
 */
package com.amazon.bueller.launcher.ui.carousel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.view.CarouselRow2D;
import com.amazon.bueller.launcher.ui.carousel.view.CarouselView2D;
import com.amazon.bueller.launcher.ui.carousel.view.ICarouselItemView;
import com.amazon.bueller.launcher.ui.carousel.view.PagingCarouselView;

import java.util.ArrayList;
import java.util.List;

public final class CarouselAdapter2D extends CarouselAdapter {
    private final List<CarouselRow2D> mCarouselRows;
    /**
     * True between showAllRows and hideAllRows; getView reads it to show inner carousels of rows
     * built while rows are shown.
     */
    private boolean mFragmentShown = false;

    public CarouselAdapter2D() {
        this.mCarouselRows = new ArrayList();
    }

    public final int getCount() {
        return this.mCarouselRows.size();
    }

    /**
     * Out-of-range positions give null, which getView and onCarouselItemSetup treat as no row.
     */
    public final CarouselRow2D getItem(int position) {
        return position >= 0 && position < this.mCarouselRows.size() ? this.mCarouselRows.get(position) : null;
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parentView) {
        CarouselRow2D rowData = getItem(position);
        if (rowData != null) {
            boolean isFragmentShown = this.mFragmentShown;
            // A row that already has a container and gets no convertView returns that container
            // untouched; otherwise the row is built fresh or bound to the recycled view.
            if (rowData.mContainer == null || convertView != null) {
                if (convertView == null) {
                    // The layout is inflated without a parent, then its ViewStub is replaced by
                    // the row's own tombstone layout.
                    rowData.mContainer = LayoutInflater.from(rowData.mContext).inflate(R.layout.carousel_2d_row, null, false);
                    ViewStub stub = rowData.mContainer.findViewById(R.id.stub_import);
                    stub.setLayoutResource(rowData.mTombstoneId);
                    stub.inflate();
                } else {
                    // The recycled view becomes this row's container; its carousel is looked up
                    // again and rebound below.
                    rowData.mContainer = convertView;
                }
                rowData.mCarousel = rowData.mContainer.findViewById(R.id.paging_carousel_id);
                if (rowData.mCarousel instanceof PagingCarouselView) {
                    ((PagingCarouselView) rowData.mCarousel).setNumBufferImages(0);
                }
                // Tombstone setup runs only when the row supplies a controller.
                if (!(rowData.mTombstoneController == null || rowData.mContainer == null)) {
                    rowData.mTombstoneController.setupTombstone(rowData.mContainer, rowData.mContainer.findViewById(R.id.stub_view), rowData.mTombstoneData, rowData.mCarousel);
                }
                // Inner items keep full size when unselected; onCarouselItemSetup divides spacing
                // by this scale.
                rowData.mCarousel.setUnselectedItemScale(1.0f);
                rowData.mCarousel.setKeepViews(rowData.mKeepViews);
                rowData.mCarousel.setAdapter(rowData.mAdapter);
                // Rows built after showAllRows are shown here, since showAllRows reached only rows
                // whose carousel existed then.
                if (isFragmentShown && !rowData.mCarousel.isShown()) {
                    rowData.mCarousel.onShow();
                }
            }
            return rowData.mContainer;
        }
        return null;
    }

    public final void add(CarouselRow2D adapter) {
        this.mCarouselRows.add(adapter);
        // The new row is always last, so its index is count minus one; attached views are told
        // first, then listeners.
        int newPosition = getCount() - 1;
        for (CarouselView<?> carouselView : this.mCarouselList) {
            carouselView.onAdapterItemAdded(newPosition);
        }
        onCarouselItemAdded(newPosition);
        if (this.mCarouselList.isEmpty()) {
            notifyDataSetChanged();
        }
    }


    public final void clear() {
        this.mCarouselRows.clear();
        // Only the first attached view is told of the clear, and it is cast to CarouselView2D, so
        // that view must be of that type.
        CarouselView2D firstCarousel = (CarouselView2D) getFirstCarousel();
        if (firstCarousel != null) {
            firstCarousel.onAdapterCleared();
        }
    }

    public final void onCarouselItemSetup(CarouselView<?> carouselView, View view, int position, float offset, float scale) {
        // Listeners see the setup before this row's item views are shaded.
        super.onCarouselItemSetup(carouselView, view, position, offset, scale);
        CarouselRow2D carousel2DAdapter = getItem(position);
        if (carousel2DAdapter != null) {
            // Same formula as CarouselAdapter1D: scale 1.0 with offset 0.25 dims every item view
            // in the row by 0.75.
            float dimmedAmount = Math.max(0.0f, scale - offset);
            carousel2DAdapter.mContainer.findViewById(R.id.stub_view);
            for (int i = 0; i < carousel2DAdapter.mCarousel.getChildCount(); i++) {
                View child = carousel2DAdapter.mCarousel.getChildAt(i);
                if (child instanceof ICarouselItemView) {
                    ((ICarouselItemView) child).setDimmedAmount(dimmedAmount);
                }
            }
            // Unlike the dimmed amount, the select amount given to each child is the raw offset,
            // without clamping.
            for (int i = 0; i < carousel2DAdapter.mCarousel.getChildCount(); i++) {
                View child = carousel2DAdapter.mCarousel.getChildAt(i);
                if (child instanceof ICarouselItemView) {
                    ((ICarouselItemView) child).setSelectAmount(offset);
                }
            }
            carousel2DAdapter.playSelectedAnimation();
            // Scale 1.0 with offset 0.5 gives selectAmount 0.5; with spacing S and an unselected
            // scale of 0.8 the blend is 0.5S plus 1.25S times 0.5, about 1.125S, while an
            // unselected scale of 1.0 keeps S.
            float selectAmount = Math.max(0.0f, (scale + offset) - 1.0f);
            CarouselView<?> rowCarousel = carousel2DAdapter.mCarousel;
            float spacing = carouselView.getResources().getDimension(R.dimen.item_carousel_view_spacing);
            // Blend between the normal spacing and the spacing compensated for the unselected item scale
            rowCarousel.setSpacing((1.0f - selectAmount) * spacing + spacing / rowCarousel.getUnselectedItemScale() * selectAmount);
        }
    }

    public final void showAllRows() {
        // The flag is set first so rows that getView builds afterwards are shown too.
        this.mFragmentShown = true;
        for (CarouselRow2D carouselRow2D : this.mCarouselRows) {
            if (carouselRow2D.mCarousel != null) {
                carouselRow2D.mCarousel.onShow();
                carouselRow2D.refreshImages(false);
            }
        }
    }

    public final void hideAllRows() {
        this.mFragmentShown = false;
        for (CarouselRow2D carouselRow2D : this.mCarouselRows) {
            if (carouselRow2D.mCarousel != null) {
                carouselRow2D.mCarousel.onHide();
            }
        }
    }

    public final void onCarouselItemSelected(CarouselView<?> carouselView, View view, int position) {
        super.onCarouselItemSelected(carouselView, view, position);
        // Steps over -1 and +1 only, skipping the selected row; the first and last rows have just
        // one neighbour in range.
        for (int i = -1; i <= 1; i += 2) {
            if (position + i >= 0 && position + i < this.mCarouselRows.size()) {
                CarouselRow2D carouselRow2D = this.mCarouselRows.get(position + i);
                if (carouselRow2D.mCarousel != null) {
                    carouselRow2D.refreshImages(true);
                }
            }
        }
    }
}
