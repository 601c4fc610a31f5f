/*
 * Static setters that assign the three injected dependencies of BaseFaceDetailActivity. They are
 * generic over the content type, so one injector serves every subclass.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.ClusterBasedSearchableContent;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

public final class BaseFaceDetailActivity_MembersInjector {
  /**
   * Each method is a plain field assignment with no checks, so a later call for the same field
   * replaces the earlier value.
   */
  public static <T extends ClusterBasedSearchableContent> void injectDialogManager(
      BaseFaceDetailActivity<T> instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static <T extends ClusterBasedSearchableContent> void injectActionFactory(
      BaseFaceDetailActivity<T> instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static <T extends ClusterBasedSearchableContent> void injectGalleryFacesCache(
      BaseFaceDetailActivity<T> instance, GalleryFacesCache galleryFacesCache) {
    instance.galleryFacesCache = galleryFacesCache;
  }
}
