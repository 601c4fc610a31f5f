/*
 * Assigns the injected GroupUploadsDestinationUtil and CloudDriveServiceClientManager onto a
 * DeleteGroupSpinnerDialog's public fields, one static method per field; both must be set before
 * the dialog starts its delete requests.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class DeleteGroupSpinnerDialog_MembersInjector {
   public static void injectUploadsDestinationUtil(DeleteGroupSpinnerDialog instance, GroupUploadsDestinationUtil uploadsDestinationUtil) {
      instance.uploadsDestinationUtil = uploadsDestinationUtil;
   }

   public static void injectCloudDriveServiceClientManager(DeleteGroupSpinnerDialog instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
      instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
   }
}
