/*
 * Hides a row's empty placeholder when run; the row's createView must already have run, or
 * emptyRibbon is still null.
 */
package com.amazon.bueller.photos.fragment.rows;

import android.view.View;

/**
 * Runnable that hides the empty ribbon of a row.
 */
public final class EmptyRibbonHider implements Runnable {

    final PhotosCarouselRow2D row;

    public EmptyRibbonHider(PhotosCarouselRow2D carouselRow) {
        row = carouselRow;
    }

    @Override
    public final void run() {
        row.emptyRibbon.setVisibility(View.GONE);
    }

}
