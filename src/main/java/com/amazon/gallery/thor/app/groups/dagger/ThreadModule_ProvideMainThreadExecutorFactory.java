/*
 * Provides an Executor by taking a MainThreadExecutor from its provider and passing it to the
 * module, which returns it unchanged as an Executor. get() and provideInstance share this path,
 * and the proxy throws if the result is null.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ThreadModule_ProvideMainThreadExecutorFactory implements Factory<Executor> {
  public final ThreadModule module;

  public final Provider<MainThreadExecutor> executorProvider;

  public ThreadModule_ProvideMainThreadExecutorFactory(ThreadModule module,
      Provider<MainThreadExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public Executor get() {
    return provideInstance(module, executorProvider);
  }

  public static Executor provideInstance(ThreadModule module,
      Provider<MainThreadExecutor> executorProvider) {
    // The MainThreadExecutor is resolved on every get(). Whether the same instance comes back each
    // time depends on its provider's binding.
    return proxyProvideMainThreadExecutor(module, executorProvider.get());
  }

  public static ThreadModule_ProvideMainThreadExecutorFactory create(ThreadModule module,
      Provider<MainThreadExecutor> executorProvider) {
    return new ThreadModule_ProvideMainThreadExecutorFactory(module, executorProvider);
  }

  public static Executor proxyProvideMainThreadExecutor(ThreadModule instance,
      MainThreadExecutor mainThreadExecutor) {
    // A null from the provider would pass through the module unchanged and fail this check.
    return Preconditions.checkNotNull(instance.provideMainThreadExecutor(mainThreadExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
