package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when an album got a new title.
 */
public class AlbumRenamedEvent {
    private final String title;

    public AlbumRenamedEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
