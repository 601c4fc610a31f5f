package com.amazon.gallery.thor.camera;

import android.os.Environment;

import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import java.io.File;

/**
 * Where the camera saves photos: its folder on the device's storage and, when there is an SD
 * card, on the card.
 */
public class SystemPathProvider {
    private static final String CAMERA_DIR_NAME = "Camera";

    private final FreeTime freeTime;
    private final RemovableStorageManager removableStorageManager;

    public SystemPathProvider(FreeTime freeTime, RemovableStorageManager removableStorageManager) {
        this.freeTime = freeTime;
        this.removableStorageManager = removableStorageManager;
    }

    public String getCameraDirPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CAMERA_DIR_NAME)
                .getAbsolutePath();
    }

    /**
     * The DCIM folder of the SD card, or null when no card is mounted.
     */
    public String getRemovableCameraBaseDirPath() {
        final File root = removableStorageManager.getRemovableStorageRootDirectory();
        if (root == null || !removableStorageManager.isRemovableStorageMounted()) {
            return null;
        }
        return new File(root, Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * The camera folder on the SD card, or null when no card is mounted.
     */
    public String getRemovableCameraDirPath() {
        final String baseDirPath = getRemovableCameraBaseDirPath();
        return baseDirPath == null ? null : new File(baseDirPath, CAMERA_DIR_NAME).getAbsolutePath();
    }
}
