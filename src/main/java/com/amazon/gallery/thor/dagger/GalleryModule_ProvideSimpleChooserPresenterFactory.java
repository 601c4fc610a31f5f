/*
 * Supplies a SimpleChooserPresenter from GalleryModule.provideSimpleChooserPresenter. It gives the
 * module a Context, a DataManager, the search Store, a FamilyMembersCache, a TagDao and a
 * MediaItemDao. get() passes the providers to the static provideInstance, which resolves them in
 * argument order. The static proxy then calls the module and rejects a null presenter. The first
 * four dependencies match those of the preload-aware presenter factory, with the two DAOs added at
 * the end.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.base.presenter.SimpleChooserPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Only providers are held, so each get() produces whatever the module returns for freshly resolved
 * dependencies.
 */
public final class GalleryModule_ProvideSimpleChooserPresenterFactory implements Factory<SimpleChooserPresenter> {
  public final GalleryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataManager> dataManagerProvider;

  /**
   * Store from the nytimes store3 library mapping a StoreSearchKey to a SearchKeyResponse.
   */
  public final Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider;

  public final Provider<FamilyMembersCache> familyMembersCacheProvider;

  /**
   * Of the two presenter factories in this package, only this one takes the tag DAO and the media
   * item DAO.
   */
  public final Provider<TagDao> tagDaoProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public GalleryModule_ProvideSimpleChooserPresenterFactory(GalleryModule module, Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.searchDataStoreProvider = searchDataStoreProvider;
    this.familyMembersCacheProvider = familyMembersCacheProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
  }

  @Override
  public SimpleChooserPresenter get() {
    return provideInstance(module, contextProvider, dataManagerProvider, searchDataStoreProvider, familyMembersCacheProvider, tagDaoProvider, mediaItemDaoProvider);
  }

  public static SimpleChooserPresenter provideInstance(GalleryModule module, Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    // Six provider calls run before the module, Context first and MediaItemDao last; any throw
    // skips the remainder.
    return proxyProvideSimpleChooserPresenter(module, contextProvider.get(), dataManagerProvider.get(), searchDataStoreProvider.get(), familyMembersCacheProvider.get(), tagDaoProvider.get(), mediaItemDaoProvider.get());
  }

  public static GalleryModule_ProvideSimpleChooserPresenterFactory create(GalleryModule module, Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<Store<SearchKeyResponse, StoreSearchKey>> searchDataStoreProvider, Provider<FamilyMembersCache> familyMembersCacheProvider, Provider<TagDao> tagDaoProvider, Provider<MediaItemDao> mediaItemDaoProvider) {
    return new GalleryModule_ProvideSimpleChooserPresenterFactory(module, contextProvider, dataManagerProvider, searchDataStoreProvider, familyMembersCacheProvider, tagDaoProvider, mediaItemDaoProvider);
  }


  /**
   * For callers that already hold all six values; keeps the same null check as get().
   */
  public static SimpleChooserPresenter proxyProvideSimpleChooserPresenter(GalleryModule instance,
      final Context context, final DataManager dataManager,
      final Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
      final FamilyMembersCache familyMembersCache, final TagDao tagDao,
      final MediaItemDao mediaItemDao) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSimpleChooserPresenter(context, dataManager, searchDataStore, familyMembersCache, tagDao, mediaItemDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
