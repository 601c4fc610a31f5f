/*
 * Builds cache keys and file paths for disk cache entries and rounds sizes up to powers of two;
 * every helper is static and keeps no state.
 */
package com.amazon.diskcache.utils;

import java.io.File;

/**
 * General utilities for creating a desired directory structure for the disk cache.
 */
public final class DiskCacheUtils {
    /**
     * Generates the cache key for a disk object.
     */
    public static String generateCacheKey(String cacheKeyPrefix, int id) {
        return cacheKeyPrefix + id;
    }

    /**
     * Gets the file name string.
     *
     * @param baseFile Base file. Should usually be the base directory.
     * @param resourceId Resource id.
     * @param partition Partition id.
     * @param extension Extension.
     * @param isCloudImage True if cloud image.
     * @return File path string.
     */
    public static String getFilePathString(File baseFile, String resourceId, String partition,
                                           String extension, boolean isCloudImage) {
        // The extension is appended straight after "cloud" or "device", so it must carry its own
        // dot: for example base "/c", id "abc", partition "7f", extension ".jpg" and a cloud image
        // give "/c/abc.7f.cloud.jpg".
        return baseFile.getAbsolutePath() + "/" + resourceId + "." + partition + "." +
                (isCloudImage ? "cloud" : "device") + extension;
    }


    /**
     * Rounds up the size to power 2
     */
    public static int roundPower2(int x) {
        // Smears the highest set bit of x-1 into every lower bit, then adds one: 5 becomes 4, then
        // 7 after the shifts, and returns 8; an exact power such as 8 becomes 7 and returns 8; 0
        // gives -1 throughout and returns 0.
        --x;
        x |= (x >> 1);
        x |= (x >> 2);
        x |= (x >> 4);
        x |= (x >> 8);
        x |= (x >> 16);
        return x + 1;
    }
}
