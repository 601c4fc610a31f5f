/*
 * Builds ShareAlexaContactOptInView objects for Dagger. It stores one Provider for each
 * constructor dependency. On each get() it takes a value from every provider and passes all six,
 * in constructor order, to the static creation method.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.thor.app.groups.comment.Toaster;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShareAlexaContactOptInView_Factory implements Factory<ShareAlexaContactOptInView> {
  /**
   * Providers are kept rather than resolved values, so no dependency is fetched when the factory
   * is built, only when get() runs.
   */
  private final Provider<CustomerMetricsInfo> customerMetricsInfoProvider;
  private final Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider;
  private final Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider;
  private final Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<Toaster> toasterProvider;

  public ShareAlexaContactOptInView_Factory(
      Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
      Provider<AlexaContactsOptInHelper> alexaContactsOptInHelperProvider,
      Provider<AlexaContactsLinkHelper> alexaContactsLinkHelperProvider,
      Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider,
      Provider<Logger> loggerProvider,
      Provider<Toaster> toasterProvider) {
    this.customerMetricsInfoProvider = customerMetricsInfoProvider;
    this.alexaContactsOptInHelperProvider = alexaContactsOptInHelperProvider;
    this.alexaContactsLinkHelperProvider = alexaContactsLinkHelperProvider;
    this.metricsRecorderProvider = metricsRecorderProvider;
    this.loggerProvider = loggerProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public ShareAlexaContactOptInView get() {
    // All six providers are asked again on every call, so whether two views share a dependency
    // depends on each provider's own scoping, not on this factory.
    return newShareAlexaContactOptInView(
        customerMetricsInfoProvider.get(),
        alexaContactsOptInHelperProvider.get(),
        alexaContactsLinkHelperProvider.get(),
        metricsRecorderProvider.get(),
        loggerProvider.get(),
        toasterProvider.get());
  }

  /**
   * Builds a view from dependencies the caller already holds, with no providers involved; no null
   * checks are done here, each argument goes straight to the constructor.
   */
  public static ShareAlexaContactOptInView newShareAlexaContactOptInView(
      CustomerMetricsInfo customerMetricsInfo,
      AlexaContactsOptInHelper alexaContactsOptInHelper,
      AlexaContactsLinkHelper alexaContactsLinkHelper,
      AlexaContactsMetricsRecorder metricsRecorder, Logger logger, Toaster toaster) {
    return new ShareAlexaContactOptInView(customerMetricsInfo, alexaContactsOptInHelper,
        alexaContactsLinkHelper, metricsRecorder, logger, toaster);
  }
}
