/*
 * Exposes the Context held by ApplicationModule as a Factory with no inputs: get() calls
 * provideInstance, which calls proxyProvideContext, which asks the module for its Context and
 * throws if it is null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Context, from ApplicationModule.provideContext.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ApplicationModule module) {
    return proxyProvideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ApplicationModule instance) {
    // Every get() asks the module again, and this class keeps no copy of the Context.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
