/*
 * Sets the service's injected manager field directly, writing whatever instance is passed, null
 * included, over any earlier value.
 */
package com.amazon.gallery.thor.gettingstarted;

public final class GettingStartedNotificationClickedIntentService_MembersInjector {
  public static void injectGettingStartedGuidanceManager(
      GettingStartedNotificationClickedIntentService instance,
      GettingStartedGuidanceManager gettingStartedGuidanceManager) {
    instance.gettingStartedGuidanceManager = gettingStartedGuidanceManager;
  }
}
