package com.amazon.gallery.framework.preferences;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Assigns the injected migration helper and authentication manager into WhisperConnectPreferences'
 * public fields. Both must be set before its constructor starts synchronization, which it ensures
 * by injecting first.
 */
public final class WhisperConnectPreferences_MembersInjector {
  public static void injectNonMemberPreferencesMigrationHelper(
      WhisperConnectPreferences instance,
      NonMemberPreferencesMigrationHelper nonMemberPreferencesMigrationHelper) {
    instance.nonMemberPreferencesMigrationHelper = nonMemberPreferencesMigrationHelper;
  }

  public static void injectAuthenticationManager(
      WhisperConnectPreferences instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
