/*
 * Supplies an UploadStatusTracker through AppNetworkModule. Its only dependency, the
 * UploadManagerProvider provider, passes through get(), provideInstance and the proxy method
 * without being resolved, so this class creates no dependency itself. The module's result is
 * checked for null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.uploader.UploadManagerProvider;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UploadStatusTracker, from AppNetworkModule.provideUploadStatusTracker.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvideUploadStatusTrackerFactory implements Factory<UploadStatusTracker> {
  public final AppNetworkModule module;

  public final Provider<UploadManagerProvider> uploadManagerProvider;

  public AppNetworkModule_ProvideUploadStatusTrackerFactory(
      AppNetworkModule module, Provider<UploadManagerProvider> uploadManagerProvider) {
    this.module = module;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public UploadStatusTracker get() {
    return provideInstance(module, uploadManagerProvider);
  }

  public static UploadStatusTracker provideInstance(
      AppNetworkModule module, Provider<UploadManagerProvider> uploadManagerProvider) {
    // Unlike most factories in this package, there is no provider.get() here. The module receives
    // the Provider object itself.
    return proxyProvideUploadStatusTracker(module, uploadManagerProvider);
  }

  public static AppNetworkModule_ProvideUploadStatusTrackerFactory create(
      AppNetworkModule module, Provider<UploadManagerProvider> uploadManagerProvider) {
    return new AppNetworkModule_ProvideUploadStatusTrackerFactory(module, uploadManagerProvider);
  }

  public static UploadStatusTracker proxyProvideUploadStatusTracker(
      AppNetworkModule instance, Provider<UploadManagerProvider> uploadManager) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploadStatusTracker(uploadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
