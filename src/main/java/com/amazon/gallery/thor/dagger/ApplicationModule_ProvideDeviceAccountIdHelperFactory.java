/*
 * Bridges Dagger to ApplicationModule.provideDeviceAccountIdHelper, passing the client manager,
 * preferences, attribute store and metrics info through unchanged.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.framework.preferences.DeviceAccountIdHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDeviceAccountIdHelperFactory implements Factory<DeviceAccountIdHelper> {
  public static DeviceAccountIdHelper proxyProvideDeviceAccountIdHelper(ApplicationModule instance,
      CloudDriveServiceClientManager clientManager, SharedPreferences sharedPreferences,
      DeviceAttributeStore deviceAttributeStore, CustomerMetricsInfo customerMetricsInfo) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
    // this message, so callers never receive a null helper.
    return Preconditions.checkNotNull(instance.provideDeviceAccountIdHelper(clientManager, sharedPreferences, deviceAttributeStore, customerMetricsInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
