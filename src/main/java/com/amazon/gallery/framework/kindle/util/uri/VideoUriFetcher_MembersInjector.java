/*
 * Sets the four @Inject fields of VideoUriFetcher, one static method per field, by plain
 * assignment, so those fields must stay public and non-final. VideoUriFetcher's constructor reads
 * authenticationManager right after its inject call, so that field must already be set by then.
 */
package com.amazon.gallery.framework.kindle.util.uri;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class VideoUriFetcher_MembersInjector {
  public static void injectClientManager(
      VideoUriFetcher instance, CloudDriveServiceClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  public static void injectNetworkConnectivity(
      VideoUriFetcher instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectFamilyCache(VideoUriFetcher instance, FamilyMembersCache familyCache) {
    instance.familyCache = familyCache;
  }

  public static void injectAuthenticationManager(
      VideoUriFetcher instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
