/*
 * Assigns the given NoWifiDialogFactory directly to the factory field of a
 * KindleNetworkConnectivity instance.
 */
package com.amazon.gallery.framework.kindle;

import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;

public final class KindleNetworkConnectivity_MembersInjector {
  public static void injectFactory(KindleNetworkConnectivity instance, NoWifiDialogFactory factory) {
    instance.factory = factory;
  }
}
