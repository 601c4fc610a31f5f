package com.amazon.gallery.thor.app.permissions;

/**
 * Callback for controlling what to do after the permission request result
 */
public interface PermissionCallback {
    /**
     * Callback when permission request granted.
     */
    void onPermissionGranted(boolean userInteracted);

    /**
     * Callback when permission request denied.
     */
    void onPermissionDenied(boolean shouldShowRequestPermissionRationale);
}
