/*
 * Builds GettingStartedAutoSaveStep instances for Dagger from three providers. create only stores
 * the providers, and get delegates to the static provideInstance. provideInstance resolves each
 * provider and calls the step's constructor. No instance is kept, so every get call constructs a
 * new step.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;

import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedAutoSaveStep_Factory implements Factory<GettingStartedAutoSaveStep> {
  /**
   * Supplies the helper that the step queries for login, permission and item counts.
   */
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  /**
   * Supplies the Context stored on the step.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  public GettingStartedAutoSaveStep_Factory(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
  }

  @Override
  public GettingStartedAutoSaveStep get() {
    // The same construction path as calling provideInstance directly with these providers.
    return provideInstance(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }

  public static GettingStartedAutoSaveStep provideInstance(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // All three providers, including the weblab helper, are resolved in constructor order on every
    // call.
    return new GettingStartedAutoSaveStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), gettingStartedWeblabHelperProvider.get());
  }

  public static GettingStartedAutoSaveStep_Factory create(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider) {
    // No provider is resolved at creation; resolution waits until get.
    return new GettingStartedAutoSaveStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider);
  }
}
