package com.amazon.gallery.thor.device;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Sets the injected fields of ThorDeviceAttributeStore directly; each field stays as it is until
 * its setter runs.
 */
public final class ThorDeviceAttributeStore_MembersInjector {
  public static void injectAuthenticationManager(
      ThorDeviceAttributeStore instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
