/*
 * Static helpers that assign the network connectivity and page manager fields of a given
 * NavigationNativeModule; the module's setPageManager writes the same page manager field.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.navigation.PageManager;

public final class NavigationNativeModule_MembersInjector {
  public static void injectNetworkConnectivity(NavigationNativeModule instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectPageManager(NavigationNativeModule instance, PageManager pageManager) {
    instance.pageManager = pageManager;
  }
}
