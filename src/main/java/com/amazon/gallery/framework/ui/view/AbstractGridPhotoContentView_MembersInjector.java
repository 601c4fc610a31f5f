/*
 * Sets the two injected fields of AbstractGridPhotoContentView, the media item DAO and the
 * navigation load-time metrics, by assigning each one directly to its public field in a separate
 * static method.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;

public final class AbstractGridPhotoContentView_MembersInjector {
  public static <T> void injectMediaItemDao(AbstractGridPhotoContentView<T> instance,
      MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static <T> void injectGridViewNavigationMetrics(
      AbstractGridPhotoContentView<T> instance,
      GridViewNavigationLoadTimeMetrics gridViewNavigationMetrics) {
    instance.gridViewNavigationMetrics = gridViewNavigationMetrics;
  }
}
