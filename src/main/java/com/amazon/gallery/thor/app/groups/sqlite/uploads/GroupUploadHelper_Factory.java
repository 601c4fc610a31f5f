/*
 * Dagger factory for GroupUploadHelper that holds six providers: the manual upload helper, the
 * media item DAO, the group uploads-destination util, the caption util, the add-to-groups helper
 * and the sync manager. get() and the static provideInstance resolve all six and build a new
 * helper each time, and create wraps providers without resolving them. The helper creates its own
 * single-thread executor, so every get() also yields a separate job queue.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupUploadHelper_Factory implements Factory<GroupUploadHelper> {
  public final Provider<ManualUploadHelper> uploadHelperProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider;

  public final Provider<GroupLocalCaptionUtil> captionUtilProvider;

  public final Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public GroupUploadHelper_Factory(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.uploadHelperProvider = uploadHelperProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.uploadsDestinationUtilProvider = uploadsDestinationUtilProvider;
    this.captionUtilProvider = captionUtilProvider;
    this.addToGroupsForUploadsHelperProvider = addToGroupsForUploadsHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public GroupUploadHelper get() {
    // Each call produces a fresh helper with its own executor; jobs submitted through two such
    // helpers are not ordered with respect to each other.
    return provideInstance(uploadHelperProvider, mediaItemDaoProvider, uploadsDestinationUtilProvider, captionUtilProvider, addToGroupsForUploadsHelperProvider, syncManagerProvider);
  }

  public static GroupUploadHelper provideInstance(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    // The argument order matches the helper's constructor, where the caption util comes before the
    // add-to-groups helper; this differs from the order of the fields inside the helper.
    return new GroupUploadHelper(uploadHelperProvider.get(), mediaItemDaoProvider.get(), uploadsDestinationUtilProvider.get(), captionUtilProvider.get(), addToGroupsForUploadsHelperProvider.get(), syncManagerProvider.get());
  }

  public static GroupUploadHelper_Factory create(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<GroupUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<GroupLocalCaptionUtil> captionUtilProvider,
      Provider<AddToGroupsForUploadsHelper> addToGroupsForUploadsHelperProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Only stores the providers; none of them is resolved until get() is called.
    return new GroupUploadHelper_Factory(uploadHelperProvider, mediaItemDaoProvider, uploadsDestinationUtilProvider, captionUtilProvider, addToGroupsForUploadsHelperProvider, syncManagerProvider);
  }
}
