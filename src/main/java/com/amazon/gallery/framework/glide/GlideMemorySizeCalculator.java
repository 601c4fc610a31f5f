package com.amazon.gallery.framework.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

/**
 * Sizes Glide's caches for this device: the memory cache and the bitmap pool from the screen
 * size and memory class, and the disk cache at Glide's default size.
 */
public class GlideMemorySizeCalculator {
    public final MemorySizeCalculator memorySizeCalculator;

    public GlideMemorySizeCalculator(final Context context) {
        this.memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }

    public int getBitmapPoolSize() {
        return memorySizeCalculator.getBitmapPoolSize();
    }

    public int getMemoryCacheSize() {
        return memorySizeCalculator.getMemoryCacheSize();
    }

    public int getDiskCacheSize() {
        return DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE;
    }
}
