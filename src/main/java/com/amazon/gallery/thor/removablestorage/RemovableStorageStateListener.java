package com.amazon.gallery.thor.removablestorage;

/**
 * Told when removable storage (an SD card) is mounted, unmounted or pulled out while mounted.
 */
public interface RemovableStorageStateListener {

    void onMediaMounted();

    void onMediaUnmounted();

    void onMediaBadRemoval();
}
