/*
 * Supplies a DownloadManagerRetryWatchdog from the network module's no-argument
 * provideDownloadManagerRetryWatchdog. get() and provideInstance only delegate, and
 * proxyProvideDownloadManagerRetryWatchdog rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.DownloadManagerRetryWatchdog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DownloadManagerRetryWatchdog, from
 * AppNetworkModule.provideDownloadManagerRetryWatchdog.
 */
public final class AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory implements Factory<DownloadManagerRetryWatchdog> {
  public final AppNetworkModule module;

  public AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory(AppNetworkModule module) {
    this.module = module;
  }

  @Override
  public DownloadManagerRetryWatchdog get() {
    // Calls the module afresh on every get(); this class keeps no instance, so whether users share
    // one watchdog depends on the module method.
    return provideInstance(module);
  }

  public static DownloadManagerRetryWatchdog provideInstance(AppNetworkModule module) {
    return proxyProvideDownloadManagerRetryWatchdog(module);
  }

  public static AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory create(
      AppNetworkModule module) {
    return new AppNetworkModule_ProvideDownloadManagerRetryWatchdogFactory(module);
  }

  public static DownloadManagerRetryWatchdog proxyProvideDownloadManagerRetryWatchdog(
      AppNetworkModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDownloadManagerRetryWatchdog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
