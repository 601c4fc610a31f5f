/*
 * Hands out the four content views through injected dagger Lazy holders, so each view is built
 * only when its getter is first called. Later calls to Lazy.get() return that same instance.
 */
package com.amazon.gallery.framework.ui.base.view;

import dagger.Lazy;

import javax.inject.Inject;

public class GalleryContentViewFactory {

    @Inject
    public Lazy<GalleryContentView> galleryContentView;

    @Inject
    public Lazy<FamilyContentView> familyContentView;

    @Inject
    public Lazy<FilteredGalleryContentView> filteredGalleryContentView;

    @Inject
    public Lazy<FilteredFamilyContentView> filteredFamilyContentView;

    public GalleryContentView getGalleryContentView() {
        return galleryContentView.get();
    }

    public FamilyContentView getFamilyContentView() {
        return familyContentView.get();
    }

    public FilteredGalleryContentView getFilteredGalleryContentView() {
        return filteredGalleryContentView.get();
    }

    public FilteredFamilyContentView getFilteredFamilyContentView() {
        return filteredFamilyContentView.get();
    }
}
