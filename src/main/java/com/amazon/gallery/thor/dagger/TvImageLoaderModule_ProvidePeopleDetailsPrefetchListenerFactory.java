/*
 * Builds the GalleryFace prefetch listener through
 * TvImageLoaderModule.providePeopleDetailsPrefetchListener, which needs a search Store, a
 * FamilyMembersCache and the thumbnail prefetch count. get() passes the module and three providers
 * to provideInstance, which resolves all three and calls the proxy. The proxy invokes the module
 * and rejects null. The count arrives boxed from its provider and is unboxed into the proxy's int
 * parameter. Nothing is cached, so every get() creates a listener through the module.
 */
package com.amazon.gallery.thor.dagger;

import android.graphics.Bitmap;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory implements Factory<ExtendedRequestListener<GalleryFace, Bitmap>> {
  public final TvImageLoaderModule module;

  /**
   * A Store keyed by StoreSearchKey that returns SearchKeyResponse; it is handed to the listener
   * unchanged.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  /**
   * Supplies the count as an Integer; TvImageLoaderModule.provideThumbnailPrefetchCount returns 24
   * for a HomeActivity and 0 otherwise.
   */
  public final Provider<Integer> thumbnailPrefetchCountProvider;

  public TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory(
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
  public ExtendedRequestListener<GalleryFace, Bitmap> get() {
    return provideInstance(module, searchStoreProvider, familyMembersCacheProvider, thumbnailPrefetchCountProvider);
  }

  public static ExtendedRequestListener<GalleryFace, Bitmap> provideInstance(
      TvImageLoaderModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<Integer> thumbnailPrefetchCountProvider) {
    // Arguments resolve left to right: store, then cache, then count. Unboxing the count into the
    // int parameter throws NullPointerException if its provider yields null.
    return proxyProvidePeopleDetailsPrefetchListener(module, searchStoreProvider.get(), familyMembersCacheProvider.get(), thumbnailPrefetchCountProvider.get());
  }

  public static TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory create(
      TvImageLoaderModule module,
      Provider<Store<SearchKeyResponse, StoreSearchKey>> searchStoreProvider,
      Provider<FamilyMembersCache> familyMembersCacheProvider,
      Provider<Integer> thumbnailPrefetchCountProvider) {
    return new TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory(module, searchStoreProvider, familyMembersCacheProvider, thumbnailPrefetchCountProvider);
  }

  public static ExtendedRequestListener<GalleryFace, Bitmap> proxyProvidePeopleDetailsPrefetchListener(
      TvImageLoaderModule instance,
      Store<SearchKeyResponse, StoreSearchKey> searchStore,
      FamilyMembersCache familyMembersCache, int thumbnailPrefetchCount) {
    // The int is passed straight through; a null listener from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePeopleDetailsPrefetchListener(searchStore, familyMembersCache, thumbnailPrefetchCount), "Cannot return null from a non-@Nullable @Provides method");
  }
}
