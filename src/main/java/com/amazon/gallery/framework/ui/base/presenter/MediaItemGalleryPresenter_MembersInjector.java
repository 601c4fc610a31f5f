/*
 * Injects the removable storage manager by writing the presenter's public field directly, after
 * construction.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

public final class MediaItemGalleryPresenter_MembersInjector {

  public static <T> void injectRemovableStorageManager(
      MediaItemGalleryPresenter<T> instance, RemovableStorageManager removableStorageManager) {
    instance.removableStorageManager = removableStorageManager;
  }
}
