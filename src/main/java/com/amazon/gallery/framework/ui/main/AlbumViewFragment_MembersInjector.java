/*
 * Assigns AlbumViewFragment's public collaborator fields one by one, writing directly into the
 * given instance.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.AlbumContentView;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;

public final class AlbumViewFragment_MembersInjector {
  /**
   * Each method only sets its field; the fragment reads these fields from onActivityCreated
   * onward, so they must be injected before that callback.
   */
  public static void injectAlbumContentView(AlbumViewFragment instance,
      AlbumContentView albumContentView) {
    instance.albumContentView = albumContentView;
  }

  public static void injectViewMetricsHelper(AlbumViewFragment instance,
      ViewMetricsHelper viewMetricsHelper) {
    instance.viewMetricsHelper = viewMetricsHelper;
  }

  public static void injectShareActionHelper(AlbumViewFragment instance,
      ShareActionHelper shareActionHelper) {
    instance.shareActionHelper = shareActionHelper;
  }

  public static void injectNetworkConnectivity(AlbumViewFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
