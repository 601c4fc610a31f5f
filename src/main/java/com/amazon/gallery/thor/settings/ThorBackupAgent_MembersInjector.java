package com.amazon.gallery.thor.settings;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

/**
 * Sets the injected fields of ThorBackupAgent directly; each field stays as it is until its setter
 * runs.
 */
public final class ThorBackupAgent_MembersInjector {
  public static void injectDeviceAttributeStore(
      ThorBackupAgent instance, DeviceAttributeStore deviceAttributeStore) {
    instance.deviceAttributeStore = deviceAttributeStore;
  }

  public static void injectAuthenticationManager(
      ThorBackupAgent instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
