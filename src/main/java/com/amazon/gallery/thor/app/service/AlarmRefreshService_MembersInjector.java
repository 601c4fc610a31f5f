/*
 * Static setters for the four injected fields of AlarmRefreshService. Each one writes a single
 * public field and does nothing else, so a field whose setter is never called keeps its previous
 * value.
 */
package com.amazon.gallery.thor.app.service;

import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.thisday.ThisDayAlarmManager;

/**
 * Sets the injected fields of AlarmRefreshService directly; each field stays as it is until its
 * setter runs.
 */
public final class AlarmRefreshService_MembersInjector {
  /**
   * Replaces any manager already stored; no null check is made.
   */
  public static void injectForYouCardManager(
      AlarmRefreshService instance, ForYouCardManager forYouCardManager) {
    instance.forYouCardManager = forYouCardManager;
  }

  public static void injectThisDayAlarmManager(
      AlarmRefreshService instance, ThisDayAlarmManager thisDayAlarmManager) {
    instance.thisDayAlarmManager = thisDayAlarmManager;
  }

  public static void injectCleanupScheduler(
      AlarmRefreshService instance, CleanupScheduler cleanupScheduler) {
    instance.cleanupScheduler = cleanupScheduler;
  }

  /**
   * Sets the account state manager the same way; the service's onHandleWork does not read this
   * field.
   */
  public static void injectAccountStateManager(
      AlarmRefreshService instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
