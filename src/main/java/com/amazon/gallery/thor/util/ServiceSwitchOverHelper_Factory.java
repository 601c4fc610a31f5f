/*
 * Dagger factory that builds a new ServiceSwitchOverHelper on every get, pulling
 * RemoteConfigurationPrefs from the provider at that moment rather than when the factory is
 * created.
 */
package com.amazon.gallery.thor.util;

import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceSwitchOverHelper_Factory implements Factory<ServiceSwitchOverHelper> {
  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  public ServiceSwitchOverHelper_Factory(
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  @Override
  public ServiceSwitchOverHelper get() {
    return provideInstance(remoteConfigurationPrefsProvider);
  }

  /**
   * get delegates here; each call queries the provider again, so whether the prefs are shared
   * depends on that provider.
   */
  public static ServiceSwitchOverHelper provideInstance(
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new ServiceSwitchOverHelper(remoteConfigurationPrefsProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static ServiceSwitchOverHelper_Factory create(
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new ServiceSwitchOverHelper_Factory(remoteConfigurationPrefsProvider);
  }
}
