package com.amazon.gallery.thor.app.authentication;

import android.content.Context;

/**
 * Sets the injected fields of AccountStateManagementJobService directly; each field stays as it is
 * until its setter runs.
 */
public final class AccountStateManagementJobService_MembersInjector {
  public static void injectContext(AccountStateManagementJobService instance, Context context) {
    instance.context = context;
  }

  public static void injectAccountStateManager(
      AccountStateManagementJobService instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
