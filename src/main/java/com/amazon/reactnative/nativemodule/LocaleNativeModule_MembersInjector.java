/*
 * Static helpers that each assign one @Inject field of a given LocaleNativeModule, one for the
 * customer metrics info and one for the authentication manager; each stores its argument as given,
 * null included.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class LocaleNativeModule_MembersInjector {
  public static void injectCustomerMetricsInfo(LocaleNativeModule instance,
      CustomerMetricsInfo customerMetricsInfo) {
    instance.customerMetricsInfo = customerMetricsInfo;
  }

  public static void injectAuthenticationManager(LocaleNativeModule instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
