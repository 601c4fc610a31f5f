/*
 * Five static setters for FamilyVaultSettingsFragment, each assigning its argument to the field of
 * the given instance. They share no state, and one setter's result never depends on another's, so
 * their order does not matter.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.FamilyVaultSettingsPresenter;

/**
 * Sets the injected fields of FamilyVaultSettingsFragment directly; each field stays as it is until
 * its setter runs.
 */
public final class FamilyVaultSettingsFragment_MembersInjector {
  /**
   * The setters assign the fields directly, so those fields must stay visible from this package; a
   * private field would not compile here.
   */
  public static void injectNetworkConnectivity(
      FamilyVaultSettingsFragment instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectAuthenticationManager(
      FamilyVaultSettingsFragment instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectDialogManager(
      FamilyVaultSettingsFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPresenter(
      FamilyVaultSettingsFragment instance, FamilyVaultSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The field is called baseProfiler rather than profiler, and the setter name follows the field.
   */
  public static void injectBaseProfiler(
      FamilyVaultSettingsFragment instance, Profiler baseProfiler) {
    instance.baseProfiler = baseProfiler;
  }
}
