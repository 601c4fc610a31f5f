/*
 * Static helpers that each write one @Inject field of PersonalizeDeviceFragment, with no checks or
 * side effects. The fragment uses these fields without null checks from onActivityCreated on.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DevicePersonalizationSettingsPresenter;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

public final class PersonalizeDeviceFragment_MembersInjector {
  /**
   * This is a plain assignment, so a null argument simply leaves the field null and any earlier
   * value is overwritten.
   */
  public static void injectDpsDao(PersonalizeDeviceFragment instance, DevicePersonalizationDao dpsDao) {
    instance.dpsDao = dpsDao;
  }

  public static void injectNetworkConnectivity(PersonalizeDeviceFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  /**
   * The fragment attaches this presenter in onActivityCreated and detaches it in onDestroy, so it
   * has to be set before then.
   */
  public static void injectSettingsPresenter(PersonalizeDeviceFragment instance,
      DevicePersonalizationSettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  public static void injectLogger(PersonalizeDeviceFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMetricsHelper(PersonalizeDeviceFragment instance,
      DevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectAutoSaveManager(PersonalizeDeviceFragment instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  /**
   * Every bus subscription in onActivityCreated goes through this instance.
   */
  public static void injectGlobalBusHelper(PersonalizeDeviceFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
