/*
 * Provides one static method per injected field of GalleryDBOpenHelper. Each method is a plain
 * assignment that overwrites any earlier value, does no null check, and can run in any order
 * relative to the others.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.SharedPreferences;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;

/**
 * Sets the injected fields of GalleryDBOpenHelper directly; each field stays as it is until its
 * setter runs.
 */
public final class GalleryDBOpenHelper_MembersInjector {
  /**
   * A second call replaces the reference the helper holds.
   */
  public static void injectMediaItemDao(GalleryDBOpenHelper instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(GalleryDBOpenHelper instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  public static void injectAuthenticationManager(
      GalleryDBOpenHelper instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectAlbumGroupRetriever(
      GalleryDBOpenHelper instance, AlbumGroupRetriever albumGroupRetriever) {
    instance.albumGroupRetriever = albumGroupRetriever;
  }

  public static void injectSyncManager(GalleryDBOpenHelper instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectSharedPreferences(
      GalleryDBOpenHelper instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
