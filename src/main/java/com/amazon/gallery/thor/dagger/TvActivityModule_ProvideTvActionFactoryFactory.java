/*
 * Exposes TvActivityModule's TvActionFactory binding: get() forwards to provideInstance, which
 * forwards to the proxy method that calls the module and rejects a null result. There are no
 * dependencies, so each call simply invokes the module method again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.action.TvActionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvActivityModule_ProvideTvActionFactoryFactory implements Factory<TvActionFactory> {
  public final TvActivityModule module;

  public TvActivityModule_ProvideTvActionFactoryFactory(TvActivityModule module) {
    this.module = module;
  }

  @Override
  public TvActionFactory get() {
    return provideInstance(module);
  }

  public static TvActionFactory provideInstance(TvActivityModule module) {
    return proxyProvideTvActionFactory(module);
  }

  public static TvActivityModule_ProvideTvActionFactoryFactory create(TvActivityModule module) {
    return new TvActivityModule_ProvideTvActionFactoryFactory(module);
  }

  public static TvActionFactory proxyProvideTvActionFactory(TvActivityModule instance) {
    // A null from provideTvActionFactory surfaces as a NullPointerException carrying this message
    // instead of being handed out.
    return Preconditions.checkNotNull(instance.provideTvActionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
