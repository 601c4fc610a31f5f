/*
 * Supplies a NonMemberPreferencesMigrationHelper to the Dagger graph through TvApplicationModule.
 * get() forwards to the static provideInstance, which pulls a Profiler from its provider and hands
 * it to the proxy method. The proxy calls the module and rejects a null result. Nothing is cached
 * here, so every get() asks the module for a helper again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.preferences.NonMemberPreferencesMigrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory implements Factory<NonMemberPreferencesMigrationHelper> {
  public final TvApplicationModule module;

  public final Provider<Profiler> profilerProvider;

  public TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory(
      TvApplicationModule module, Provider<Profiler> profilerProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public NonMemberPreferencesMigrationHelper get() {
    return provideInstance(module, profilerProvider);
  }

  public static NonMemberPreferencesMigrationHelper provideInstance(TvApplicationModule module,
      Provider<Profiler> profilerProvider) {
    // The Profiler is fetched on every call, so the profiler binding's own scoping decides whether
    // instances are shared.
    return proxyProvideNonMemberPreferencesMigrationHelper(module, profilerProvider.get());
  }

  public static TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory create(
      TvApplicationModule module, Provider<Profiler> profilerProvider) {
    return new TvApplicationModule_ProvideNonMemberPreferencesMigrationHelperFactory(module, profilerProvider);
  }

  public static NonMemberPreferencesMigrationHelper proxyProvideNonMemberPreferencesMigrationHelper(
      TvApplicationModule instance, Profiler profiler) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNonMemberPreferencesMigrationHelper(profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
