/*
 * A 2D carousel row that, when its view is first created, looks up its empty-carousel placeholder
 * and hides it for ALL and FOLDERS rows. Selecting the row plays the tombstone animation when the
 * stub view is a PhotosTombstoneView. The placeholder is kept in a public field so
 * EmptyRibbonHider can hide it later.
 */
package com.amazon.bueller.photos.fragment.rows;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.ui.adpater.PhotosCarouselAdapter;
import com.amazon.bueller.photos.ui.view.PhotosTombstoneView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;
import com.amazon.tv.carousel.adapter.CarouselRow2D;
import com.amazon.tv.uilibrary.R;

public final class PhotosCarouselRow2D extends CarouselRow2D {
    /**
     * Null until createView first runs; later calls keep the first lookup and skip the type check.
     */
    public View emptyRibbon;

    public PhotosCarouselRow2D(Context context, CarouselAdapter1D<?> adapter, CarouselRow2D.ITombstoneController controller, int rowFocusPosition, String label) {
        super(context, adapter, controller, rowFocusPosition, label);
    }

    @Override
    public final View createView(View parentView, boolean fullRefresh) {
        View carouselRow = super.createView(parentView, fullRefresh);
        if (emptyRibbon == null) {
            emptyRibbon = carouselRow.findViewById(R.id.empty_carousel_container);
            PhotosCarouselAdapter adapter = null;
            CarouselType type = null;

            // Adapters that are not PhotosCarouselAdapter leave type null, so the placeholder
            // keeps its layout visibility.
            if (this.mAdapter instanceof PhotosCarouselAdapter) {
                adapter = (PhotosCarouselAdapter)this.mAdapter;
                type =adapter.getCarouselType();
            }

            if(type == CarouselType.ALL || type == CarouselType.FOLDERS) {
                emptyRibbon.setVisibility(View.GONE);
            }
        }
        return carouselRow;
    }

    @Override
    public final void playSelectedAnimation() {
        // Only a PhotosTombstoneView stub animates; any other stub view, or none, does nothing.
        View tombstone = mContainer.findViewById(R.id.stub_view);
        if (tombstone instanceof PhotosTombstoneView) {
            PhotosTombstoneView archiveTombstone = (PhotosTombstoneView)tombstone;
            archiveTombstone.setupAndPlayAnimation();
        }
    }
}
