package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Writes the injected AccountStateManager into the module's public field.
 */
public final class FeatureFlagsNativeModule_MembersInjector {
  public static void injectAccountStateManager(FeatureFlagsNativeModule instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
