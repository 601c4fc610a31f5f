/*
 * Builds a FullScreenDialogFragmentMetricsHelper on request by fetching a Profiler from its
 * provider and passing it to the module's provider method through the static proxy, which turns a
 * null result into a NullPointerException. Only the module and the Profiler provider are stored.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvAppMetricsModule_ProvideFullScreenDialogFragmentMetricsHelperFactory implements Factory<FullScreenDialogFragmentMetricsHelper> {
  public final TvAppMetricsModule module;

  public final Provider<Profiler> profilerProvider;

  public TvAppMetricsModule_ProvideFullScreenDialogFragmentMetricsHelperFactory(TvAppMetricsModule module,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public FullScreenDialogFragmentMetricsHelper get() {
    // The Profiler is fetched anew on each get(), so reuse across calls depends on how the
    // Profiler provider is bound.
    return proxyProvideFullScreenDialogFragmentMetricsHelper(module, profilerProvider.get());
  }

  public static FullScreenDialogFragmentMetricsHelper proxyProvideFullScreenDialogFragmentMetricsHelper(
      TvAppMetricsModule instance, Profiler profiler) {
    // A null from the module is rejected with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideFullScreenDialogFragmentMetricsHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
