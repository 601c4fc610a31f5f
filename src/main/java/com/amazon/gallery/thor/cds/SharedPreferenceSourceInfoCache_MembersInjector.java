package com.amazon.gallery.thor.cds;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

public final class SharedPreferenceSourceInfoCache_MembersInjector {
  public static void injectCustomerMetricsInfo(SharedPreferenceSourceInfoCache instance, CustomerMetricsInfo customerMetricsInfo) {
    instance.customerMetricsInfo = customerMetricsInfo;
  }

  public static void injectDeviceAttributeStore(SharedPreferenceSourceInfoCache instance, DeviceAttributeStore deviceAttributeStore) {
    instance.deviceAttributeStore = deviceAttributeStore;
  }

  public static void injectAuthenticationManager(SharedPreferenceSourceInfoCache instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectProfiler(SharedPreferenceSourceInfoCache instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}
