package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Sets the injected fields of AospTabletColdBootCommandHandler directly; each field stays as it is
 * until its setter runs.
 */
public final class AospTabletColdBootCommandHandler_MembersInjector {
  public static void injectAccountStateManager(
      AospTabletColdBootCommandHandler instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
