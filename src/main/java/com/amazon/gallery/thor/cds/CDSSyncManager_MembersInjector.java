/*
 * Static setters that each write one injected dependency of a CDSSyncManager into its field by
 * direct assignment, so those fields cannot be private. No argument is checked: a null is stored
 * as null, and a second call replaces the earlier value. The setters touch separate fields and may
 * run in any order, but the manager must not read a field before its setter has run.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.migration.AutoSaveFolderSettingsMigrator;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.preferences.PhotosAppDisablePreferences;

/**
 * Sets the injected fields of CDSSyncManager directly; each field stays as it is until its setter
 * runs.
 */
public final class CDSSyncManager_MembersInjector {
  public static void injectDbConnectionManager(
      CDSSyncManager instance, GalleryDBConnectionManager dbConnectionManager) {
    instance.dbConnectionManager = dbConnectionManager;
  }

  /**
   * Takes the target instance first and returns nothing, like every setter here.
   */
  public static void injectAutoSaveFolderSettingsMigrator(
      CDSSyncManager instance, AutoSaveFolderSettingsMigrator autoSaveFolderSettingsMigrator) {
    instance.autoSaveFolderSettingsMigrator = autoSaveFolderSettingsMigrator;
  }

  public static void injectNetworkConnectivity(
      CDSSyncManager instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectProfiler(CDSSyncManager instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectPhotosAppDisablePreferences(
      CDSSyncManager instance, PhotosAppDisablePreferences photosAppDisablePreferences) {
    instance.photosAppDisablePreferences = photosAppDisablePreferences;
  }

  public static void injectLogger(CDSSyncManager instance, Logger logger) {
    instance.logger = logger;
  }
}
