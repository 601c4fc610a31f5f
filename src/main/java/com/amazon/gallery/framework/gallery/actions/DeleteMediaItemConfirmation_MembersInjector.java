/*
 * Sets the injected public fields of DeleteMediaItemConfirmation, with one static method per
 * field, each writing its argument straight into the field of the same name. componentProfiler and
 * familyPrefs have no method here, because onAttach builds them.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.nytimes.android.external.store3.base.impl.Store;

public final class DeleteMediaItemConfirmation_MembersInjector {
  /**
   * Assigns the profiler that onAttach later wraps into componentProfiler, so it has to be set
   * before onAttach runs that wrap.
   */
  public static void injectProfiler(DeleteMediaItemConfirmation instance,
      Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectDialogManager(DeleteMediaItemConfirmation instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectMediaItemDao(DeleteMediaItemConfirmation instance,
      MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(DeleteMediaItemConfirmation instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  /**
   * Sets the search cache that executeTrashOperation clears after it removes cloud fields.
   */
  public static void injectSearchStore(
      DeleteMediaItemConfirmation instance,
      Store<SearchKeyResponse, StoreSearchKey> searchStore) {
    instance.searchStore = searchStore;
  }

  /**
   * Sets the manager that supplies the foreground client used for the cloud trash call.
   */
  public static void injectCdsClientManager(DeleteMediaItemConfirmation instance,
      CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  public static void injectUploadManager(DeleteMediaItemConfirmation instance,
      GalleryUploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectMediaStoreHelper(DeleteMediaItemConfirmation instance,
      MediaStoreHelper mediaStoreHelper) {
    instance.mediaStoreHelper = mediaStoreHelper;
  }

  public static void injectDigestTypeResolver(DeleteMediaItemConfirmation instance,
      DigestTypeResolver digestTypeResolver) {
    instance.digestTypeResolver = digestTypeResolver;
  }

  /**
   * Only assigns the field; nothing in the dialog code reads sharedPrefs.
   */
  public static void injectSharedPrefs(DeleteMediaItemConfirmation instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
