package com.amazon.gallery.thor.app.groups.single.group.collections;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

/**
 * Sets the injected fields of GroupCollectionsPhotosFragment directly; each field stays as it is
 * until its setter runs.
 */
public final class GroupCollectionsPhotosFragment_MembersInjector {
  public static void injectContentView(
      GroupCollectionsPhotosFragment instance, GroupCollectionGalleryPhotosView contentView) {
    instance.contentView = contentView;
  }

  public static void injectGlobalBusHelper(
      GroupCollectionsPhotosFragment instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
