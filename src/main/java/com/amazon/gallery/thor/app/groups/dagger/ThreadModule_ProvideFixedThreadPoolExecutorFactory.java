/*
 * Exposes the module's fixed thread pool as a Factory. get() and provideInstance both call the
 * module and reject a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ThreadModule_ProvideFixedThreadPoolExecutorFactory implements Factory<Executor> {
  public final ThreadModule module;

  public ThreadModule_ProvideFixedThreadPoolExecutorFactory(ThreadModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideInstance(module);
  }

  public static Executor provideInstance(ThreadModule module) {
    return proxyProvideFixedThreadPoolExecutor(module);
  }

  public static ThreadModule_ProvideFixedThreadPoolExecutorFactory create(ThreadModule module) {
    return new ThreadModule_ProvideFixedThreadPoolExecutorFactory(module);
  }

  public static Executor proxyProvideFixedThreadPoolExecutor(ThreadModule instance) {
    // Each call builds a new pool of three threads, so every get() without outer scoping yields a
    // separate three-thread pool.
    return Preconditions.checkNotNull(instance.provideFixedThreadPoolExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
