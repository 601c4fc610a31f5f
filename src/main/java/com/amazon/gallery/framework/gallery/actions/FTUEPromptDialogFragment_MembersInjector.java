package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;

/**
 * Sets the injected fields of FTUEPromptDialogFragment directly; each field stays as it is until
 * its setter runs.
 */
public final class FTUEPromptDialogFragment_MembersInjector {
  public static void injectAccountStateManager(
      FTUEPromptDialogFragment instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectOnboardingSetupMetricsHelper(
      FTUEPromptDialogFragment instance,
      OnboardingSetupMetricsHelper onboardingSetupMetricsHelper) {
    instance.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
  }
}
