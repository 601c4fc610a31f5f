/*
 * Disk cache that inherits its storage behaviour from WhisperDiskCache and adds only one thing: a
 * rebuild is started by launching ElizaRebuildDiskCacheService with the given context.
 */
package com.amazon.bueller.photos.diskcache;

import android.content.Context;
import android.content.Intent;

import com.amazon.diskcache.DiskStore;
import com.amazon.diskcache.WhisperDiskCache;

import java.io.File;

public final class ElizaDiskCache extends WhisperDiskCache
{
    public ElizaDiskCache(final Context context, final File cacheDir) throws DiskStore.CacheCapacityException
    {
        super(context, cacheDir);
    }

    @Override
    protected final void startRebuildService(final Context context)
    {
        context.startService(new Intent(context, ElizaRebuildDiskCacheService.class));
    }
}
