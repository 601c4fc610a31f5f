/*
 * Static setter that assigns the injected NetworkConnectivity to
 * UpdateDeviceCollectionConfirmationDialog's public field.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class UpdateDeviceCollectionConfirmationDialog_MembersInjector {
  public static void injectNetworkConnectivity(UpdateDeviceCollectionConfirmationDialog instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
