/*
 * Supplies CloudDriveServiceClientManager objects by resolving a CloudDriveServiceClientFactory
 * and a context, then calling AppNetworkModule.provideCloudDriveServiceClientManager with them.
 * get() delegates to the static provideInstance, and then to the static proxy method, which throws
 * if the module returns null. The factory Provider is resolved on each call, so what it returns
 * decides which client factory each manager gets. Nothing in this class stores the result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory implements Factory<CloudDriveServiceClientManager> {
  public final AppNetworkModule module;

  public final Provider<CloudDriveServiceClientFactory> cloudDriveServiceClientFactoryProvider;

  public final Provider<Context> contextProvider;

  public AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory(AppNetworkModule module,
      Provider<CloudDriveServiceClientFactory> cloudDriveServiceClientFactoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.cloudDriveServiceClientFactoryProvider = cloudDriveServiceClientFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudDriveServiceClientManager get() {
    return provideInstance(module, cloudDriveServiceClientFactoryProvider, contextProvider);
  }

  public static CloudDriveServiceClientManager provideInstance(AppNetworkModule module,
      Provider<CloudDriveServiceClientFactory> cloudDriveServiceClientFactoryProvider,
      Provider<Context> contextProvider) {
    // The client-factory Provider is resolved first, then the context Provider, each once per
    // call.
    return proxyProvideCloudDriveServiceClientManager(module, cloudDriveServiceClientFactoryProvider.get(), contextProvider.get());
  }

  public static AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory create(
      AppNetworkModule module,
      Provider<CloudDriveServiceClientFactory> cloudDriveServiceClientFactoryProvider,
      Provider<Context> contextProvider) {
    return new AppNetworkModule_ProvideCloudDriveServiceClientManagerFactory(module, cloudDriveServiceClientFactoryProvider, contextProvider);
  }

  public static CloudDriveServiceClientManager proxyProvideCloudDriveServiceClientManager(
      AppNetworkModule instance, CloudDriveServiceClientFactory cloudDriveServiceClientFactory,
      Context context) {
    // The module builds its own auth manager from the context; this method only checks the result
    // is non-null before returning it.
    return Preconditions.checkNotNull(instance.provideCloudDriveServiceClientManager(cloudDriveServiceClientFactory, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
