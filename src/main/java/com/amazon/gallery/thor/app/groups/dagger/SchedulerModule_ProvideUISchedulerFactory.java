/*
 * Exposes the module's Android main-thread scheduler through the Factory interface. get() and
 * provideInstance both route to the proxy, which rejects a null.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerModule_ProvideUISchedulerFactory implements Factory<Scheduler> {
  public final SchedulerModule module;

  public SchedulerModule_ProvideUISchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(SchedulerModule module) {
    return proxyProvideUIScheduler(module);
  }

  public static SchedulerModule_ProvideUISchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideUISchedulerFactory(module);
  }

  public static Scheduler proxyProvideUIScheduler(SchedulerModule instance) {
    // Work scheduled on the returned scheduler runs on Android's main thread, so it suits view
    // updates but not blocking calls. A null result throws here.
    return Preconditions.checkNotNull(instance.provideUIScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
