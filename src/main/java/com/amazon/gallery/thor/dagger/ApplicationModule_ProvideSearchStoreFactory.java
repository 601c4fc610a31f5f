/*
 * Supplies a Store keyed by StoreSearchKey that yields SearchKeyResponse values. The Store is
 * built by ApplicationModule.provideSearchStore from a CloudDriveServiceClientManager and a
 * Profiler. get() passes the stored providers to provideInstance, which resolves both and calls
 * the module method. A null Store is rejected.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The first type argument, SearchKeyResponse, is the value type and the second, StoreSearchKey, is
 * the key type, matching how the Store type orders its generic parameters.
 */
public final class ApplicationModule_ProvideSearchStoreFactory implements Factory<Store<SearchKeyResponse, StoreSearchKey>> {
  public final ApplicationModule module;

  /**
   * Only the provider is kept. The client manager is resolved once for each Store built.
   */
  public final Provider<CloudDriveServiceClientManager> cdsManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ApplicationModule_ProvideSearchStoreFactory(ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.cdsManagerProvider = cdsManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  /**
   * No caching occurs here, so each call can create a separate Store with its own state unless the
   * module or binding shares one.
   */
  @Override
  public Store<SearchKeyResponse, StoreSearchKey> get() {
    return provideInstance(module, cdsManagerProvider, profilerProvider);
  }

  public static Store<SearchKeyResponse, StoreSearchKey> provideInstance(ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsManagerProvider,
      Provider<Profiler> profilerProvider) {
    // The client manager provider runs before the profiler provider. An exception from it stops
    // the call before the Store is built.
    return proxyProvideSearchStore(module, cdsManagerProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideSearchStoreFactory create(ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvideSearchStoreFactory(module, cdsManagerProvider, profilerProvider);
  }

  public static Store<SearchKeyResponse, StoreSearchKey> proxyProvideSearchStore(
      ApplicationModule instance, CloudDriveServiceClientManager cdsManager, Profiler profiler) {
    // A null Store from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideSearchStore(cdsManager, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
