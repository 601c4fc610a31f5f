/*
 * Lets Dagger make a ThisDayAlarmManager through get() and provideInstance, which read the five
 * providers. create() wraps the providers, and newThisDayAlarmManager builds from ready values.
 * Nothing is cached, so each get() yields a separate manager.
 */
package com.amazon.gallery.thor.thisday;

import android.content.Context;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ThisDayAlarmManager on each get() call, from the current value of each provider.
 */
public final class ThisDayAlarmManager_Factory implements Factory<ThisDayAlarmManager> {
  /**
   * Each provider is kept rather than its value, so it is asked again on every get().
   */
  public final Provider<Context> contextProvider;

  /**
   * The manager uses this to check for an active account when an account registers.
   */
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The manager asks this for the state of the server-side This Day feature.
   */
  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * Handed to the AbstractAlarmManager base constructor, not kept by the manager itself.
   */
  public final Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider;

  /**
   * Holds the recommendation row preference that decides whether the recommendation alarm is set.
   */
  public final Provider<ThisDaySharedPrefsManager> thisDaySharedPrefsManagerProvider;

  public ThisDayAlarmManager_Factory(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<ThisDaySharedPrefsManager> thisDaySharedPrefsManagerProvider) {
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.intentProviderProvider = intentProviderProvider;
    this.thisDaySharedPrefsManagerProvider = thisDaySharedPrefsManagerProvider;
  }

  @Override
  public ThisDayAlarmManager get() {
    // Same path as provideInstance, so both build the manager from the stored providers.
    return provideInstance(contextProvider, authenticationManagerProvider, accountStateManagerProvider, intentProviderProvider, thisDaySharedPrefsManagerProvider);
  }

  public static ThisDayAlarmManager provideInstance(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<ThisDaySharedPrefsManager> thisDaySharedPrefsManagerProvider) {
    // The argument order must match the ThisDayAlarmManager constructor. The providers are read
    // left to right, once each per call.
    return new ThisDayAlarmManager(contextProvider.get(), authenticationManagerProvider.get(), accountStateManagerProvider.get(), intentProviderProvider.get(), thisDaySharedPrefsManagerProvider.get());
  }

  public static ThisDayAlarmManager_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> intentProviderProvider,
      Provider<ThisDaySharedPrefsManager> thisDaySharedPrefsManagerProvider) {
    // No provider is read here; values are pulled only when get() is called.
    return new ThisDayAlarmManager_Factory(contextProvider, authenticationManagerProvider, accountStateManagerProvider, intentProviderProvider, thisDaySharedPrefsManagerProvider);
  }

  public static ThisDayAlarmManager newThisDayAlarmManager(
      Context context,
      AuthenticationManager authenticationManager,
      AccountStateManager accountStateManager,
      StartJobIntentServiceReceiver.IntentProvider intentProvider,
      ThisDaySharedPrefsManager thisDaySharedPrefsManager) {
    // Skips the providers, for callers that already hold the five values.
    return new ThisDayAlarmManager(context, authenticationManager, accountStateManager, intentProvider, thisDaySharedPrefsManager);
  }
}
