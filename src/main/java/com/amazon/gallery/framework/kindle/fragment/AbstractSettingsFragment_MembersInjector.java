/*
 * Static setters, one for each injected field of AbstractSettingsFragment, each writing its
 * argument straight into the instance's public field. They keep no state of their own and don't
 * depend on one another, so they may run in any order. They do have to finish before the fragment
 * builds its preferences, because AbstractSettingsFragment.onCreate injects before super.onCreate,
 * and onCreatePreferences, which runs inside it, reads these fields.
 */
package com.amazon.gallery.framework.kindle.fragment;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GetPreferencesPresenter;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

/**
 * Sets the injected fields of AbstractSettingsFragment directly; each field stays as it is until
 * its setter runs.
 */
public final class AbstractSettingsFragment_MembersInjector {
  /**
   * The setter is static and takes the fragment as its first argument, so it works on any subclass
   * instance; it can assign the field only because the field is public.
   */
  public static void injectDialogManager(
      AbstractSettingsFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectAccountStateManager(
      AbstractSettingsFragment instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  /**
   * A null argument is stored as it is; no setter here rejects, replaces or wraps a value.
   */
  public static void injectRestClient(AbstractSettingsFragment instance, RestClient restClient) {
    instance.restClient = restClient;
  }

  public static void injectProfiler(AbstractSettingsFragment instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectAuthenticationManager(
      AbstractSettingsFragment instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectNetworkConnectivity(
      AbstractSettingsFragment instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectRemovableStorageManager(
      AbstractSettingsFragment instance, RemovableStorageManager removableStorageManager) {
    instance.removableStorageManager = removableStorageManager;
  }

  public static void injectBffClient(AbstractSettingsFragment instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectCloudDriveServiceClientManager(
      AbstractSettingsFragment instance,
      CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    // Each call overwrites the field, so if a setter runs twice the field keeps the last argument.
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }

  public static void injectFamilyMembersCache(
      AbstractSettingsFragment instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  public static void injectSyncManager(AbstractSettingsFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * Stores whichever SharedPreferences object it is handed; which preferences file that is gets
   * decided by the caller, not here.
   */
  public static void injectAccountSharedPref(
      AbstractSettingsFragment instance, SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }

  /**
   * Setter names follow the field names, not the types: this one stores a GetPreferencesPresenter
   * in profilePresenter.
   */
  public static void injectProfilePresenter(
      AbstractSettingsFragment instance, GetPreferencesPresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  public static void injectAlexaContactsOptInHelper(
      AbstractSettingsFragment instance, AlexaContactsOptInHelper alexaContactsOptInHelper) {
    instance.alexaContactsOptInHelper = alexaContactsOptInHelper;
  }

  public static void injectUpgradeTypeProvider(
      AbstractSettingsFragment instance, UpgradeTypeProvider upgradeTypeProvider) {
    instance.upgradeTypeProvider = upgradeTypeProvider;
  }
}
