/*
 * Dagger factory for MediaItemSortTypePresenter that keeps a provider of the MediaItem sort
 * helper. It asks that provider for a helper each time it builds a presenter.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaItemSortTypePresenter_Factory
    implements Factory<MediaItemSortTypePresenter> {
  public final Provider<SortHelper<MediaItem>> sortHelperProvider;

  public MediaItemSortTypePresenter_Factory(Provider<SortHelper<MediaItem>> sortHelperProvider) {
    this.sortHelperProvider = sortHelperProvider;
  }

  @Override
  public MediaItemSortTypePresenter get() {
    // Nothing is cached, so each get() returns a new presenter.
    return provideInstance(sortHelperProvider);
  }

  public static MediaItemSortTypePresenter provideInstance(
      Provider<SortHelper<MediaItem>> sortHelperProvider) {
    return new MediaItemSortTypePresenter(sortHelperProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get() or provideInstance is called.
   */
  public static MediaItemSortTypePresenter_Factory create(
      Provider<SortHelper<MediaItem>> sortHelperProvider) {
    return new MediaItemSortTypePresenter_Factory(sortHelperProvider);
  }
}
