/*
 * Static setters for the three injected fields of ThisDayNotificationService. Each one writes a
 * single public field, so any field whose setter is not called keeps its previous value.
 */
package com.amazon.gallery.thor.app.service;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Sets the injected fields of ThisDayNotificationService directly; each field stays as it is until
 * its setter runs.
 */
public final class ThisDayNotificationService_MembersInjector {
  public static void injectAuthenticationManager(
      ThisDayNotificationService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectThisDayDBInfoProvider(
      ThisDayNotificationService instance, ThisDayDBInfoProvider thisDayDBInfoProvider) {
    instance.thisDayDBInfoProvider = thisDayDBInfoProvider;
  }

  public static void injectAccountStateManager(
      ThisDayNotificationService instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
