/*
 * Static setters for the five public injected fields of AlbumCoverPhotoRetriever, one per field,
 * each a plain assignment. Nothing here orders the calls or checks the values, so a null argument
 * is stored as is. A field whose setter has not run keeps its previous value.
 */
package com.amazon.gallery.thor.albums;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * Sets the injected fields of AlbumCoverPhotoRetriever directly; each field stays as it is until
 * its setter runs.
 */
public final class AlbumCoverPhotoRetriever_MembersInjector {
  /**
   * Direct assignment works because the target field is public; making it private would break this
   * setter.
   */
  public static void injectContext(AlbumCoverPhotoRetriever instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthenticationManager(
      AlbumCoverPhotoRetriever instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectCdsClientManager(
      AlbumCoverPhotoRetriever instance, CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  /**
   * The setter for tagDao and the one for mediaItemDao touch separate fields, so calling them in
   * either order gives the same result.
   */
  public static void injectTagDao(AlbumCoverPhotoRetriever instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  public static void injectMediaItemDao(
      AlbumCoverPhotoRetriever instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }
}
