/*
 * Holds static setters for the injected fields of TvSingleViewActivity: each one stores the given
 * action factory or info overlay view on the instance.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.thor.view.SingleViewInfoOverlayView;

public final class TvSingleViewActivity_MembersInjector {
  public static void injectTvActionFactory(
      TvSingleViewActivity instance, TvActionFactory tvActionFactory) {
    instance.tvActionFactory = tvActionFactory;
  }

  public static void injectSingleViewInfoOverlayView(
      TvSingleViewActivity instance, SingleViewInfoOverlayView singleViewInfoOverlayView) {
    instance.singleViewInfoOverlayView = singleViewInfoOverlayView;
  }
}
