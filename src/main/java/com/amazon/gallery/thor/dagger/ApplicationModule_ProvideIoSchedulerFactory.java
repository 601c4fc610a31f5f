/*
 * Supplies an RxJava Scheduler straight from the module's provideIoScheduler; with no providers to
 * resolve, get(), provideInstance and the proxy only forward the module and reject a null return.
 */
package com.amazon.gallery.thor.dagger;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Scheduler, from ApplicationModule.provideIoScheduler.
 */
public final class ApplicationModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideIoSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(ApplicationModule module) {
    // Nothing to resolve, so this forwards the module directly.
    return proxyProvideIoScheduler(module);
  }

  public static ApplicationModule_ProvideIoSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoScheduler(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
