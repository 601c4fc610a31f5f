package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * Injection helper for {@link AllFacetsView} which just invokes the required injection method.
 */
public final class AllFacetsView_MembersInjector {

  /**
   * Sets the injected field directly; toggleFacetsLayout depends on it being set.
   */
  public static void injectNetworkConnectivity(AllFacetsView allFacetsView,
      NetworkConnectivity networkConnectivity) {
    allFacetsView.networkConnectivity = networkConnectivity;
  }

}
