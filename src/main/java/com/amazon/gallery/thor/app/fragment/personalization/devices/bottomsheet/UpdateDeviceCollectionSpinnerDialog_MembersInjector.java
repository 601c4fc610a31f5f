/*
 * Static setters that write the dialog's four injected fields. They are called when the activity
 * component injects the dialog in onActivityCreated.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

/**
 * Sets the injected fields of UpdateDeviceCollectionSpinnerDialog directly; each field stays as it
 * is until its setter runs.
 */
public final class UpdateDeviceCollectionSpinnerDialog_MembersInjector {
  public static void injectDpsDao(
      UpdateDeviceCollectionSpinnerDialog instance, DevicePersonalizationDao dpsDao) {
    // The dialog's request is built from this DAO, so this must be set before updateSettings runs.
    instance.dpsDao = dpsDao;
  }

  public static void injectGlobalBusHelper(
      UpdateDeviceCollectionSpinnerDialog instance, GlobalBusHelper globalBusHelper) {
    // Used to publish both the snackbar and the status event.
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectLogger(UpdateDeviceCollectionSpinnerDialog instance, Logger logger) {
    // Used only when the update fails.
    instance.logger = logger;
  }

  public static void injectMetricsHelper(
      UpdateDeviceCollectionSpinnerDialog instance,
      DevicePersonalizationMetricsHelper metricsHelper) {
    // Records the daily memories toggle or the collection count after a successful update.
    instance.metricsHelper = metricsHelper;
  }
}
