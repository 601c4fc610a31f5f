/*
 * Static setters that assign each injected dependency straight to the matching public field of
 * DevicePickerBottomSheetFragment.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.PersonalizedDevicePresenter;

public final class DevicePickerBottomSheetFragment_MembersInjector {
  public static void injectLogger(DevicePickerBottomSheetFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGlobalBusHelper(DevicePickerBottomSheetFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectPresenter(DevicePickerBottomSheetFragment instance,
      PersonalizedDevicePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The adapter comes in as Object and is cast here, so a value of any other type fails with a
   * ClassCastException.
   */
  public static void injectAdapter(DevicePickerBottomSheetFragment instance, Object adapter) {
    instance.adapter = (PersonalizedDeviceBottomSheetAdapter) adapter;
  }
}
