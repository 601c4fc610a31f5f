/*
 * Builds a GalleryContentViewFactory with its no-argument constructor; its Lazy fields stay null
 * until members injection sets them.
 */
package com.amazon.gallery.framework.ui.base.view;

import dagger.internal.Factory;

public final class GalleryContentViewFactory_Factory implements Factory<GalleryContentViewFactory> {
  @Override
  public GalleryContentViewFactory get() {
    return newGalleryContentViewFactory();
  }

  public static GalleryContentViewFactory newGalleryContentViewFactory() {
    return new GalleryContentViewFactory();
  }
}
