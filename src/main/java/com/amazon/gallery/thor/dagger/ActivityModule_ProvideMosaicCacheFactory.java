/*
 * Supplies a MosaicLayoutCache to the dependency graph by delegating to the activity module on
 * each get() call. get() goes through provideInstance to proxyProvideMosaicCache, which calls the
 * module's provideMosaicCache and throws a NullPointerException if it returns null. The factory
 * keeps no instance of its own.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.recyclerview.MosaicLayoutCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMosaicCacheFactory
    implements Factory<MosaicLayoutCache> {
  public final ActivityModule module;

  public ActivityModule_ProvideMosaicCacheFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MosaicLayoutCache get() {
    return provideInstance(module);
  }

  public static MosaicLayoutCache provideInstance(ActivityModule module) {
    return proxyProvideMosaicCache(module);
  }

  public static ActivityModule_ProvideMosaicCacheFactory create(ActivityModule module) {
    return new ActivityModule_ProvideMosaicCacheFactory(module);
  }

  public static MosaicLayoutCache proxyProvideMosaicCache(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideMosaicCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
