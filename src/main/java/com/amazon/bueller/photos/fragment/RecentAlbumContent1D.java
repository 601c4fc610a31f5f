/*
 * Routes the all-photos, videos and favourites containers to a media carousel adapter built here,
 * and passes every other container id to the parent album setup. setupCarouselContent maps the id
 * to a CarouselType, resets that type's filter and then creates or updates the adapter.
 * createAdapter builds the media adapter for the same three types and attaches an observer that
 * re-enables the screen on every data change.
 */
package com.amazon.bueller.photos.fragment;

import android.database.DataSetObserver;

import com.amazon.bueller.photos.ui.adpater.MediaCarouselAdapter;
import com.amazon.gallery.framework.kindle.cms.CMSContainerID;
import com.amazon.tv.carousel.view.PagingCarouselView;

/**
 * All Photos(Gallery), Favorite, and Videos ribbons use a media adapter here; other containers reuse the
 * album behaviour.
 */
public final class RecentAlbumContent1D extends AlbumPhotosList1D {
    /**
     * Attached only to adapters built for the three media types; each change re-enables the screen
     * for the current carousel.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            enableScreen(getCarousel());
        }
    };

    /**
     * Maps the container id to a carousel type; unknown ids use the parent's setup.
     */
    @Override
    protected final void setupCarouselContent(final String containerId, PagingCarouselView pagingCarouselView) {
        // Cleared first so a type left from an earlier call can't carry over when this id matches
        // none of the three.
        carouselType = null;
        if (containerId.equals(CMSContainerID.ALL_PHOTOS_ID)) {
            carouselType = CarouselType.ALL;
        } else if (containerId.equals(CMSContainerID.VIDEOS_ID)) {
            carouselType = CarouselType.VIDEO;
        } else if (containerId.equals(CMSContainerID.FAVOURITE_ID)){
            carouselType = CarouselType.FAVORITES;
        }
        // Example: VIDEOS_ID sets VIDEO, so the filter reset and adapter step run here; an
        // unmatched id leaves null and goes to the parent.
        if (carouselType != null) {
            resetCarouselFilter(carouselType);
            createOrUpdateAdapter(carouselType);
        } else {
            super.setupCarouselContent(containerId, pagingCarouselView);
        }
    }

    @Override
    protected final void createAdapter(CarouselType carouselType, boolean loadFeatures) {
        // Same three types as setupCarouselContent; the loadFeatures argument is ignored for them.
        if (carouselType == CarouselType.ALL || carouselType == CarouselType.VIDEO || carouselType == CarouselType.FAVORITES) {
            this.mediaCarouselAdapter = new MediaCarouselAdapter(getActivity(), this.contentLoaderFactory, this.imageManager, this.priorityOrderTaskProcessor, this.handler, carouselType, this.tagId, 20, 1, this.sortOrderManager, this.filterManager, this.videoUrlCache, true, true, this.retailDemoIdentifier, this.profiler, this.cmsClient, true);
            // Ties this adapter's data changes to enableScreen through the observer field.
            this.mediaCarouselAdapter.registerDataSetObserver(this.dataSetObserver);
        } else {
            // All other adapters support features
            super.createAdapter(carouselType, true);
        }
    }
}
