package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the customer granted or denied a runtime permission.
 */
public class PermissionsChangeEvent {
    private final String permission;
    private final boolean granted;

    public PermissionsChangeEvent(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }
}
