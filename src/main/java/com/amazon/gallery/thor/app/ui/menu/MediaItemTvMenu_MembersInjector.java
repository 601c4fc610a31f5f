/*
 * Fills the two injected fields of a MediaItemTvMenu by direct assignment, one static setter per
 * field; a field keeps its previous value until its setter runs.
 */
package com.amazon.gallery.thor.app.ui.menu;

import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class MediaItemTvMenu_MembersInjector {
  public static void injectActionFactory(MediaItemTvMenu instance, TvActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectNetworkConnectivity(MediaItemTvMenu instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
