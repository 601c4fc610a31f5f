/*
 * Builds a PandaCalls object from a Context, an AuthenticationManager, a PandaMetrics, a Logger
 * and a SystemUtil by calling ApplicationModule.providePandaCalls. The factory keeps the module
 * and five Providers; get() passes them to provideInstance, which resolves each Provider and hands
 * the results to the static proxy for the module call and null check. Nothing is cached, so every
 * get() repeats the whole chain.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.amazon.gallery.framework.network.panda.PandaMetrics;
import com.amazon.gallery.thor.util.SystemUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PandaCalls, from ApplicationModule.providePandaCalls.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePandaCallsFactory implements Factory<PandaCalls> {
  public final ApplicationModule module;

  /**
   * Stored unresolved along with the other four Providers; they are only read inside
   * provideInstance.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<PandaMetrics> pandaMetricsProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<SystemUtil> systemUtilProvider;

  /**
   * Stores the references without checking them; a null module or Provider fails later, at get().
   */
  public ApplicationModule_ProvidePandaCallsFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PandaMetrics> pandaMetricsProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.pandaMetricsProvider = pandaMetricsProvider;
    this.loggerProvider = loggerProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  @Override
  public PandaCalls get() {
    return provideInstance(module, contextProvider, authenticationManagerProvider, pandaMetricsProvider, loggerProvider, systemUtilProvider);
  }

  public static PandaCalls provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PandaMetrics> pandaMetricsProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    // Java evaluates these arguments left to right, so the Context Provider is read first and the
    // SystemUtil Provider last; an exception from any one stops the remaining reads and the module
    // call. Each call reads all five Providers once, so three get() calls make fifteen Provider
    // reads.
    return proxyProvidePandaCalls(module, contextProvider.get(), authenticationManagerProvider.get(), pandaMetricsProvider.get(), loggerProvider.get(), systemUtilProvider.get());
  }

  public static ApplicationModule_ProvidePandaCallsFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PandaMetrics> pandaMetricsProvider,
      Provider<Logger> loggerProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new ApplicationModule_ProvidePandaCallsFactory(module, contextProvider, authenticationManagerProvider, pandaMetricsProvider, loggerProvider, systemUtilProvider);
  }

  public static PandaCalls proxyProvidePandaCalls(
      ApplicationModule instance,
      Context context,
      AuthenticationManager authenticationManager,
      PandaMetrics pandaMetrics,
      Logger logger,
      SystemUtil systemUtil) {
    // Parameter order must match providePandaCalls; a null result becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.providePandaCalls(context, authenticationManager, pandaMetrics, logger, systemUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
