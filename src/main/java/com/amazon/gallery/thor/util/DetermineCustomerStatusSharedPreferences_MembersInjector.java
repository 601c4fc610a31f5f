/*
 * Assigns account preferences to the public field of a DetermineCustomerStatusSharedPreferences
 * that already exists; the factory calls it right after construction.
 */
package com.amazon.gallery.thor.util;

import android.content.SharedPreferences;

public final class DetermineCustomerStatusSharedPreferences_MembersInjector {
  public static void injectAccountPreferences(
      DetermineCustomerStatusSharedPreferences instance, SharedPreferences accountPreferences) {
    instance.accountPreferences = accountPreferences;
  }
}
