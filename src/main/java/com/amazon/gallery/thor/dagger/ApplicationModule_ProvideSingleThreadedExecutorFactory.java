/*
 * Supplies an ExecutorService by calling ApplicationModule.provideSingleThreadedExecutor, which
 * takes no inputs, and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ApplicationModule_ProvideSingleThreadedExecutorFactory implements Factory<ExecutorService> {
  /**
   * The module is the only source of executors for this factory.
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvideSingleThreadedExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * get() does not cache, so two calls create two executors unless the module method returns a
   * shared one.
   */
  @Override
  public ExecutorService get() {
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(ApplicationModule module) {
    return proxyProvideSingleThreadedExecutor(module);
  }

  public static ApplicationModule_ProvideSingleThreadedExecutorFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSingleThreadedExecutorFactory(module);
  }

  public static ExecutorService proxyProvideSingleThreadedExecutor(ApplicationModule instance) {
    // If the module returns null, this throws NullPointerException with the fixed message, so a
    // caller never receives null.
    return Preconditions.checkNotNull(instance.provideSingleThreadedExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
