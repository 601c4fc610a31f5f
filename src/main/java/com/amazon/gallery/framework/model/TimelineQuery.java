package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;

import java.util.List;

/**
 * Computes the timeline of a content query from the gallery database.
 */
public interface TimelineQuery<T> {

    List<TimelineEntry<T>> get(GalleryDBConnectionManager connectionManager);
}
