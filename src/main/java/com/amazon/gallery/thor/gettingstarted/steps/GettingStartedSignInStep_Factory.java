/*
 * Gives dependency injection a way to build GettingStartedSignInStep from a guidance helper, a
 * Context and a SignInReminderExperiment. get() forwards the stored providers to provideInstance,
 * which resolves them in that order and calls the step's constructor. newGettingStartedSignInStep
 * does the same from values already resolved, and create() wraps providers in a new factory.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GettingStartedSignInStep on each get() call, from the current value of each
 * provider.
 */
public final class GettingStartedSignInStep_Factory implements Factory<GettingStartedSignInStep> {
  public final Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider;

  public final Provider<Context> contextProvider;

  /**
   * Feeds the experiment whose treatment the built step checks in evaluateState.
   */
  public final Provider<SignInReminderExperiment> signInReminderExperimentProvider;

  public GettingStartedSignInStep_Factory(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<SignInReminderExperiment> signInReminderExperimentProvider) {
    this.gettingStartedGuidanceHelperProvider = gettingStartedGuidanceHelperProvider;
    this.contextProvider = contextProvider;
    this.signInReminderExperimentProvider = signInReminderExperimentProvider;
  }

  @Override
  public GettingStartedSignInStep get() {
    // Resolution happens in provideInstance on every call, so the factory itself holds no instance
    // between calls.
    return provideInstance(gettingStartedGuidanceHelperProvider, contextProvider, signInReminderExperimentProvider);
  }

  public static GettingStartedSignInStep provideInstance(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<SignInReminderExperiment> signInReminderExperimentProvider) {
    // Provider order must match the constructor's parameter order: helper, Context, experiment.
    return new GettingStartedSignInStep(gettingStartedGuidanceHelperProvider.get(), contextProvider.get(), signInReminderExperimentProvider.get());
  }

  public static GettingStartedSignInStep_Factory create(
      Provider<GettingStartedGuidanceHelper> gettingStartedGuidanceHelperProvider,
      Provider<Context> contextProvider,
      Provider<SignInReminderExperiment> signInReminderExperimentProvider) {
    return new GettingStartedSignInStep_Factory(gettingStartedGuidanceHelperProvider, contextProvider, signInReminderExperimentProvider);
  }

  public static GettingStartedSignInStep newGettingStartedSignInStep(
      GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
      Context context,
      SignInReminderExperiment signInReminderExperiment) {
    // Plain constructor call with no provider lookups.
    return new GettingStartedSignInStep(gettingStartedGuidanceHelper, context, signInReminderExperiment);
  }
}
