/*
 * Dagger factory that builds a GettingStartedWallpaperStep from five injected providers. The
 * constructor only stores the providers. Each get() call goes through provideInstance, which calls
 * get() once on every provider and passes the results to the step's constructor, so every call
 * yields a new step. The static create method is another way to build the factory with the same
 * providers.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedWallpaperStep_Factory
  implements Factory<GettingStartedWallpaperStep>
{
  public final Provider<SharedPreferences> accountSharedPrefProvider;
  public final Provider<Context> contextProvider;
  public final Provider<DetermineCustomerStatus> determineCustomerStatusProvider;
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;
  public final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  /**
   * The order here is guidance helper, context, weblab helper, shared preferences, customer
   * status, the same as create and provideInstance; it is not the order the fields are declared
   * in.
   */
  public GettingStartedWallpaperStep_Factory(Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider, Provider<Context> contextProvider, Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider, Provider<SharedPreferences> accountSharedPrefProvider, Provider<DetermineCustomerStatus> determineCustomerStatusProvider)
  {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
    this.accountSharedPrefProvider = accountSharedPrefProvider;
    this.determineCustomerStatusProvider = determineCustomerStatusProvider;
  }

  public static GettingStartedWallpaperStep_Factory create(Provider<GettingStartedGuidanceHelper> guidanceHelperProvider, Provider<Context> contextProvider, Provider<GettingStartedWeblabHelper> weblabHelperProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<DetermineCustomerStatus> customerStatusProvider)
  {
    return new GettingStartedWallpaperStep_Factory(guidanceHelperProvider, contextProvider, weblabHelperProvider, sharedPrefProvider, customerStatusProvider);
  }

  /**
   * Resolves all five providers on each call. Whether the helpers handed in are shared or fresh
   * depends on each provider, but the returned step is always newly built.
   */
  public static GettingStartedWallpaperStep provideInstance(Provider<GettingStartedGuidanceHelper> guidanceHelperProvider, Provider<Context> contextProvider, Provider<GettingStartedWeblabHelper> weblabHelperProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<DetermineCustomerStatus> customerStatusProvider)
  {
    return new GettingStartedWallpaperStep(guidanceHelperProvider.get(), contextProvider.get(), weblabHelperProvider.get(), sharedPrefProvider.get(), customerStatusProvider.get());
  }

  @Override
  public GettingStartedWallpaperStep get()
  {
    // Passes the stored providers in constructor order, so the factory adds no caching of its own.
    return provideInstance(this.gettingStartedGuidanceHelperProvider, this.contextProvider, this.gettingStartedWeblabHelperProvider, this.accountSharedPrefProvider, this.determineCustomerStatusProvider);
  }
}
