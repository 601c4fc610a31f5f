package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * Sets the injected fields of SetAlbumCoverConfirmation directly; each field stays as it is until
 * its setter runs.
 */
public final class SetAlbumCoverConfirmation_MembersInjector {
  public static void injectCdsClientManager(
      SetAlbumCoverConfirmation instance, CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  public static void injectMediaItemDao(
      SetAlbumCoverConfirmation instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(SetAlbumCoverConfirmation instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }
}
