package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

/**
 * An event that is triggered when the user has clicked on a {@link GalleryFace}.
 */
public class PeopleSelectedEvent extends ViewEvent {
    /**
     * The face the user clicked, passed to listeners by reference.
     */
    public final GalleryFace galleryFace;

    /**
     * Creates an event that is triggered when the user has clicked on a {@link GalleryFace}.
     *
     * @param galleryFace The {@link GalleryFace GalleryFace} that was clicked.
     */
    public PeopleSelectedEvent(GalleryFace galleryFace) {
        super(Event.PEOPLE_SELECTED);
        this.galleryFace = galleryFace;
    }

    public GalleryFace getGalleryFace() {
        return galleryFace;
    }
}
