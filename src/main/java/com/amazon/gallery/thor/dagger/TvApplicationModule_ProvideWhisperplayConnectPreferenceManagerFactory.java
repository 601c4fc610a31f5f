/*
 * Supplies WhisperConnectPreferences to the Dagger graph from TvApplicationModule, which needs
 * both a Context and a Profiler. get() passes the module and both providers to provideInstance,
 * which resolves each provider and calls the proxy. The proxy invokes the module and refuses null.
 * No instance is kept, so each get() builds through the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.preferences.WhisperConnectPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory implements Factory<WhisperConnectPreferences> {
  public final TvApplicationModule module;

  /**
   * Resolved on every get(); which Context arrives depends on how the graph binds it.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Profiler> profilerProvider;

  public TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory(
      TvApplicationModule module, Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public WhisperConnectPreferences get() {
    return provideInstance(module, contextProvider, profilerProvider);
  }

  public static WhisperConnectPreferences provideInstance(TvApplicationModule module,
      Provider<Context> contextProvider, Provider<Profiler> profilerProvider) {
    // Java evaluates arguments left to right, so the Context is resolved before the Profiler.
    return proxyProvideWhisperplayConnectPreferenceManager(module, contextProvider.get(), profilerProvider.get());
  }

  public static TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory create(
      TvApplicationModule module, Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    return new TvApplicationModule_ProvideWhisperplayConnectPreferenceManagerFactory(module, contextProvider, profilerProvider);
  }

  public static WhisperConnectPreferences proxyProvideWhisperplayConnectPreferenceManager(
      TvApplicationModule instance, Context context, Profiler profiler) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideWhisperplayConnectPreferenceManager(context, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
