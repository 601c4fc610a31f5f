/*
 * Static helpers that assign searchMetrics, networkConnectivity and sortMetrics directly on an
 * existing SearchFacetsView. They must run after construction and before code that reads those
 * fields, and they require the fields to be visible within this package.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.data.SortMetrics;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class SearchFacetsView_MembersInjector {
  public static void injectSearchMetrics(
      SearchFacetsView instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectNetworkConnectivity(
      SearchFacetsView instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectSortMetrics(SearchFacetsView instance, SortMetrics sortMetrics) {
    instance.sortMetrics = sortMetrics;
  }
}
