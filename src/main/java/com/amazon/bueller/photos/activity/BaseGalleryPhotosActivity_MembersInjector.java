/*
 * Two static setters, one for each injected field of BaseGalleryPhotosActivity, each a plain
 * assignment with no null check; calling one again replaces the earlier value.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;

/**
 * Sets injected fields on BaseGalleryPhotosActivity by direct field writes.
 */
public final class BaseGalleryPhotosActivity_MembersInjector {

  public static void injectPresenter(BaseGalleryPhotosActivity instance, GalleryPreloadContentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewMetricsHelper(BaseGalleryPhotosActivity instance, ViewMetricsHelper viewMetricsHelper) {
    instance.viewMetricsHelper = viewMetricsHelper;
  }

}
