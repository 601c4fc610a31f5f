/*
 * Four static setters, one for each @Inject field of AutoSaveFragment, each assigning its argument
 * unchanged to the public field. AutoSaveFragment.onCreate injects before super.onCreate, so the
 * preferences it creates find these fields set.
 */
package com.amazon.gallery.framework.kindle.fragment;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.app.FreeTime;

/**
 * Sets the injected fields of AutoSaveFragment directly; each field stays as it is until its setter
 * runs.
 */
public final class AutoSaveFragment_MembersInjector {
  public static void injectAutoSaveManager(
      AutoSaveFragment instance, AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  /**
   * Only the reference is stored, so the field refers to the same FreeTime object as the caller.
   */
  public static void injectFreeTime(AutoSaveFragment instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }

  public static void injectDeviceAttributeStore(
      AutoSaveFragment instance, DeviceAttributeStore deviceAttributeStore) {
    instance.deviceAttributeStore = deviceAttributeStore;
  }

  public static void injectRestClient(AutoSaveFragment instance, RestClient restClient) {
    instance.restClient = restClient;
  }
}
