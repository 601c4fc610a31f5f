/*
 * Sets the injected networkConnectivity field on an existing FamilyEmptyStateView, as
 * FamilyEmptyStateView_Factory does after construction.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class FamilyEmptyStateView_MembersInjector {
  public static void injectNetworkConnectivity(FamilyEmptyStateView instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
