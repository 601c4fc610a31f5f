/*
 * Copies each dependency into the matching public field of a given UpsellActivity, one static
 * method per field. The methods only assign and keep no state, so their order among themselves
 * doesn't matter. The activity code that reads these fields, such as initLearnMore,
 * initDefaultButtonAction and loadData, needs them set before it runs.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationMetricsHelper;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * Holds only static methods; each overwrites the field it names, so calling one twice leaves the
 * later value.
 */
public final class UpsellActivity_MembersInjector {
  public static void injectBffClient(UpsellActivity instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectAuthenticationManager(UpsellActivity instance,
                                                 AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectSendNotificationMetricsHelper(UpsellActivity instance,
                                                         SendNotificationMetricsHelper sendNotificationMetricsHelper) {
    instance.sendNotificationMetricsHelper = sendNotificationMetricsHelper;
  }

  public static void injectUpsellMetricsHelper(UpsellActivity instance,
                                               TvUpsellMetricsHelper upsellMetricsHelper) {
    instance.upsellMetricsHelper = upsellMetricsHelper;
  }

  public static void injectDataManager(UpsellActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Takes the store with the same generic type as the field it fills.
   */
  public static void injectSearchDataStore(UpsellActivity instance,
                                           Store<SearchKeyResponse, StoreSearchKey> searchDataStore) {
    instance.searchDataStore = searchDataStore;
  }

  public static void injectFamilyMembersCache(UpsellActivity instance,
                                              FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectPandaCalls(UpsellActivity instance, PandaCalls pandaCalls) {
    instance.pandaCalls = pandaCalls;
  }
}
