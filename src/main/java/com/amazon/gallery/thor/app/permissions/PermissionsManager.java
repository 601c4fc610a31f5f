package com.amazon.gallery.thor.app.permissions;

import com.google.common.collect.ImmutableList;

/**
 * Class to manage the handling of permissions
 */
public interface PermissionsManager {

    /**
     * Check to see if a permission is already granted.
     */
    boolean hasPermission(String permission);

    /**
     * Request the specified permission. PermissionCallback will be called with the request results.
     */
    void requestPermission(String permission, PermissionCallback callback);

    /**
     * Pass the onRequestPermissionsResult through
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Checks if there are write permissions to the shared storage
     */
    boolean hasWriteStoragePermissions();

    /**
     * Requests write permissions to shared storage from the user
     */
    void requestWriteStoragePermissions(PermissionCallback callback);

    /**
     * Get write permissions to shared storage from application manifest file.
     */
    ImmutableList<String> getWriteStoragePermissions();
}
