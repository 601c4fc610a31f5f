/*
 * Dagger factory for the thumbnail web view manager. Both get and provideInstance build a new
 * manager on every call, using a MediaItemDao taken from the provider at that moment. create only
 * wraps a provider.
 */
package com.amazon.reactnative;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailInterceptingWebViewManager_Factory implements
        Factory<ThumbnailInterceptingWebViewManager> {
  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public ThumbnailInterceptingWebViewManager_Factory(Provider<MediaItemDao> mediaItemDaoProvider) {
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  @Override
  public ThumbnailInterceptingWebViewManager get() {
    return provideInstance(mediaItemDaoProvider);
  }

  public static ThumbnailInterceptingWebViewManager provideInstance(
      Provider<MediaItemDao> mediaItemDaoProvider) {
    // The DAO is fetched at each call, so whether managers share one DAO depends on the provider's
    // scoping.
    return new ThumbnailInterceptingWebViewManager(mediaItemDaoProvider.get());
  }

  public static ThumbnailInterceptingWebViewManager_Factory create(
      Provider<MediaItemDao> mediaItemDaoProvider) {
    return new ThumbnailInterceptingWebViewManager_Factory(mediaItemDaoProvider);
  }
}
