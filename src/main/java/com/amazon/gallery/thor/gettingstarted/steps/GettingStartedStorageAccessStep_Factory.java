/*
 * Lets dependency injection build GettingStartedStorageAccessStep from a guidance helper, a
 * Context and a weblab helper. get() passes the stored providers to provideInstance, which
 * resolves all three in order and invokes the constructor. newGettingStartedStorageAccessStep does
 * the same from resolved values, and create() builds the factory from providers.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GettingStartedStorageAccessStep on each get() call, from the current value of each
 * provider.
 */
public final class GettingStartedStorageAccessStep_Factory implements Factory<GettingStartedStorageAccessStep> {
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public final Provider<Context> contextProvider;

  /**
   * Resolved on every get() and passed as the third constructor argument.
   */
  public final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  public GettingStartedStorageAccessStep_Factory(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
  }

  @Override
  public GettingStartedStorageAccessStep get() {
    // No result is cached: each call resolves every provider again and returns a new step.
    return provideInstance(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }

  public static GettingStartedStorageAccessStep provideInstance(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // Argument order follows the constructor: helper, Context, weblab helper.
    return new GettingStartedStorageAccessStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), gettingStartedWeblabHelperProvider.get());
  }

  public static GettingStartedStorageAccessStep_Factory create(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // Equivalent to calling the public constructor with the same providers.
    return new GettingStartedStorageAccessStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }

  public static GettingStartedStorageAccessStep newGettingStartedStorageAccessStep(
      GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
      Context context,
      GettingStartedWeblabHelper gettingStartedWeblabHelper) {
    // Builds the step directly from resolved values, with no provider lookups.
    return new GettingStartedStorageAccessStep(gettingStartedGuidanceHelper, context, gettingStartedWeblabHelper);
  }
}
