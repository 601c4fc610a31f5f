/*
 * Static setters that assign each of the six @Inject fields of DeleteTagConfirmation. Each method
 * writes exactly one field on the given instance and returns nothing. The non-injected fields,
 * such as the metric recorder and the delete agent, are filled in by onAttach instead.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;

public final class DeleteTagConfirmation_MembersInjector {
  /**
   * Assigns without any null check, so whatever value is passed in becomes the field value.
   */
  public static void injectProfiler(DeleteTagConfirmation instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectDialogManager(DeleteTagConfirmation instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectMediaItemDao(DeleteTagConfirmation instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(DeleteTagConfirmation instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  public static void injectMediaStoreHelper(DeleteTagConfirmation instance,
      MediaStoreHelper mediaStoreHelper) {
    instance.mediaStoreHelper = mediaStoreHelper;
  }

  public static void injectCompositeMetrics(DeleteTagConfirmation instance,
      CompositeMetrics compositeMetrics) {
    instance.compositeMetrics = compositeMetrics;
  }
}
