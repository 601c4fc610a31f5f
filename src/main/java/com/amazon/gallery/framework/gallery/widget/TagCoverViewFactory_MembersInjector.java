/*
 * Static setters that each write one of the tag cover factory's three injected fields. They do no
 * null checks, so a null argument is stored as null.
 */
package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * Sets the injected fields of TagCoverViewFactory directly; each field stays as it is until its
 * setter runs.
 */
public final class TagCoverViewFactory_MembersInjector {
  public static void injectLaunchTimeMetrics(
      TagCoverViewFactory instance, LaunchTimeMetrics launchTimeMetrics) {
    instance.launchTimeMetrics = launchTimeMetrics;
  }

  public static void injectNetworkConnectivity(
      TagCoverViewFactory instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  /**
   * The factory reads this helper through isShareIngressEnabled, which treats null as sharing
   * switched off.
   */
  public static void injectShareActionHelper(
      TagCoverViewFactory instance, ShareActionHelper shareActionHelper) {
    instance.shareActionHelper = shareActionHelper;
  }
}
