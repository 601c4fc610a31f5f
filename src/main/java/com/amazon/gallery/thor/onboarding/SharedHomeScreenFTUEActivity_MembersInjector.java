/*
 * Static setters that put the injected OnboardingDao and Toaster into
 * SharedHomeScreenFTUEActivity's public fields; they only assign references and check nothing.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.model.OnboardingDao;

public final class SharedHomeScreenFTUEActivity_MembersInjector {
  public static void injectOnboardingDao(SharedHomeScreenFTUEActivity instance,
      OnboardingDao onboardingDao) {
    instance.onboardingDao = onboardingDao;
  }

  public static void injectToaster(SharedHomeScreenFTUEActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }
}
