/*
 * Static helpers that each assign one injected dependency of PermissionAutoResetCheckJob straight
 * to its public field on a given instance, with no checks, so passing null leaves the field null.
 */
package com.amazon.gallery.thor.app.jobs;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.util.SystemUtil;

public final class PermissionAutoResetCheckJob_MembersInjector {
  public static void injectRemoteConfigurationPrefs(PermissionAutoResetCheckJob instance,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    // Only assigns the field. The job reads these fields later, so they must be set before
    // createJobInfo or onStartJob runs.
    instance.remoteConfigurationPrefs = remoteConfigurationPrefs;
  }

  public static void injectSharedPreferences(PermissionAutoResetCheckJob instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAutoSaveManager(PermissionAutoResetCheckJob instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectSystemUtil(PermissionAutoResetCheckJob instance,
      SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }
}
