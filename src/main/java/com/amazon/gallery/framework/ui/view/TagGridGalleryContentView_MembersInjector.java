/*
 * Static setters that assign a TagDao and a CloudDriveServiceClientManager to a
 * TagGridGalleryContentView's package-visible fields.
 */
package com.amazon.gallery.framework.ui.view;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class TagGridGalleryContentView_MembersInjector {
  public static void injectTagDao(TagGridGalleryContentView instance, TagDao tagDao) {
    // Writes the field directly, without checking for null.
    instance.tagDao = tagDao;
  }

  public static void injectCloudDriveServiceClientManager(
      TagGridGalleryContentView instance,
      CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }
}
