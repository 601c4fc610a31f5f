/*
 * Dagger Factory for GalleryReactPackage. Unlike factories that resolve their providers,
 * provideInstance and newGalleryReactPackage hand the two view-manager providers to the
 * constructor unresolved. No view manager is built when the package is; they are fetched later,
 * when the package's createViewManagers runs. create wraps the providers in a factory, and get
 * defers to provideInstance.
 */
package com.amazon.uitoolkit;

import com.amazon.reactnative.ThumbnailInterceptingWebViewManager;
import com.amazon.reactnative.views.MediaItemViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated factory for GalleryReactPackage. Unscoped: each get() builds a new package around the
 * two view-manager providers.
 */
public final class GalleryReactPackage_Factory implements Factory<GalleryReactPackage> {
  private final Provider<MediaItemViewManager> mediaItemViewManagerProvider;

  private final Provider<ThumbnailInterceptingWebViewManager>
      thumbnailInterceptingWebViewManagerProvider;

  public GalleryReactPackage_Factory(
      Provider<MediaItemViewManager> mediaItemViewManagerProvider,
      Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider) {
    this.mediaItemViewManagerProvider = mediaItemViewManagerProvider;
    this.thumbnailInterceptingWebViewManagerProvider = thumbnailInterceptingWebViewManagerProvider;
  }

  @Override
  public GalleryReactPackage get() {
    // get reads no provider itself; everything passes through provideInstance.
    return provideInstance(mediaItemViewManagerProvider, thumbnailInterceptingWebViewManagerProvider);
  }

  public static GalleryReactPackage provideInstance(
      Provider<MediaItemViewManager> mediaItemViewManagerProvider,
      Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider) {
    // The providers go in as they are, not their get results, matching the constructor's Provider
    // parameters.
    return new GalleryReactPackage(mediaItemViewManagerProvider, thumbnailInterceptingWebViewManagerProvider);
  }

  public static GalleryReactPackage_Factory create(
      Provider<MediaItemViewManager> mediaItemViewManagerProvider,
      Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider) {
    return new GalleryReactPackage_Factory(mediaItemViewManagerProvider, thumbnailInterceptingWebViewManagerProvider);
  }

  public static GalleryReactPackage newGalleryReactPackage(
      Provider<MediaItemViewManager> mediaItemViewManagerProvider,
      Provider<ThumbnailInterceptingWebViewManager> thumbnailInterceptingWebViewManagerProvider) {
    // Same as provideInstance; both take providers, since the package needs providers, not
    // instances.
    return new GalleryReactPackage(mediaItemViewManagerProvider, thumbnailInterceptingWebViewManagerProvider);
  }
}
