/*
 * Builds a ShareStore from four dependencies, a Context, a lenticular helper, network connectivity
 * and an asset loader, through the module's provideShareStore. The factory object holds the module
 * and the four providers. get() passes them to the static provideInstance, which resolves each
 * provider once per call and forwards the values to proxyProvideShareStore. The static methods can
 * also be called directly with providers or with plain values, without a factory object.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ShareStore, from AppDataModule.provideShareStore.
 * The providers are read again on every get() call.
 */
public final class AppDataModule_ProvideShareStoreFactory implements Factory<ShareStore> {
  /**
   * Module whose provideShareStore does the actual construction; it is not checked for null here,
   * so a null module fails only when get() runs.
   */
  public final AppDataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GalleryLenticularHelper> lenticularHelperProvider;

  public final Provider<NetworkConnectivity> connectivityProvider;

  public final Provider<AssetLoader> assetLoaderProvider;

  public AppDataModule_ProvideShareStoreFactory(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<AssetLoader> assetLoaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lenticularHelperProvider = lenticularHelperProvider;
    this.connectivityProvider = connectivityProvider;
    this.assetLoaderProvider = assetLoaderProvider;
  }

  @Override
  public ShareStore get() {
    return provideInstance(module, contextProvider, lenticularHelperProvider, connectivityProvider, assetLoaderProvider);
  }

  public static ShareStore provideInstance(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<AssetLoader> assetLoaderProvider) {
    // Java evaluates these arguments left to right, so the providers are read in parameter order;
    // if, for example, connectivityProvider.get() throws, assetLoaderProvider is never read and
    // the module is not called.
    return proxyProvideShareStore(module, contextProvider.get(), lenticularHelperProvider.get(), connectivityProvider.get(), assetLoaderProvider.get());
  }

  public static AppDataModule_ProvideShareStoreFactory create(
      AppDataModule module,
      Provider<Context> contextProvider,
      Provider<GalleryLenticularHelper> lenticularHelperProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<AssetLoader> assetLoaderProvider) {
    return new AppDataModule_ProvideShareStoreFactory(module, contextProvider, lenticularHelperProvider, connectivityProvider, assetLoaderProvider);
  }

  public static ShareStore proxyProvideShareStore(
      AppDataModule instance,
      Context context,
      GalleryLenticularHelper lenticularHelper,
      NetworkConnectivity connectivity,
      AssetLoader assetLoader) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideShareStore(context, lenticularHelper, connectivity, assetLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
