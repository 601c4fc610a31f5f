/*
 * Static setters for the four @Inject fields of AddPhotosNativeModule, each writing its argument
 * straight into the matching public field.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;

public final class AddPhotosNativeModule_MembersInjector {
  /**
   * No null check is made, so a later call replaces whatever value the field held.
   */
  public static void injectFacebookHelper(
      AddPhotosNativeModule instance, FacebookHelper facebookHelper) {
    instance.facebookHelper = facebookHelper;
  }

  public static void injectRestClient(AddPhotosNativeModule instance, RestClient restClient) {
    instance.restClient = restClient;
  }

  public static void injectNetworkConnectivity(
      AddPhotosNativeModule instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectPandaCalls(AddPhotosNativeModule instance, PandaCalls pandaCalls) {
    instance.pandaCalls = pandaCalls;
  }
}
