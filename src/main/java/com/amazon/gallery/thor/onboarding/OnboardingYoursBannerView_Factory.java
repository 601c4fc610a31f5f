/*
 * Dagger Factory that builds OnboardingYoursBannerView from four Providers. create only stores the
 * providers and queries none of them. get passes them to provideInstance, which takes one value
 * from each provider and calls the constructor with the account state manager, metrics helper,
 * customer-status helper and account preferences, in that order. Each get therefore builds a new
 * banner view, with whatever instances the providers return at that moment. The static
 * provideInstance lets callers that hold providers build an instance without creating a factory.
 */
package com.amazon.gallery.thor.onboarding;

import android.content.SharedPreferences;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingYoursBannerView_Factory implements Factory<OnboardingYoursBannerView> {
  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider;

  public final Provider<DetermineCustomerStatus> determineCustomerStatusProvider;

  public final Provider<SharedPreferences> accountPreferencesProvider;

  public OnboardingYoursBannerView_Factory(
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider,
      Provider<SharedPreferences> accountPreferencesProvider) {
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.onboardingSetupMetricsHelperProvider = onboardingSetupMetricsHelperProvider;
    this.determineCustomerStatusProvider = determineCustomerStatusProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public OnboardingYoursBannerView get() {
    // Builds a fresh view on every call; this class caches nothing.
    return provideInstance(accountStateManagerProvider, onboardingSetupMetricsHelperProvider,
        determineCustomerStatusProvider, accountPreferencesProvider);
  }

  public static OnboardingYoursBannerView provideInstance(
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider,
      Provider<SharedPreferences> accountPreferencesProvider) {
    // The argument order must match the OnboardingYoursBannerView constructor, since all four are
    // passed positionally.
    return new OnboardingYoursBannerView(accountStateManagerProvider.get(),
        onboardingSetupMetricsHelperProvider.get(), determineCustomerStatusProvider.get(),
        accountPreferencesProvider.get());
  }

  /**
   * Only wraps the providers; none is queried until get is called.
   */
  public static OnboardingYoursBannerView_Factory create(
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<OnboardingSetupMetricsHelper> onboardingSetupMetricsHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider,
      Provider<SharedPreferences> accountPreferencesProvider) {
    return new OnboardingYoursBannerView_Factory(accountStateManagerProvider,
        onboardingSetupMetricsHelperProvider, determineCustomerStatusProvider,
        accountPreferencesProvider);
  }
}
