package com.amazon.gallery.thor.app.activity;

import android.content.SharedPreferences;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Sets the injected fields of ThorSettingsActivity directly; each field stays as it is until its
 * setter runs.
 */
public final class ThorSettingsActivity_MembersInjector {
  public static void injectAccountStateManager(
      ThorSettingsActivity instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectAccountSharedPref(
      ThorSettingsActivity instance, SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }
}
