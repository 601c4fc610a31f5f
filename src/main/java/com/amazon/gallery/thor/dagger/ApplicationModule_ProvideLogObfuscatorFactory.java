package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for LogObfuscator, from ApplicationModule.provideLogObfuscator.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideLogObfuscatorFactory implements Factory<LogObfuscator> {
  public final ApplicationModule module;

  /**
   * Resolved on each get(), never at construction.
   */
  public final Provider<Metrics> metricsProvider;

  public ApplicationModule_ProvideLogObfuscatorFactory(
      ApplicationModule module, Provider<Metrics> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public LogObfuscator get() {
    return provideInstance(module, metricsProvider);
  }

  public static LogObfuscator provideInstance(
      ApplicationModule module, Provider<Metrics> metricsProvider) {
    // The single provider lookup; an exception from it stops construction before the module is
    // reached.
    return proxyProvideLogObfuscator(module, metricsProvider.get());
  }

  public static ApplicationModule_ProvideLogObfuscatorFactory create(
      ApplicationModule module, Provider<Metrics> metricsProvider) {
    return new ApplicationModule_ProvideLogObfuscatorFactory(module, metricsProvider);
  }

  public static LogObfuscator proxyProvideLogObfuscator(
      ApplicationModule instance, Metrics metrics) {
    return Preconditions.checkNotNull(instance.provideLogObfuscator(metrics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
