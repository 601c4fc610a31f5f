/*
 * Dagger Factory that builds a PersonalizedDeviceBottomSheetAdapter from three providers, one each
 * for the activity, the logger and the network connectivity. get and provideInstance read each
 * provider once and pass the values to the adapter's constructor. create wraps the providers in a
 * factory, and newPersonalizedDeviceBottomSheetAdapter builds an adapter straight from values.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalizedDeviceBottomSheetAdapter_Factory implements Factory<PersonalizedDeviceBottomSheetAdapter> {
  public final Provider<AppCompatActivity> activityProvider;

  public final Provider<Logger> loggerProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public PersonalizedDeviceBottomSheetAdapter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Logger> loggerProvider, Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.activityProvider = activityProvider;
    this.loggerProvider = loggerProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public PersonalizedDeviceBottomSheetAdapter get() {
    // Builds a new adapter on every call; nothing is cached in this factory.
    return provideInstance(activityProvider, loggerProvider, networkConnectivityProvider);
  }

  public static PersonalizedDeviceBottomSheetAdapter provideInstance(
      Provider<AppCompatActivity> activityProvider, Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    // Each provider's get is called in constructor-argument order: activity, logger, network
    // connectivity.
    return new PersonalizedDeviceBottomSheetAdapter(activityProvider.get(), loggerProvider.get(), networkConnectivityProvider.get());
  }

  public static PersonalizedDeviceBottomSheetAdapter_Factory create(
      Provider<AppCompatActivity> activityProvider, Provider<Logger> loggerProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new PersonalizedDeviceBottomSheetAdapter_Factory(activityProvider, loggerProvider, networkConnectivityProvider);
  }

  public static PersonalizedDeviceBottomSheetAdapter newPersonalizedDeviceBottomSheetAdapter(
      AppCompatActivity activity, Logger logger, NetworkConnectivity networkConnectivity) {
    return new PersonalizedDeviceBottomSheetAdapter(activity, logger, networkConnectivity);
  }
}
