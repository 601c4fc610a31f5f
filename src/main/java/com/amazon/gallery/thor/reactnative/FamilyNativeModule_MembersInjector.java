/*
 * Assigns the injected CloudDriveServiceClientManager to FamilyNativeModule's public field, the
 * step the injection component performs for it.
 */
package com.amazon.gallery.thor.reactnative;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class FamilyNativeModule_MembersInjector {
  public static void injectCloudDriveServiceClientManager(FamilyNativeModule instance,
      CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }
}
