/*
 * Sets networkConnectivity after construction; onLoadError reads it, so injection must happen
 * before any load error arrives.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class SearchResultsView_MembersInjector {
  public static void injectNetworkConnectivity(SearchResultsView instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
