package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;

/**
 * Sets the injected fields of MetadataProcessingService directly; each field stays as it is until
 * its setter runs.
 */
public final class MetadataProcessingService_MembersInjector {
  public static void injectAuthenticationManager(
      MetadataProcessingService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectMediaItemDao(
      MetadataProcessingService instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(MetadataProcessingService instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  public static void injectWhisperCachelistener(
      MetadataProcessingService instance, WhisperCacheContentChangeListener whisperCachelistener) {
    instance.whisperCachelistener = whisperCachelistener;
  }

  public static void injectAlbumGroupRetriever(
      MetadataProcessingService instance, AlbumGroupRetriever albumGroupRetriever) {
    instance.albumGroupRetriever = albumGroupRetriever;
  }

  public static void injectLogger(MetadataProcessingService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectFamilyMembersCache(
      MetadataProcessingService instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }
}
