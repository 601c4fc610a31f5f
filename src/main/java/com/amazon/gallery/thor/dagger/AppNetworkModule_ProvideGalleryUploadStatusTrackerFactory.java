/*
 * Supplies a GalleryUploadStatusTracker from the network module's no-argument
 * provideGalleryUploadStatusTracker. get() and provideInstance only delegate, and
 * proxyProvideGalleryUploadStatusTracker rejects null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for GalleryUploadStatusTracker, from AppNetworkModule.provideGalleryUploadStatusTracker.
 */
public final class AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory implements Factory<GalleryUploadStatusTracker> {
  public final AppNetworkModule module;

  public AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory(AppNetworkModule module) {
    this.module = module;
  }

  @Override
  public GalleryUploadStatusTracker get() {
    // The module is called anew on every get(); this class holds no instance, so whether all
    // callers see one tracker depends on the module method.
    return provideInstance(module);
  }

  public static GalleryUploadStatusTracker provideInstance(AppNetworkModule module) {
    return proxyProvideGalleryUploadStatusTracker(module);
  }

  public static AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory create(
      AppNetworkModule module) {
    return new AppNetworkModule_ProvideGalleryUploadStatusTrackerFactory(module);
  }

  public static GalleryUploadStatusTracker proxyProvideGalleryUploadStatusTracker(
      AppNetworkModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGalleryUploadStatusTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
