package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

public final class LegalNativeModule_MembersInjector {
  public static void injectNetworkConnectivity(
      LegalNativeModule instance, NetworkConnectivity networkConnectivity) {
    // Both fields are handed to the terms dialog and must be set before it is shown.
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectRestClient(LegalNativeModule instance, RestClient restClient) {
    instance.restClient = restClient;
  }
}
