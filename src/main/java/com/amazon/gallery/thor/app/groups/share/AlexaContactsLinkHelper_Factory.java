/*
 * Builds AlexaContactsLinkHelper objects for dependency injection. The constructor stores three
 * providers, for the RestClient, Logger and metrics recorder. get() pulls one value from each and
 * passes them in constructor order to the static newAlexaContactsLinkHelper, which calls the
 * helper's constructor.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AlexaContactsLinkHelper_Factory implements Factory<AlexaContactsLinkHelper> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider;

  public AlexaContactsLinkHelper_Factory(Provider<RestClient> restClientProvider,
      Provider<Logger> loggerProvider,
      Provider<AlexaContactsMetricsRecorder> metricsRecorderProvider) {
    this.restClientProvider = restClientProvider;
    this.loggerProvider = loggerProvider;
    this.metricsRecorderProvider = metricsRecorderProvider;
  }

  @Override
  public AlexaContactsLinkHelper get() {
    // Each call asks all three providers again and builds a new helper, so every returned helper
    // has its own getUrlDisposable field.
    return newAlexaContactsLinkHelper(restClientProvider.get(), loggerProvider.get(), metricsRecorderProvider.get());
  }

  public static AlexaContactsLinkHelper newAlexaContactsLinkHelper(RestClient restClient,
      Logger logger, AlexaContactsMetricsRecorder metricsRecorder) {
    return new AlexaContactsLinkHelper(restClient, logger, metricsRecorder);
  }
}
