/*
 * Sets the cloud drive client manager and the global bus helper on
 * FaceRenameProgressDialogFragment. The rename callable uses the client, and the delayed emit
 * publishes through the bus helper.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class FaceRenameProgressDialogFragment_MembersInjector {
  public static void injectCdsClientManager(
      FaceRenameProgressDialogFragment instance, CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }

  public static void injectGlobalBusHelper(
      FaceRenameProgressDialogFragment instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
