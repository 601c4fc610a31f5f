package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Logger, from ApplicationModule.provideLogger.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideLoggerFactory implements Factory<Logger> {
  public final ApplicationModule module;

  public final Provider<LogObfuscator> logObfuscatorProvider;

  public ApplicationModule_ProvideLoggerFactory(
      ApplicationModule module, Provider<LogObfuscator> logObfuscatorProvider) {
    this.module = module;
    this.logObfuscatorProvider = logObfuscatorProvider;
  }

  @Override
  public Logger get() {
    return provideInstance(module, logObfuscatorProvider);
  }

  public static Logger provideInstance(
      ApplicationModule module, Provider<LogObfuscator> logObfuscatorProvider) {
    return proxyProvideLogger(module, logObfuscatorProvider.get());
  }

  public static ApplicationModule_ProvideLoggerFactory create(
      ApplicationModule module, Provider<LogObfuscator> logObfuscatorProvider) {
    return new ApplicationModule_ProvideLoggerFactory(module, logObfuscatorProvider);
  }

  public static Logger proxyProvideLogger(ApplicationModule instance, LogObfuscator logObfuscator) {
    // A null Logger from the module fails here with this message.
    return Preconditions.checkNotNull(instance.provideLogger(logObfuscator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
