/*
 * Builds RemoteConfigurationManager from providers for its four constructor arguments, then sets
 * its jobScheduler field through RemoteConfigurationManager_MembersInjector. Each get() creates a
 * new manager and takes a fresh value from every constructor provider. The scheduled-jobs provider
 * is wrapped so it is consulted only when the manager first uses it.
 */
package com.amazon.gallery.thor.config.control;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigurationManager_Factory implements Factory<RemoteConfigurationManager> {
  public final Provider<Context> contextProvider;

  public final Provider<CloudFrontConfig> cloudFrontConfigProvider;

  public final Provider<CustomerMetricsInfo> customerMetricsInfoProvider;

  public final Provider<RemoteConfigurationPrefs> remotePrefsProvider;

  /**
   * Not a constructor argument; used only for member injection once the instance exists.
   */
  public final Provider<ScheduledJobsManager> jobSchedulerProvider;

  public RemoteConfigurationManager_Factory(Provider<Context> contextProvider,
      Provider<CloudFrontConfig> cloudFrontConfigProvider,
      Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider,
      Provider<ScheduledJobsManager> jobSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.cloudFrontConfigProvider = cloudFrontConfigProvider;
    this.customerMetricsInfoProvider = customerMetricsInfoProvider;
    this.remotePrefsProvider = remotePrefsProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public RemoteConfigurationManager get() {
    return provideInstance(contextProvider, cloudFrontConfigProvider, customerMetricsInfoProvider, remotePrefsProvider, jobSchedulerProvider);
  }

  public static RemoteConfigurationManager provideInstance(
      Provider<Context> contextProvider, Provider<CloudFrontConfig> cloudFrontConfigProvider,
      Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider,
      Provider<ScheduledJobsManager> jobSchedulerProvider) {
    // The manager's constructor already builds its processor map here, before jobScheduler is set
    // on the next line.
    RemoteConfigurationManager instance = new RemoteConfigurationManager(contextProvider.get(), cloudFrontConfigProvider.get(), customerMetricsInfoProvider.get(), remotePrefsProvider.get());
    // DoubleCheck.lazy caches the first provided value, so one manager keeps using the same
    // ScheduledJobsManager.
    RemoteConfigurationManager_MembersInjector.injectJobScheduler(instance, DoubleCheck.lazy(jobSchedulerProvider));
    return instance;
  }

  /**
   * Only stores the providers; no manager is built until get() is called.
   */
  public static RemoteConfigurationManager_Factory create(Provider<Context> contextProvider,
      Provider<CloudFrontConfig> cloudFrontConfigProvider,
      Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider,
      Provider<ScheduledJobsManager> jobSchedulerProvider) {
    return new RemoteConfigurationManager_Factory(contextProvider, cloudFrontConfigProvider, customerMetricsInfoProvider, remotePrefsProvider, jobSchedulerProvider);
  }
}
