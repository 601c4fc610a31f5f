/*
 * Static setters for AlbumMediaItemRetriever's five public injected fields, one per field, each a
 * single assignment with no check. A null argument is stored as given, and a field keeps its
 * earlier value until its own setter is called; the setters share no state, so their order does
 * not matter.
 */
package com.amazon.gallery.thor.albums;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * Sets the injected fields of AlbumMediaItemRetriever directly; each field stays as it is until its
 * setter runs.
 */
public final class AlbumMediaItemRetriever_MembersInjector {
  /**
   * Assigns straight into the public field; this depends on that field staying public.
   */
  public static void injectContext(AlbumMediaItemRetriever instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthenticationManager(
      AlbumMediaItemRetriever instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectCdsClientManager(
      AlbumMediaItemRetriever instance, CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  public static void injectMediaItemDao(
      AlbumMediaItemRetriever instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(AlbumMediaItemRetriever instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }
}
