/*
 * Static helpers that assign the four injected dependencies of CollectionContentResultsFetcher:
 * the context, the family members cache, the BFF client and the This Day metrics helper.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class CollectionContentResultsFetcher_MembersInjector {
  public static void injectAppContext(CollectionContentResultsFetcher instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectFamilyMembersCache(
      CollectionContentResultsFetcher instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  /**
   * Both operations, in getPage and in updateCollectionIdAndDateIfNeeded, send their requests
   * through this client.
   */
  public static void injectBffClient(
      CollectionContentResultsFetcher instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectThisDayMetricsHelper(
      CollectionContentResultsFetcher instance, ThisDayMetricsHelper thisDayMetricsHelper) {
    instance.thisDayMetricsHelper = thisDayMetricsHelper;
  }
}
