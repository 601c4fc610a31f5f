/*
 * Obtains the List of MetricsFilter from MinervaMetricsModule.provideMetricsFilter, which takes a
 * Logger, WeblabManager, ProfileHelper and Profiler. get() forwards the stored providers to the
 * static provideInstance, which resolves each one once per call, in that order, and passes the
 * values to the proxy. The proxy rejects only a null list. Each get() builds the list anew through
 * the module, with no caching in this class.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.minerva.MetricsFilter;
import com.amazon.gallery.thor.app.ProfileHelper;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MinervaMetricsModule_ProvideMetricsFilterFactory implements Factory<List<MetricsFilter>> {
  public final MinervaMetricsModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<WeblabManager> managerProvider;

  public final Provider<ProfileHelper> profileHelperProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * The constructor, create() and provideInstance all take the providers in the order logger,
   * weblab manager, profile helper, profiler. The proxy call depends on that order.
   */
  public MinervaMetricsModule_ProvideMetricsFilterFactory(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<WeblabManager> managerProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.managerProvider = managerProvider;
    this.profileHelperProvider = profileHelperProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public List<MetricsFilter> get() {
    return provideInstance(module, loggerProvider, managerProvider, profileHelperProvider, profilerProvider);
  }

  public static List<MetricsFilter> provideInstance(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<WeblabManager> managerProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<Profiler> profilerProvider) {
    // If any of the four providers throws, resolution stops there and no filter list is produced.
    return proxyProvideMetricsFilter(
        module,
        loggerProvider.get(),
        managerProvider.get(),
        profileHelperProvider.get(),
        profilerProvider.get());
  }

  public static MinervaMetricsModule_ProvideMetricsFilterFactory create(
      MinervaMetricsModule module,
      Provider<Logger> loggerProvider,
      Provider<WeblabManager> managerProvider,
      Provider<ProfileHelper> profileHelperProvider,
      Provider<Profiler> profilerProvider) {
    return new MinervaMetricsModule_ProvideMetricsFilterFactory(
        module, loggerProvider, managerProvider, profileHelperProvider, profilerProvider);
  }

  /** Proxies {@link MinervaMetricsModule#provideMetricsFilter(Logger, WeblabManager, ProfileHelper, Profiler)}. */
  public static List<MetricsFilter> proxyProvideMetricsFilter(MinervaMetricsModule instance, Logger logger, WeblabManager weblabManager, ProfileHelper profileHelper, Profiler profiler) {
    // checkNotNull tests only the list reference: an empty list passes, and the elements are not
    // inspected, so null entries would still reach the caller.
    return Preconditions.checkNotNull(
        instance.provideMetricsFilter(logger, weblabManager, profileHelper, profiler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
