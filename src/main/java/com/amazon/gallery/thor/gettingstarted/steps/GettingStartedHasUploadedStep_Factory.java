/*
 * Builds GettingStartedHasUploadedStep instances for Dagger from four providers. create only
 * stores the providers. get passes them to the static provideInstance, which resolves each one and
 * hands the values to the step's constructor in parameter order. Nothing is cached, so every get
 * call returns a new step.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;

import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedHasUploadedStep_Factory implements Factory<GettingStartedHasUploadedStep> {
  /**
   * Supplies the helper that the step uses for the login check and the upload count.
   */
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the weblab helper whose tablet treatment can force the step's state.
   */
  public final Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider;

  /**
   * Supplies the customer status source used by both evaluateState and shouldShowNotification.
   */
  public final Provider<DetermineCustomerStatus> determineCustomerStatusProvider;

  public GettingStartedHasUploadedStep_Factory(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.gettingStartedWeblabHelperProvider = gettingStartedWeblabHelperProvider;
    this.determineCustomerStatusProvider = determineCustomerStatusProvider;
  }

  @Override
  public GettingStartedHasUploadedStep get() {
    // Equivalent to calling provideInstance with the stored providers.
    return provideInstance(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider, determineCustomerStatusProvider);
  }

  public static GettingStartedHasUploadedStep provideInstance(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider) {
    // Resolves the providers in the order helper, context, weblab helper, customer status; a new
    // step is built on every call.
    return new GettingStartedHasUploadedStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), gettingStartedWeblabHelperProvider.get(), determineCustomerStatusProvider.get());
  }

  public static GettingStartedHasUploadedStep_Factory create(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<GettingStartedWeblabHelper> gettingStartedWeblabHelperProvider,
      Provider<DetermineCustomerStatus> determineCustomerStatusProvider) {
    // Nothing is resolved here; the providers are only kept until get runs.
    return new GettingStartedHasUploadedStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, gettingStartedWeblabHelperProvider, determineCustomerStatusProvider);
  }
}
