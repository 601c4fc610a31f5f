/*
 * Assigns the three public fields of AutoSaveFolderSettingsMigrator, one per static method.
 * migrate reads context and authenticationManager without a null check, so both must be injected
 * before it runs; injection order among them does not matter.
 */
package com.amazon.gallery.framework.data.dao.sqlite.migration;

import android.content.Context;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Sets the injected fields of AutoSaveFolderSettingsMigrator directly; each field stays as it is
 * until its setter runs.
 */
public final class AutoSaveFolderSettingsMigrator_MembersInjector {
  public static void injectContext(AutoSaveFolderSettingsMigrator instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthenticationManager(
      AutoSaveFolderSettingsMigrator instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectDbConnectionManager(
      AutoSaveFolderSettingsMigrator instance, GalleryDBConnectionManager dbConnectionManager) {
    instance.dbConnectionManager = dbConnectionManager;
  }
}
