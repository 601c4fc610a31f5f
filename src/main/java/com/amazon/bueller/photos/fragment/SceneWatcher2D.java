/*
 * Reports a scene-loaded launch metric once every visible cover in every shown row of the home
 * carousel has drawn its image. Each draw notification walks the home screen's 2D adapter, then
 * the visible positions of each row's carousel. The home carousel's adapter must be a
 * CarouselAdapter2D and its visible children DecoratedCoverViews, or the casts fail.
 */
package com.amazon.bueller.photos.fragment;

import android.os.SystemClock;

import com.amazon.bueller.photos.ui.DrawListener;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter2D;
import com.amazon.tv.carousel.view.DecoratedCoverView;

import javax.inject.Inject;

public final class SceneWatcher2D implements DrawListener {
	long start = SystemClock.uptimeMillis();
	private PhotosHome2D photosHome2D;
    @Inject
    private LaunchTimeMetrics launchTimeMetrics;
	
	public SceneWatcher2D(PhotosHome2D photosHome2D) {
		this.photosHome2D = photosHome2D;
		
		// Fills launchTimeMetrics; this has to happen before notifyDraw uses it.
		KindleFrameworkDependencyInjector.inject(this);
	}

    @Override
    public final void notifyDraw() {
        // Starts true, so a screen with no shown rows counts as fully drawn.
        boolean isAllDrawn = true;
        CarouselAdapter2D adapter = (CarouselAdapter2D) photosHome2D.getCarousel().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CarouselView carouselView = adapter.getItem(i).mCarousel;
            // Missing or hidden row carousels are skipped and never hold back the metric.
            if (carouselView != null && carouselView.isShown()) {
                DebugAssert.assertTrue(carouselView.getChildCount() <= 10, "Too many children?");

                for (int childIndex = carouselView.getFirstVisiblePosition(); childIndex <= carouselView.getLastVisiblePosition(); childIndex++) {
                    DecoratedCoverView decoratedCoverView = (DecoratedCoverView) carouselView.getChildView(childIndex);
                    if (!decoratedCoverView.isImageDrawn()) {
                        isAllDrawn = false;
                    }
                }
            }
        }

        // Nothing here stops onSceneLoaded from being called again on later draws once everything
        // is drawn.
        if (isAllDrawn) {
            launchTimeMetrics.onSceneLoaded();
        }
    }

}
