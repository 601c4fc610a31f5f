/*
 * Supplies AssetLoader objects that AppDataModule.assetLoader builds from six dependencies: a
 * Context, a CloudDriveServiceClientManager, NetworkProgressListeners, a FamilyMembersCache, a
 * ServiceSwitchOverHelper and a NetworkConnectivity. The constructor stores the module and the six
 * providers in final fields. get() hands them to provideInstance, which resolves each provider
 * once and passes the values to proxyAssetLoader. proxyAssetLoader is the only method here that
 * calls the module, and it turns a null result into an exception.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.gallery.widget.pipeline.NetworkProgressListeners;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.util.ServiceSwitchOverHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AssetLoader, from AppDataModule.assetLoader.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_AssetLoaderFactory implements Factory<AssetLoader> {
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<NetworkProgressListeners> networkProgressListenersProvider;

  /**
   * Named cacheProvider here, but its value goes to the module as the FamilyMembersCache argument,
   * the fourth value handed to assetLoader.
   */
  public final Provider<FamilyMembersCache> cacheProvider;

  public final Provider<ServiceSwitchOverHelper> switchOverHelperProvider;

  public final Provider<NetworkConnectivity> connectivityProvider;

  /**
   * Fields are assigned in parameter order with no checks, so the order of the constructor or
   * create() arguments decides which provider feeds which module parameter.
   */
  public AppDataModule_AssetLoaderFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<NetworkProgressListeners> networkProgressListenersProvider,
      Provider<FamilyMembersCache> cacheProvider,
      Provider<ServiceSwitchOverHelper> switchOverHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.networkProgressListenersProvider = networkProgressListenersProvider;
    this.cacheProvider = cacheProvider;
    this.switchOverHelperProvider = switchOverHelperProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public AssetLoader get() {
    return provideInstance(module, contextProvider, cloudDriveServiceClientManagerProvider, networkProgressListenersProvider, cacheProvider, switchOverHelperProvider, connectivityProvider);
  }

  /**
   * Calls the six providers left to right, context first and connectivity last, so one invocation
   * makes six provider calls and at most one module call. If switchOverHelperProvider throws, for
   * example, connectivityProvider and the module are skipped, and the first four results are
   * dropped.
   */
  public static AssetLoader provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<NetworkProgressListeners> networkProgressListenersProvider,
      Provider<FamilyMembersCache> cacheProvider,
      Provider<ServiceSwitchOverHelper> switchOverHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider) {
    return proxyAssetLoader(module, contextProvider.get(), cloudDriveServiceClientManagerProvider.get(), networkProgressListenersProvider.get(), cacheProvider.get(), switchOverHelperProvider.get(), connectivityProvider.get());
  }

  /**
   * Equivalent to the constructor. Nothing is resolved until get(), so building the factory never
   * touches the providers.
   */
  public static AppDataModule_AssetLoaderFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<NetworkProgressListeners> networkProgressListenersProvider,
      Provider<FamilyMembersCache> cacheProvider,
      Provider<ServiceSwitchOverHelper> switchOverHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider) {
    return new AppDataModule_AssetLoaderFactory(module, contextProvider, cloudDriveServiceClientManagerProvider, networkProgressListenersProvider, cacheProvider, switchOverHelperProvider, connectivityProvider);
  }

  /**
   * Takes resolved values, letting a caller build an AssetLoader without providers. Only the
   * module's return is checked, and a null there becomes a NullPointerException with the message
   * below.
   */
  public static AssetLoader proxyAssetLoader(
      AppDataModule instance,
      Context context,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      NetworkProgressListeners networkProgressListeners,
      FamilyMembersCache cache,
      ServiceSwitchOverHelper switchOverHelper,
      NetworkConnectivity connectivity) {
    return Preconditions.checkNotNull(instance.assetLoader(context, cloudDriveServiceClientManager, networkProgressListeners, cache, switchOverHelper, connectivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
