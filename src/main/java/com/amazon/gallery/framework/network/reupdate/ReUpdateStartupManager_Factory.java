/*
 * Builds ReUpdateStartupManager instances for Dagger from six Providers held in fields. create
 * wraps the providers in a new factory, and get forwards them to provideInstance. provideInstance
 * calls each provider once, in constructor order, and passes the results to the constructor.
 * Nothing is cached, so each get call builds a new manager and asks every provider again.
 */
package com.amazon.gallery.framework.network.reupdate;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReUpdateStartupManager_Factory implements Factory<ReUpdateStartupManager> {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<SharedPreferences> accountPrefsProvider;

  public final Provider<SharedPreferences> kindlePrefsProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ReUpdateStartupManager_Factory(Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SharedPreferences> accountPrefsProvider,
      Provider<SharedPreferences> kindlePrefsProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.accountPrefsProvider = accountPrefsProvider;
    this.kindlePrefsProvider = kindlePrefsProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public ReUpdateStartupManager get() {
    // Delegates to the static path, so this instance route and a direct provideInstance call build
    // managers the same way.
    return provideInstance(authenticationManagerProvider, accountPrefsProvider, kindlePrefsProvider, remoteConfigurationPrefsProvider, weblabManagerProvider, profilerProvider);
  }

  public static ReUpdateStartupManager provideInstance(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SharedPreferences> accountPrefsProvider,
      Provider<SharedPreferences> kindlePrefsProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Each provider's get runs once per call, in argument order from authentication manager to
    // profiler, so a provider that creates objects on demand yields fresh ones for every manager
    // built.
    return new ReUpdateStartupManager(authenticationManagerProvider.get(), accountPrefsProvider.get(), kindlePrefsProvider.get(), remoteConfigurationPrefsProvider.get(), weblabManagerProvider.get(), profilerProvider.get());
  }

  /**
   * This only stores the providers; no provider is called until get runs, so the dependencies need
   * not be resolvable yet when the factory is made.
   */
  public static ReUpdateStartupManager_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SharedPreferences> accountPrefsProvider,
      Provider<SharedPreferences> kindlePrefsProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new ReUpdateStartupManager_Factory(authenticationManagerProvider, accountPrefsProvider, kindlePrefsProvider, remoteConfigurationPrefsProvider, weblabManagerProvider, profilerProvider);
  }
}
