/*
 * Static setters that put the injected account state manager or cleanup scheduler into a
 * DebugActivity's public fields, one field per call.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;

public final class DebugActivity_MembersInjector  {

  public static void injectAccountStateManager(DebugActivity instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectCleanupScheduler(DebugActivity instance, CleanupScheduler cleanupScheduler) {
    instance.cleanupScheduler = cleanupScheduler;
  }

}
