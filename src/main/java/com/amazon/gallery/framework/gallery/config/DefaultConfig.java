/*
 * Configuration whose initial view is a new default ViewDescriptor, built fresh on every call.
 */
package com.amazon.gallery.framework.gallery.config;

import com.amazon.gallery.framework.gallery.view.ViewDescriptor;

public final class DefaultConfig implements GalleryConfiguration {
    @Override
    public final ViewDescriptor getInitialViewDescriptor() {
        return new ViewDescriptor();
    }
}
