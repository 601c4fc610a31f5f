package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;

public final class GalleryPreloadContentPresenter_Factory implements Factory<GalleryPreloadContentPresenter> {
  /**
   * Builds the presenter from already-resolved dependencies, passing them directly to the
   * constructor without any providers.
   */
  public static GalleryPreloadContentPresenter newGalleryPreloadContentPresenter(Context context,
      DataManager dataManager, Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
      FamilyMembersCache familyMembersCache) {
    return new GalleryPreloadContentPresenter(context, dataManager, searchDataStore, familyMembersCache);
  }
}
