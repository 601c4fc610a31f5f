/*
 * Sets the job's only @Inject field, accountStateManager, which getNotification passes to the
 * onboarding intent builder.
 */
package com.amazon.gallery.thor.app.jobs;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class OnboardingReminderNotificationService_MembersInjector {
  public static void injectAccountStateManager(OnboardingReminderNotificationService instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
