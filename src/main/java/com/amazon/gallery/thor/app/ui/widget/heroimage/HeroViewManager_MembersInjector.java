/*
 * Sets each @Inject dependency of HeroViewManager, one static method per field, by writing the
 * argument straight into the matching field. No method checks for null, and each call overwrites
 * any earlier value. HeroViewManager hands these fields to every fragment it creates in
 * initialize, and from there they reach the hero views' presenters. All of them therefore need to
 * be set before initialize runs.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.nytimes.android.external.store3.base.impl.Store;

public final class HeroViewManager_MembersInjector {
  public static void injectContext(HeroViewManager instance, Context context) {
    // initialize passes this context to HeroViewFragment.newInstance, which passes it on to the
    // presenters it builds.
    instance.context = context;
  }

  public static void injectDataManager(HeroViewManager instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMediaItemDao(HeroViewManager instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectFamilyMembersCache(HeroViewManager instance,
      FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectCollectionSortHelper(HeroViewManager instance,
      CollectionSortHelper collectionSortHelper) {
    instance.collectionSortHelper = collectionSortHelper;
  }

  public static void injectAggregationMetadataStoreProvider(HeroViewManager instance,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider) {
    instance.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
  }

  public static void injectHeroImageMetadataStoreProvider(HeroViewManager instance,
      HeroImageMetadataStoreProvider heroImageMetadataStoreProvider) {
    instance.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
  }

  public static void injectLocationMetadataStoreProvider(HeroViewManager instance,
      LocationMetadataStoreProvider locationMetadataStoreProvider) {
    instance.locationMetadataStoreProvider = locationMetadataStoreProvider;
  }

  public static void injectSearchKeyStore(HeroViewManager instance,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore) {
    instance.searchKeyStore = searchKeyStore;
  }

  public static void injectAuthenticationManager(HeroViewManager instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectGroupsDAO(HeroViewManager instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }
}
