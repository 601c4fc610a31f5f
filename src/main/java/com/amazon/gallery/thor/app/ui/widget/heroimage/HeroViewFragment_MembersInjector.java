/*
 * Sets each @Inject dependency of HeroViewFragment, one static method per field, by writing the
 * argument straight into the matching field of the given fragment. The fields live in the same
 * package, so package visibility is enough for these assignments. No method checks for null or for
 * an earlier value, so a later call simply overwrites the field. HeroViewFragment reads these
 * fields only in rebuildHeroImageView, so they have to be set before a saved fragment is restored
 * or resumed.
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

public final class HeroViewFragment_MembersInjector {
  public static void injectContext(HeroViewFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectDataManager(HeroViewFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMediaItemDao(HeroViewFragment instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectFamilyMembersCache(HeroViewFragment instance,
      FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectCollectionSortHelper(HeroViewFragment instance,
      CollectionSortHelper collectionSortHelper) {
    instance.collectionSortHelper = collectionSortHelper;
  }

  public static void injectAggregationMetadataStoreProvider(HeroViewFragment instance,
      AggregationMetadataStoreProvider aggregationMetadataStoreProvider) {
    instance.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
  }

  public static void injectHeroImageMetadataStoreProvider(HeroViewFragment instance,
      HeroImageMetadataStoreProvider heroImageMetadataStoreProvider) {
    instance.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
  }

  public static void injectLocationMetadataStoreProvider(HeroViewFragment instance,
      LocationMetadataStoreProvider locationMetadataStoreProvider) {
    instance.locationMetadataStoreProvider = locationMetadataStoreProvider;
  }

  public static void injectSearchKeyStore(HeroViewFragment instance,
      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore) {
    // The Store type arguments must match the fragment's field exactly, or this assignment does
    // not compile.
    instance.searchKeyStore = searchKeyStore;
  }

  public static void injectAuthenticationManager(HeroViewFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectGroupsDAO(HeroViewFragment instance, GroupsDAO groupsDAO) {
    instance.groupsDAO = groupsDAO;
  }
}
