/*
 * Supplies the VisualDigestWeblabHelper that ApplicationModule builds from a WeblabManager and a
 * Profiler. The factory holds the module and one provider for each dependency. get() passes them
 * to provideInstance, which resolves both and calls the static proxy. The proxy invokes the module
 * method and turns a null result into a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVisualDigestWeblabHelperFactory implements Factory<VisualDigestWeblabHelper> {
  public final ApplicationModule module;

  public final Provider<WeblabManager> weblabManagerProvider;

  /**
   * Resolved on every get(), after the WeblabManager, because Java evaluates call arguments left
   * to right.
   */
  public final Provider<Profiler> profilerProvider;

  public ApplicationModule_ProvideVisualDigestWeblabHelperFactory(ApplicationModule module,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public VisualDigestWeblabHelper get() {
    return provideInstance(module, weblabManagerProvider, profilerProvider);
  }

  public static VisualDigestWeblabHelper provideInstance(ApplicationModule module,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Both providers are queried afresh on each call. A scoped provider hands back its shared
    // instance, while an unscoped one builds a new dependency every time.
    return proxyProvideVisualDigestWeblabHelper(module, weblabManagerProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideVisualDigestWeblabHelperFactory create(
      ApplicationModule module, Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvideVisualDigestWeblabHelperFactory(module, weblabManagerProvider, profilerProvider);
  }

  public static VisualDigestWeblabHelper proxyProvideVisualDigestWeblabHelper(
      ApplicationModule instance, WeblabManager weblabManager, Profiler profiler) {
    return Preconditions.checkNotNull(
        instance.provideVisualDigestWeblabHelper(weblabManager, profiler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
