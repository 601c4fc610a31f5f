package com.amazon.gallery.thor.removablestorage;

import java.io.File;

/**
 * The device's removable storage (SD card).
 */
public interface RemovableStorageManager {

    void addListener(RemovableStorageStateListener listener);

    /**
     * Root directory of the removable storage volume, or null when the device has none.
     */
    File getRemovableStorageRootDirectory();

    boolean isRemovableStorageMounted();
}
