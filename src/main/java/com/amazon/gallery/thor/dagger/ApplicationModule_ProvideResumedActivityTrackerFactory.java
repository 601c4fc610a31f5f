/*
 * Supplies a ResumedActivityTracker built by ApplicationModule.provideResumedActivityTracker from
 * a Context obtained on each call. A null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.kindle.util.ResumedActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResumedActivityTrackerFactory implements Factory<ResumedActivityTracker> {
  public final ApplicationModule module;

  /**
   * Read on every get(). The factory itself holds only this provider and the module.
   */
  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResumedActivityTrackerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call runs the module method again. A single shared tracker exists only if that method or
   * the binding above it keeps one.
   */
  @Override
  public ResumedActivityTracker get() {
    return provideInstance(module, contextProvider);
  }

  public static ResumedActivityTracker provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideResumedActivityTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideResumedActivityTrackerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResumedActivityTrackerFactory(module, contextProvider);
  }

  public static ResumedActivityTracker proxyProvideResumedActivityTracker(ApplicationModule instance,
      Context context) {
    // If the module returns null, this throws NullPointerException with the fixed message, so
    // injection fails at this point.
    return Preconditions.checkNotNull(instance.provideResumedActivityTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
