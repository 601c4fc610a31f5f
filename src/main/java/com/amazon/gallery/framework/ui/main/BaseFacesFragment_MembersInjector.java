/*
 * Sets BaseFacesFragment's accountStateManager field directly on the given instance.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class BaseFacesFragment_MembersInjector {
  public static void injectAccountStateManager(BaseFacesFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
