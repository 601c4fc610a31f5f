/*
 * Builds the GalleryLocation prefetch listener through
 * TvImageLoaderModule.providePlacesDetailsPrefetchListener from a search Store, a
 * FamilyMembersCache and the thumbnail prefetch count. The path mirrors the people factory: get()
 * calls the static provideInstance with the stored providers, provideInstance resolves them, and
 * the proxy calls the module and refuses a null result. The count travels as an Integer until the
 * proxy's int parameter unboxes it. No listener is retained, so each get() builds another.
 */
package com.amazon.gallery.thor.dagger;

import android.graphics.Bitmap;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory implements Factory<ExtendedRequestListener<GalleryLocation, Bitmap>> {
  public final TvImageLoaderModule module;

  /**
   * Resolved on each get(); the module passes the store to the listener without reading it.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  /**
   * An Integer provider; TvImageLoaderModule.provideThumbnailPrefetchCount yields 24 for a
   * HomeActivity and 0 otherwise, and the listener receives this as its last argument.
   */
  public final Provider<Integer> thumbnailPrefetchCountProvider;

  public TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory(
      TvImageLoaderModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<Integer> thumbnailPrefetchCountProvider) {
    this.module = module;
    this.searchStoreProvider = searchStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.thumbnailPrefetchCountProvider = thumbnailPrefetchCountProvider;
  }

  @Override
  public ExtendedRequestListener<GalleryLocation, Bitmap> get() {
    return provideInstance(module, searchStoreProvider, familyMembersCacheProvider, thumbnailPrefetchCountProvider);
  }

  public static ExtendedRequestListener<GalleryLocation, Bitmap> provideInstance(
      TvImageLoaderModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<Integer> thumbnailPrefetchCountProvider) {
    // Providers resolve in argument order, store first and count last; a null Integer from the
    // count provider would fail with NullPointerException on unboxing.
    return proxyProvidePlacesDetailsPrefetchListener(module, searchStoreProvider.get(), familyMembersCacheProvider.get(), thumbnailPrefetchCountProvider.get());
  }

  public static TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory create(
      TvImageLoaderModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<Integer> thumbnailPrefetchCountProvider) {
    return new TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory(module, searchStoreProvider, familyMembersCacheProvider, thumbnailPrefetchCountProvider);
  }

  public static ExtendedRequestListener<GalleryLocation, Bitmap> proxyProvidePlacesDetailsPrefetchListener(
      TvImageLoaderModule instance,
      Store<SearchKeyResponse, StoreSearchKey> searchStore,
      FamilyMembersCache familyMembersCache, int thumbnailPrefetchCount) {
    // A null listener from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlacesDetailsPrefetchListener(searchStore, familyMembersCache, thumbnailPrefetchCount), "Cannot return null from a non-@Nullable @Provides method");
  }
}
