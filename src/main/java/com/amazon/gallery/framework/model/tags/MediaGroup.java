package com.amazon.gallery.framework.model.tags;

/**
 * A labelled group of media items.
 */
public interface MediaGroup {

    String getLabel();
}
