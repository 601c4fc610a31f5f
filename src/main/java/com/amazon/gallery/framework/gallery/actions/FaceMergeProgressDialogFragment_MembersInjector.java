/*
 * Assigns the cloud drive client manager into FaceMergeProgressDialogFragment's public field. The
 * merge callable reads that field.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class FaceMergeProgressDialogFragment_MembersInjector {
  public static void injectCdsClientManager(
      FaceMergeProgressDialogFragment instance, CloudDriveServiceClientManager cdsClientManager) {
    instance.cdsClientManager = cdsClientManager;
  }
}
