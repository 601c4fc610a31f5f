/*
 * Supplies DetermineCustomerStatus through constructor injection, keeping one provider per
 * constructor parameter. create and the constructor only store the providers, so no dependency is
 * resolved at that point. get delegates to the static provideInstance, which resolves all ten
 * providers and passes their values to the DetermineCustomerStatus constructor in its declared
 * order. Changing that constructor's parameters means matching changes to the fields, the
 * constructor, provideInstance and create here.
 */
package com.amazon.gallery.thor.util;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetermineCustomerStatus_Factory implements Factory<DetermineCustomerStatus> {
  /**
   * The fields follow the order of the DetermineCustomerStatus constructor parameters.
   */
  public final Provider<DetermineCustomerStatusSharedPreferences> determineCustomerStatusSharedPreferencesProvider;

  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Customer3PAppInfoDAO> customer3PAppInfoDAOProvider;

  /**
   * Yields a plain Profiler; DetermineCustomerStatus wraps it in its own ComponentProfiler rather
   * than storing it.
   */
  public final Provider<Profiler> profilerProvider;

  /**
   * These preferences go straight to DetermineCustomerStatus; the shared-preferences helper
   * receives its own through its separate factory.
   */
  public final Provider<SharedPreferences> accountPreferencesProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public final Provider<FreeTime> freeTimeProvider;

  public final Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public DetermineCustomerStatus_Factory(
      Provider<DetermineCustomerStatusSharedPreferences> determineCustomerStatusSharedPreferencesProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<Customer3PAppInfoDAO> customer3PAppInfoDAOProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> accountPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider) {
    this.determineCustomerStatusSharedPreferencesProvider = determineCustomerStatusSharedPreferencesProvider;
    this.weblabManagerProvider = weblabManagerProvider;
    this.customer3PAppInfoDAOProvider = customer3PAppInfoDAOProvider;
    this.profilerProvider = profilerProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
    this.freeTimeProvider = freeTimeProvider;
    this.onboardingSetupMetricsHelperProvider = onboardingSetupMetricsHelperProvider;
  }

  @Override
  public DetermineCustomerStatus get() {
    // Every call builds a new DetermineCustomerStatus, and with it a new ComponentProfiler.
    return provideInstance(determineCustomerStatusSharedPreferencesProvider, weblabManagerProvider, customer3PAppInfoDAOProvider, profilerProvider, accountPreferencesProvider, networkConnectivityProvider, authenticationManagerProvider, photosDemoManagerProvider, freeTimeProvider, onboardingSetupMetricsHelperProvider);
  }

  public static DetermineCustomerStatus provideInstance(
      Provider<DetermineCustomerStatusSharedPreferences> determineCustomerStatusSharedPreferencesProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<Customer3PAppInfoDAO> customer3PAppInfoDAOProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> accountPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider) {
    // The providers are resolved left to right, in constructor parameter order, each exactly once
    // per call.
    return new DetermineCustomerStatus(determineCustomerStatusSharedPreferencesProvider.get(), weblabManagerProvider.get(), customer3PAppInfoDAOProvider.get(), profilerProvider.get(), accountPreferencesProvider.get(), networkConnectivityProvider.get(), authenticationManagerProvider.get(), photosDemoManagerProvider.get(), freeTimeProvider.get(), onboardingSetupMetricsHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; construction is deferred until get.
   */
  public static DetermineCustomerStatus_Factory create(
      Provider<DetermineCustomerStatusSharedPreferences> determineCustomerStatusSharedPreferencesProvider,
      Provider<WeblabManager> weblabManagerProvider,
      Provider<Customer3PAppInfoDAO> customer3PAppInfoDAOProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> accountPreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider,
      Provider<FreeTime> freeTimeProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider) {
    return new DetermineCustomerStatus_Factory(determineCustomerStatusSharedPreferencesProvider, weblabManagerProvider, customer3PAppInfoDAOProvider, profilerProvider, accountPreferencesProvider, networkConnectivityProvider, authenticationManagerProvider, photosDemoManagerProvider, freeTimeProvider, onboardingSetupMetricsHelperProvider);
  }
}
