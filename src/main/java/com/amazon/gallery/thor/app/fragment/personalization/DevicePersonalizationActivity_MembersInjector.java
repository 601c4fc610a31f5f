/*
 * Static setters that assign the mailbox, connectivity and metrics fields of a
 * DevicePersonalizationActivity, one field per method, with no null checks. The activity's
 * lifecycle and navigation methods dereference these fields, so each setter must run before those
 * methods are called.
 */
package com.amazon.gallery.thor.app.fragment.personalization;

import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class DevicePersonalizationActivity_MembersInjector {
  public static void injectMessageMailbox(DevicePersonalizationActivity instance,
      MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }

  public static void injectNetworkConnectivity(DevicePersonalizationActivity instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectMetricsHelper(DevicePersonalizationActivity instance,
      DevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
