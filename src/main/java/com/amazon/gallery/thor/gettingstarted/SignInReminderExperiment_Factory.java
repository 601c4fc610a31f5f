/*
 * Builds SignInReminderExperiment instances for Dagger from four providers. create only wraps the
 * providers. get, or the static provideInstance, asks each provider for a value and passes the
 * values to the constructor in its parameter order. Nothing is cached, so each get call yields a
 * new experiment object.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInReminderExperiment_Factory implements Factory<SignInReminderExperiment> {
  /**
   * Supplies the Context that the experiment uses to build its AospPreferences.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Supplies the preferences that store the assigned treatment.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SignInReminderExperiment_Factory(Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SignInReminderExperiment get() {
    // Delegates to the static provideInstance, which holds the only construction logic.
    return provideInstance(contextProvider, profilerProvider, remoteConfigurationPrefsProvider, sharedPreferencesProvider);
  }

  public static SignInReminderExperiment provideInstance(Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are resolved here, in the order context, profiler, remote configuration prefs,
    // shared preferences; each returned value goes straight to the constructor without checks.
    return new SignInReminderExperiment(contextProvider.get(), profilerProvider.get(), remoteConfigurationPrefsProvider.get(), sharedPreferencesProvider.get());
  }

  public static SignInReminderExperiment_Factory create(Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stores the providers only; nothing is resolved until get is called.
    return new SignInReminderExperiment_Factory(contextProvider, profilerProvider, remoteConfigurationPrefsProvider, sharedPreferencesProvider);
  }
}
