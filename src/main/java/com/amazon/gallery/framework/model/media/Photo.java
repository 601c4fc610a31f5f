/*
 * Marker subtype of MediaItem that adds no members of its own.
 */
package com.amazon.gallery.framework.model.media;

public interface Photo extends MediaItem {
}
