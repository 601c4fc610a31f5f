package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.internal.Factory;

/**
 * Builds the adapter from its three dependencies in constructor order.
 */
public final class PersonalizedDeviceBottomSheetAdapter_Factory implements Factory<PersonalizedDeviceBottomSheetAdapter> {
  public static PersonalizedDeviceBottomSheetAdapter newPersonalizedDeviceBottomSheetAdapter(
      AppCompatActivity activity, Logger logger, NetworkConnectivity networkConnectivity) {
    return new PersonalizedDeviceBottomSheetAdapter(activity, logger, networkConnectivity);
  }
}
