/*
 * Reads two secure-settings flags and treats each as on only when it is stored as exactly 1. A
 * missing setting defaults to 0, which means off.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The single place to get to and check our demo mode flag
 */
public class TvDemoManager {
  static final String TAG = TvDemoManager.class.getSimpleName();

  public static boolean isDemo(Context applicationContext) {
    return Settings.Secure.getInt(applicationContext.getContentResolver(), "tv_retail_demo_mode", 0) == 1;
  }

  public static boolean areStoreAssociateSettingsEnabled(Context applicationContext) {
    return Settings.Secure.getInt(applicationContext.getContentResolver(), "tv_retail_demo_mode_store_associate_settings_visibility", 0) == 1;
  }
}
