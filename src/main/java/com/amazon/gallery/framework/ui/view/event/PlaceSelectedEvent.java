package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

/**
 * An event that is triggered when the user has clicked on a {@link GalleryLocation GalleryLocation}.
 */
public class PlaceSelectedEvent extends ViewEvent {
    /**
     * The location the user clicked, passed to listeners by reference.
     */
    public final GalleryLocation galleryLocation;

    /**
     * An event that is triggered when the user has clicked on a {@link GalleryLocation GalleryLocation}.
     *
     * @param galleryLocation The location that was clicked.
     */
    public PlaceSelectedEvent(GalleryLocation galleryLocation) {
        super(Event.PLACE_SELECTED);
        this.galleryLocation = galleryLocation;
    }

    public GalleryLocation getGalleryLocation() {
        return galleryLocation;
    }
}
