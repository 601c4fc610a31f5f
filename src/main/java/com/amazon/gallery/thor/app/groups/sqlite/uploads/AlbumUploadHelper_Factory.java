/*
 * Dagger factory for AlbumUploadHelper that holds providers for the manual upload helper, the
 * media item DAO, the album uploads-destination util and the sync manager, and resolves them into
 * a new helper on each get(). The static create method wraps providers without resolving them,
 * while provideInstance resolves all four immediately.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumUploadHelper_Factory implements Factory<AlbumUploadHelper> {
  public final Provider<ManualUploadHelper> uploadHelperProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public AlbumUploadHelper_Factory(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.uploadHelperProvider = uploadHelperProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.uploadsDestinationUtilProvider = uploadsDestinationUtilProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public AlbumUploadHelper get() {
    // Delegates to the static builder, so the instance path and the static path construct the
    // helper the same way.
    return provideInstance(uploadHelperProvider, mediaItemDaoProvider, uploadsDestinationUtilProvider, syncManagerProvider);
  }

  public static AlbumUploadHelper provideInstance(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Each provider's get() runs once here, in the helper's constructor order; a provider that
    // fails stops construction before the helper exists.
    return new AlbumUploadHelper(uploadHelperProvider.get(), mediaItemDaoProvider.get(), uploadsDestinationUtilProvider.get(), syncManagerProvider.get());
  }

  public static AlbumUploadHelper_Factory create(Provider<ManualUploadHelper> uploadHelperProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Cheap to call: the providers are stored as they are and resolved only later through get().
    return new AlbumUploadHelper_Factory(uploadHelperProvider, mediaItemDaoProvider, uploadsDestinationUtilProvider, syncManagerProvider);
  }
}
