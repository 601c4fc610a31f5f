/*
 * Supplies the ViewDescriptor that the gallery opens with.
 */
package com.amazon.gallery.framework.gallery.config;

import com.amazon.gallery.framework.gallery.view.ViewDescriptor;

public interface GalleryConfiguration {
    ViewDescriptor getInitialViewDescriptor();
}
