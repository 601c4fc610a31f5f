package com.amazon.gallery.framework.data.store;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the device's storage.
 */
public class DiskStorageUtils {

    /**
     * @return whether the internal data storage has room for the given number of bytes
     */
    public static boolean deviceHasAvailableInternalMemory(long bytes) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }
}
