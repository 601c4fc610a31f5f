/*
 * Dagger factory that builds AddToAlbumForUploadHelper from four injected providers. get()
 * delegates to the static provideInstance, which pulls one value from each provider on every call
 * and passes them to the helper's constructor, so each get() returns a new helper. create() is the
 * static entry point that wraps the providers in a factory.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToAlbumForUploadHelper_Factory implements Factory<AddToAlbumForUploadHelper> {
  public final Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider;

  public final Provider<CloudDriveServiceClientManager> clientManagerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public AddToAlbumForUploadHelper_Factory(
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Profiler> profilerProvider) {
    this.uploadsDestinationUtilProvider = uploadsDestinationUtilProvider;
    this.clientManagerProvider = clientManagerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public AddToAlbumForUploadHelper get() {
    return provideInstance(uploadsDestinationUtilProvider, clientManagerProvider, globalBusHelperProvider, profilerProvider);
  }

  public static AddToAlbumForUploadHelper provideInstance(
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Profiler> profilerProvider) {
    // Providers are resolved in constructor-argument order: destination util, client manager, bus
    // helper, then profiler.
    return new AddToAlbumForUploadHelper(uploadsDestinationUtilProvider.get(), clientManagerProvider.get(), globalBusHelperProvider.get(), profilerProvider.get());
  }

  public static AddToAlbumForUploadHelper_Factory create(
      Provider<AlbumUploadsDestinationUtil> uploadsDestinationUtilProvider,
      Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Profiler> profilerProvider) {
    return new AddToAlbumForUploadHelper_Factory(uploadsDestinationUtilProvider, clientManagerProvider, globalBusHelperProvider, profilerProvider);
  }
}
