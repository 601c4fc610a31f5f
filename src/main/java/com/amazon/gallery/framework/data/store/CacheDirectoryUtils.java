package com.amazon.gallery.framework.data.store;

import android.content.Context;

import java.io.File;

/**
 * Where the app caches files: the external cache when there is one, else the internal cache.
 */
public final class CacheDirectoryUtils {

    private CacheDirectoryUtils() {
    }

    public static File getCacheDir(Context context) {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }
}
