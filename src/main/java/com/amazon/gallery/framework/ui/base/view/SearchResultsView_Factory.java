/*
 * Builds SearchResultsView instances for Dagger. get() takes one adapter and one bus helper from
 * the stored providers and passes them to the static helper, which can also be called directly
 * when both dependencies are already at hand.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchResultsView_Factory implements Factory<SearchResultsView> {
  private final Provider<PagedGalleryMediaItemAdapter> mediaItemAdapterProvider;
  private final Provider<GlobalBusHelper> globalBusHelperProvider;

  public SearchResultsView_Factory(Provider<PagedGalleryMediaItemAdapter> mediaItemAdapterProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.mediaItemAdapterProvider = mediaItemAdapterProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public SearchResultsView get() {
    // Both providers are asked again on every call, so whether views share an adapter or bus
    // helper depends on the providers' scoping.
    return newSearchResultsView(mediaItemAdapterProvider.get(), globalBusHelperProvider.get());
  }

  public static SearchResultsView newSearchResultsView(PagedGalleryMediaItemAdapter mediaItemAdapter, GlobalBusHelper globalBusHelper) {
    return new SearchResultsView(mediaItemAdapter, globalBusHelper);
  }
}
