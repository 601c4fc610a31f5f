/*
 * Exposes the module's I/O scheduler through the Factory interface. get() and provideInstance both
 * route to the proxy, which rejects a null.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerModule_ProvideIOSchedulerFactory implements Factory<Scheduler> {
  public final SchedulerModule module;

  public SchedulerModule_ProvideIOSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(SchedulerModule module) {
    return proxyProvideIOScheduler(module);
  }

  public static SchedulerModule_ProvideIOSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideIOSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIOScheduler(SchedulerModule instance) {
    // Schedulers.io() returns RxJava's shared I/O scheduler, so repeated get() calls do not create
    // new thread pools.
    return Preconditions.checkNotNull(instance.provideIOScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
