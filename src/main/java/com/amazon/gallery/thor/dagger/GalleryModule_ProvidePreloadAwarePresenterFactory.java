/*
 * Supplies a GalleryContentPresenter from GalleryModule.providePreloadAwarePresenter. It feeds the
 * module an Android Context, a DataManager, a search Store keyed by StoreSearchKey and a
 * FamilyMembersCache. get() passes the stored providers to the static provideInstance, which
 * resolves them in argument order and hands the values to the static proxy. The proxy calls the
 * module and rejects a null presenter. Nothing is held beyond the providers, so each get() yields
 * whatever the module returns on that call.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds providers only; a null provider is accepted here and fails only when get() calls it.
 */
public final class GalleryModule_ProvidePreloadAwarePresenterFactory implements Factory<GalleryContentPresenter> {
  public final GalleryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Store from the nytimes store3 library that maps a StoreSearchKey to a SearchKeyResponse; the
   * provider decides whether presenters share the same store.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  public GalleryModule_ProvidePreloadAwarePresenterFactory(final GalleryModule module,
      final Provider<Context> contextProvider,
      final Provider<DataManager> dataManagerProvider,
      final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.searchDataStoreProvider = searchDataStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
  }

  @Override
  public GalleryContentPresenter get() {
    return provideInstance(module, contextProvider, dataManagerProvider, searchDataStoreProvider, familyMembersCacheProvider);
  }

  public static GalleryContentPresenter provideInstance(final GalleryModule module,
      final Provider<Context> contextProvider,
      final Provider<DataManager> dataManagerProvider,
      final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider) {
    // Context is resolved first and the family cache last; an exception from any provider stops
    // the remaining ones and the module call.
    return proxyProvidePreloadAwarePresenter(module, contextProvider.get(), dataManagerProvider.get(), searchDataStoreProvider.get(), familyMembersCacheProvider.get());
  }

  public static GalleryModule_ProvidePreloadAwarePresenterFactory create(final GalleryModule module,
      final Provider<Context> contextProvider,
      final Provider<DataManager> dataManagerProvider,
      final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider,
      final Provider<FamilyMembersCache> familyMembersCacheProvider) {
    return new GalleryModule_ProvidePreloadAwarePresenterFactory(module, contextProvider, dataManagerProvider, searchDataStoreProvider, familyMembersCacheProvider);
  }

  public static GalleryContentPresenter proxyProvidePreloadAwarePresenter(final GalleryModule instance,
      final Context context, final DataManager dataManager,
      final Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
      final FamilyMembersCache familyMembersCache) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePreloadAwarePresenter(context, dataManager, searchDataStore, familyMembersCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
