/*
 * Assigns the guidance manager straight to the service's non-final field, outside the service's
 * own constructor.
 */
package com.amazon.gallery.thor.gettingstarted;

public final class GettingStartedAlarmIntentService_MembersInjector {
  public static void injectGettingStartedGuidanceManager(
      GettingStartedAlarmIntentService instance,
      GettingStartedGuidanceManager gettingStartedGuidanceManager) {
    instance.gettingStartedGuidanceManager = gettingStartedGuidanceManager;
  }
}
