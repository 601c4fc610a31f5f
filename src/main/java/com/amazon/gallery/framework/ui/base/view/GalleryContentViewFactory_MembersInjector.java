/*
 * Static setters that assign each Lazy field of a GalleryContentViewFactory. An instance from
 * GalleryContentViewFactory_Factory has null fields until these run, and a getter called before
 * its setter throws NullPointerException.
 */
package com.amazon.gallery.framework.ui.base.view;

import dagger.Lazy;

public final class GalleryContentViewFactory_MembersInjector {
  /**
   * Each setter just stores the holder; the view itself is not built until the matching getter
   * calls get().
   */
  public static void injectGalleryContentView(GalleryContentViewFactory instance,
      Lazy<GalleryContentView> galleryContentView) {
    instance.galleryContentView = galleryContentView;
  }

  public static void injectFamilyContentView(GalleryContentViewFactory instance,
      Lazy<FamilyContentView> familyContentView) {
    instance.familyContentView = familyContentView;
  }

  public static void injectFilteredGalleryContentView(GalleryContentViewFactory instance,
      Lazy<FilteredGalleryContentView> filteredGalleryContentView) {
    instance.filteredGalleryContentView = filteredGalleryContentView;
  }

  public static void injectFilteredFamilyContentView(GalleryContentViewFactory instance,
      Lazy<FilteredFamilyContentView> filteredFamilyContentView) {
    instance.filteredFamilyContentView = filteredFamilyContentView;
  }
}
