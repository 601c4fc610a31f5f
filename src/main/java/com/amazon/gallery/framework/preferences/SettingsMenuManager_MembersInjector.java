package com.amazon.gallery.framework.preferences;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;

/**
 * Sets the injected ScreenModeManager into the public field; SettingsMenuManager's constructor
 * triggers this through injectThis.
 */
public final class SettingsMenuManager_MembersInjector {
  public static void injectScreenModeManager(
      SettingsMenuManager instance, ScreenModeManager screenModeManager) {
    instance.screenModeManager = screenModeManager;
  }
}
