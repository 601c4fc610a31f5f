/*
 * Builds two named SICS caches at construction, one for user images and a smaller one for
 * backgrounds, and keeps them in a map keyed by name. getSicsCache returns null for an unknown
 * name, and also for a cache whose creation failed. trimMemory and shutdown walk every cache in
 * the map and skip any that is null or not ready, so one failure does not stop the rest.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.content.Context;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsConfig;
import com.amazon.sics.SicsCaches;
import com.amazon.sics.SicsConfigs;
import com.amazon.sics.SicsException;
import com.amazon.sics.SicsLogLevel;
import com.amazon.sics.SicsMode;
import com.amazon.sics.SicsNotReadyException;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles SICS setup for the Gallery.
 */
public class SicsManager {

    /**
     * Package.toString includes the "package " prefix, so this tag has it too.
     */
    private static final String TAG = SicsManager.class.getPackage() + ".SICS";

    private Map<String, ISicsCache> cacheMap = new HashMap<String, ISicsCache>();
    private final static int USERS_SICS_CACHE_SIZE = 40;
    private static final String USERS_SICS_CACHE_NAME = "GallerySICSCache";

    /**
     * 40 / 20 gives 2.
     */
    private final static int BG_SICS_CACHE_SIZE = USERS_SICS_CACHE_SIZE / 20;
    private final static String BG_SICS_CACHE_NAME = "GalleryBgSICSCache";

    /**
     * Creates SICS caches for user images and background images.
     */
    public SicsManager(Context context, SicsImageSizeLimits imageSizes, SicsImageSizeLimits bgImageSizes) {
        cacheMap.put(USERS_SICS_CACHE_NAME, createSicsCache(context, imageSizes, USERS_SICS_CACHE_NAME, USERS_SICS_CACHE_SIZE));
        cacheMap.put(BG_SICS_CACHE_NAME, createSicsCache(context, bgImageSizes, BG_SICS_CACHE_NAME, BG_SICS_CACHE_SIZE));
    }

    /**
     * Callers must pass one of the two name constants used in the constructor.
     */
    public final ISicsCache getSicsCache(final String name) {
        return cacheMap.get(name);
    }

    private static ISicsCache createSicsCache(Context context, SicsImageSizeLimits imageSizes, String name, int size) {
        ISicsCache result = null;
        // The mode is detected separately for each cache.
        SicsMode typicalMode = SicsMode.autoDetect(context);
        GLogger.i(TAG, "Detected SICS mode: " + typicalMode);

        // Direct texture mode uses the native limits, otherwise the bitmap limits.
        SicsConfigs.Builder builder = new SicsConfigs.Builder(context, name, 100, size,
                        typicalMode == SicsMode.DirectTexture ? imageSizes.nativeWidth : imageSizes.bitmapWidth,
                        typicalMode == SicsMode.DirectTexture ? imageSizes.nativeHeight : imageSizes.bitmapHeight);

        // Each cache gets its own SicsThreadModel, and with it its own threads.
        builder.setThreadingModel(new SicsThreadModel());

        boolean isDebugBuild = DebugAssert.isDebugBuild;
        // Info level is set in every build.
        builder.setLogLevel(SicsLogLevel.Info);

        ISicsConfig sicsConfig = builder.build();

        try {
            result = SicsCaches.createCache(sicsConfig);
        } catch (SicsException e) {
            // The null result is still stored in the map.
            GLogger.e(TAG, "Error creating %s SICS image cache.", name);
        }
        return result;
    }

    public final void trimMemory() {
        for (ISicsCache next: cacheMap.values()) {
            // Skips a null or unready cache; the remaining caches are still trimmed.
            if (next == null || !next.isReady()) {
                continue;
            }
            try {
                next.trimMemory();
            } catch (SicsException e) {
                GLogger.w(TAG, "Failed to do cleanup %s on trimMemory().", next.getConfig().getName());
            }
        }
    }

    public final void shutdown() {
        for (ISicsCache next: cacheMap.values()) {
            // Skips a null or unready cache; the remaining caches are still shut down.
            if (next == null || !next.isReady()) {
                continue;
            }
            try {
                // Only SicsNotReadyException is caught here.
                next.shutdown();
            } catch (SicsNotReadyException e) {
                GLogger.w(TAG, "Failed to shutdown %s properly.", next.getConfig().getName());
            }
        }
    }

}
