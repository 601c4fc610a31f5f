/*
 * Lets dependency injection build GettingStartedUploadMoreStep from a guidance helper, a Context
 * and a weblab helper. get() forwards the stored providers to provideInstance, which resolves each
 * in order and calls the constructor. newGettingStartedUploadMoreStep builds from values already
 * resolved, and create() wraps a set of providers in a new factory.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GettingStartedUploadMoreStep on each get() call, from the current value of each
 * provider.
 */
public final class GettingStartedUploadMoreStep_Factory implements Factory<GettingStartedUploadMoreStep> {
  /**
   * Supplies the helper whose login, permission and item counts the built step reads in
   * evaluateState.
   */
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public final Provider<Context> contextProvider;

  public final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  public GettingStartedUploadMoreStep_Factory(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
  }

  @Override
  public GettingStartedUploadMoreStep get() {
    // Every call resolves the providers again and returns a new step; nothing is cached between
    // calls.
    return provideInstance(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }

  public static GettingStartedUploadMoreStep provideInstance(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // Order follows the constructor: helper, Context, weblab helper.
    return new GettingStartedUploadMoreStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), gettingStartedWeblabHelperProvider.get());
  }

  public static GettingStartedUploadMoreStep_Factory create(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // Equivalent to the public constructor with the same providers.
    return new GettingStartedUploadMoreStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }

  public static GettingStartedUploadMoreStep newGettingStartedUploadMoreStep(
      GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
      Context context,
      GettingStartedWeblabHelper gettingStartedWeblabHelper) {
    // Direct construction with no provider lookups.
    return new GettingStartedUploadMoreStep(gettingStartedGuidanceHelper, context, gettingStartedWeblabHelper);
  }
}
