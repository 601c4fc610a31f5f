/*
 * Supplies a GalleryFileUploadProgressStatus by resolving a Profiler and handing it to the network
 * module's provideGalleryFileUploadProgressStatus. get() goes through the static provideInstance,
 * which reads the profiler provider, and proxyProvideGalleryFileUploadProgressStatus performs the
 * module call and rejects null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.uploadservice.GalleryFileUploadProgressStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleryFileUploadProgressStatus, from
 * AppNetworkModule.provideGalleryFileUploadProgressStatus. The providers are read again on every
 * get() call.
 */
public final class AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory implements Factory<GalleryFileUploadProgressStatus> {
  public final AppNetworkModule module;

  public final Provider<Profiler> profilerProvider;

  /**
   * Stores the module and the profiler provider without resolving or checking either, so a null
   * here shows up only when get() runs.
   */
  public AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory(
      AppNetworkModule module, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GalleryFileUploadProgressStatus get() {
    return provideInstance(module, profilerProvider);
  }

  public static GalleryFileUploadProgressStatus provideInstance(
      AppNetworkModule module, Provider<Profiler> profilerProvider) {
    // The profiler is looked up on each call and the module is called again each time, so this
    // class never reuses an earlier result.
    return proxyProvideGalleryFileUploadProgressStatus(module, profilerProvider.get());
  }

  public static AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory create(
      AppNetworkModule module, Provider<Profiler> profilerProvider) {
    return new AppNetworkModule_ProvideGalleryFileUploadProgressStatusFactory(module, profilerProvider);
  }

  public static GalleryFileUploadProgressStatus proxyProvideGalleryFileUploadProgressStatus(
      AppNetworkModule instance, Profiler profiler) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGalleryFileUploadProgressStatus(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
