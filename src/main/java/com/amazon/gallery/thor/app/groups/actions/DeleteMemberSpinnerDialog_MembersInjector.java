/*
 * Setters that assign the two injected fields of a given DeleteMemberSpinnerDialog instance,
 * writing straight into its public fields.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class DeleteMemberSpinnerDialog_MembersInjector {
    /**
     * Each method overwrites the field unconditionally, so a second call replaces the earlier
     * value.
     */
    public static void injectUploadsDestinationUtil(DeleteMemberSpinnerDialog instance, GroupUploadsDestinationUtil uploadsDestinationUtil) {
        instance.uploadsDestinationUtil = uploadsDestinationUtil;
    }

    public static void injectCloudDriveServiceClientManager(DeleteMemberSpinnerDialog instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
    }
}
