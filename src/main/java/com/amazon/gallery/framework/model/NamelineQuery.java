package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;

import java.util.List;

/**
 * Computes the name line of a content query from the gallery database.
 */
public interface NamelineQuery<T> {

    List<NamelineEntry<T>> get(GalleryDBConnectionManager connectionManager);
}
