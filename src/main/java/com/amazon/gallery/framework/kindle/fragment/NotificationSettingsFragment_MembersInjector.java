/*
 * Static setters, one for each of the eight injected fields of NotificationSettingsFragment, each
 * assigning its argument to the given instance with no check. They keep no state and touch only
 * their own field, so they may be called in any order; a second call replaces the earlier value
 * and a null argument leaves the field null.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceManager;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

/**
 * Sets the injected fields of NotificationSettingsFragment directly; each field stays as it is
 * until its setter runs.
 */
public final class NotificationSettingsFragment_MembersInjector {
  /**
   * Compiles only while the fragment's fields stay non-private; if a field is made private, its
   * setter here can no longer reach it.
   */
  public static void injectMNetworkConnectivity(
      NotificationSettingsFragment instance, NetworkConnectivity mNetworkConnectivity) {
    instance.mNetworkConnectivity = mNetworkConnectivity;
  }

  public static void injectMAuthenticationManager(
      NotificationSettingsFragment instance, AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  public static void injectMDialogManager(
      NotificationSettingsFragment instance, DialogManager mDialogManager) {
    instance.mDialogManager = mDialogManager;
  }

  public static void injectMBaseProfiler(
      NotificationSettingsFragment instance, Profiler mBaseProfiler) {
    instance.mBaseProfiler = mBaseProfiler;
  }

  public static void injectAccountStateManager(
      NotificationSettingsFragment instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectThisDaySharedPrefsManager(
      NotificationSettingsFragment instance, ThisDaySharedPrefsManager thisDaySharedPrefsManager) {
    instance.thisDaySharedPrefsManager = thisDaySharedPrefsManager;
  }

  public static void injectGettingStartedWeblabHelper(
      NotificationSettingsFragment instance,
      GettingStartedWeblabHelper gettingStartedWeblabHelper) {
    instance.gettingStartedWeblabHelper = gettingStartedWeblabHelper;
  }

  /**
   * Same direct assignment as the setters above; the instance must not be null, or the field
   * access throws NullPointerException.
   */
  public static void injectGettingStartedGuidanceManager(
      NotificationSettingsFragment instance,
      GettingStartedGuidanceManager gettingStartedGuidanceManager) {
    instance.gettingStartedGuidanceManager = gettingStartedGuidanceManager;
  }
}
