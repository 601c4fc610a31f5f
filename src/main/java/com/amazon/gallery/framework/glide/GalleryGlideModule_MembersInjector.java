/*
 * Static setters that copy an injected bitmap pool, resource cache, disk cache factory or executor
 * into the matching public field of a GalleryGlideModule.
 */
package com.amazon.gallery.framework.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class GalleryGlideModule_MembersInjector {
  /**
   * Each setter overwrites its field with whatever value it receives and does no null check, so
   * GalleryGlideModule must keep these fields public and non-final.
   */
  public static void injectGlideBitmapPool(GalleryGlideModule instance,
      LruBitmapPool glideBitmapPool) {
    instance.glideBitmapPool = glideBitmapPool;
  }

  public static void injectGlideResourceCache(GalleryGlideModule instance,
      LruResourceCache glideResourceCache) {
    instance.glideResourceCache = glideResourceCache;
  }

  public static void injectGlideDiskCache(GalleryGlideModule instance,
      DiskCache.Factory glideDiskCache) {
    instance.glideDiskCache = glideDiskCache;
  }

  public static void injectGlideExecutor(GalleryGlideModule instance, GlideExecutor glideExecutor) {
    instance.glideExecutor = glideExecutor;
  }
}
