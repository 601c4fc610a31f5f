/*
 * Supplies a ScheduledJobsManager by resolving a Context and passing it to
 * ApplicationModule.provideScheduledJobs. A null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideScheduledJobsFactory implements Factory<ScheduledJobsManager> {
  public final ApplicationModule module;

  /**
   * The Context is looked up lazily on each get(), so this factory can be built before any Context
   * is available.
   */
  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideScheduledJobsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * There is no caching here. Repeated calls reach provideScheduledJobs each time.
   */
  @Override
  public ScheduledJobsManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ScheduledJobsManager provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideScheduledJobs(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideScheduledJobsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideScheduledJobsFactory(module, contextProvider);
  }

  /**
   * The method name drops the Manager suffix of the return type. It still returns the module's
   * ScheduledJobsManager, or throws NullPointerException with the fixed message when that is null.
   */
  public static ScheduledJobsManager proxyProvideScheduledJobs(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideScheduledJobs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
