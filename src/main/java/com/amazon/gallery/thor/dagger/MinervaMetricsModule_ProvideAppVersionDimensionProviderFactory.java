/*
 * Exposes MinervaMetricsModule.provideAppVersionDimensionProvider as a Dagger Factory that needs
 * no provider inputs. Both get() and the static provideInstance end in the proxy, which calls the
 * module method and throws a NullPointerException if it returns null. This class keeps no cached
 * instance, so each get() calls the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.minerva.AppVersionDimensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory implements Factory<AppVersionDimensionProvider> {
  public final MinervaMetricsModule module;

  public MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory(MinervaMetricsModule module) {
    this.module = module;
  }

  @Override
  public AppVersionDimensionProvider get() {
    return provideInstance(module);
  }

  public static AppVersionDimensionProvider provideInstance(MinervaMetricsModule module) {
    return proxyProvideAppVersionDimensionProvider(module);
  }

  /**
   * Static counterpart of the constructor; it only records the module reference.
   */
  public static MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory create(MinervaMetricsModule module) {
    return new MinervaMetricsModule_ProvideAppVersionDimensionProviderFactory(module);
  }

  /** Proxies {@link MinervaMetricsModule#provideAppVersionDimensionProvider()}. */
  public static AppVersionDimensionProvider proxyProvideAppVersionDimensionProvider(MinervaMetricsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppVersionDimensionProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
