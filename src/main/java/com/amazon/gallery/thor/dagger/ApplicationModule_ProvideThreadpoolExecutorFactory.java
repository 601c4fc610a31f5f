/*
 * Supplies a java.util.concurrent.Executor by calling ApplicationModule.provideThreadpoolExecutor,
 * which takes no arguments. get() goes through provideInstance to proxyProvideThreadpoolExecutor,
 * which calls the module on every call and throws if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ApplicationModule_ProvideThreadpoolExecutorFactory implements Factory<Executor> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideThreadpoolExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override 
  public Executor get() {
    return provideInstance(module);
  }

  public static Executor provideInstance(ApplicationModule module) {
    return proxyProvideThreadpoolExecutor(module);
  }

  public static ApplicationModule_ProvideThreadpoolExecutorFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideThreadpoolExecutorFactory(module);
  }

  public static Executor proxyProvideThreadpoolExecutor(ApplicationModule instance) {
    // Whether callers share one executor depends on the module method, since this factory keeps no
    // reference to the result.
    return Preconditions.checkNotNull(instance.provideThreadpoolExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
