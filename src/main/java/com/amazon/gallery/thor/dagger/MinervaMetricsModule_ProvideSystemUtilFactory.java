/*
 * Supplies SystemUtil by asking the module's provideSystemUtil on every get(), with no other
 * dependencies.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.SystemUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SystemUtil, from MinervaMetricsModule.provideSystemUtil.
 */
public final class MinervaMetricsModule_ProvideSystemUtilFactory implements Factory<SystemUtil> {
  public final MinervaMetricsModule module;

  public MinervaMetricsModule_ProvideSystemUtilFactory(MinervaMetricsModule module) {
    this.module = module;
  }

  @Override
  public SystemUtil get() {
    return provideInstance(module);
  }

  public static SystemUtil provideInstance(MinervaMetricsModule module) {
    return proxyProvideSystemUtil(module);
  }

  public static MinervaMetricsModule_ProvideSystemUtilFactory create(MinervaMetricsModule module) {
    return new MinervaMetricsModule_ProvideSystemUtilFactory(module);
  }

  public static SystemUtil proxyProvideSystemUtil(MinervaMetricsModule instance) {
    // Throws a NullPointerException with this message if provideSystemUtil returns null; a
    // non-null result is returned as is.
    return Preconditions.checkNotNull(instance.provideSystemUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
