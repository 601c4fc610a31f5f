/*
 * Dagger factory that builds OnboardingDao from one Provider per constructor dependency, in the
 * constructor's order. create only stores the providers without calling them; each get call asks
 * every provider for a value and constructs a new OnboardingDao, so whether the dependencies are
 * shared depends on how those providers are scoped.
 */
package com.amazon.gallery.thor.app.model;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingDao_Factory implements Factory<OnboardingDao> {
  public final Provider<CloudDriveServiceClientManager> clientManagerProvider;

  public final Provider<DevicePersonalizationDao> devicePersonalizationDaoProvider;

  public final Provider<GroupsDAO> groupsDAOProvider;

  public final Provider<RestClient> restClientProvider;

  public final Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider;

  public final Provider<Logger> loggerProvider;

  public OnboardingDao_Factory(Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<DevicePersonalizationDao> devicePersonalizationDaoProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<RestClient> restClientProvider,
      Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider,
      Provider<Logger> loggerProvider) {
    this.clientManagerProvider = clientManagerProvider;
    this.devicePersonalizationDaoProvider = devicePersonalizationDaoProvider;
    this.groupsDAOProvider = groupsDAOProvider;
    this.restClientProvider = restClientProvider;
    this.metricsHelperProvider = metricsHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OnboardingDao get() {
    // Every call constructs a new instance; this factory caches nothing.
    return provideInstance(clientManagerProvider, devicePersonalizationDaoProvider, groupsDAOProvider, restClientProvider, metricsHelperProvider, loggerProvider);
  }

  /**
   * Static so other generated code can build an instance from providers without creating a
   * factory; each provider is read exactly once, in constructor order.
   */
  public static OnboardingDao provideInstance(
      Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<DevicePersonalizationDao> devicePersonalizationDaoProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<RestClient> restClientProvider,
      Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider,
      Provider<Logger> loggerProvider) {
    return new OnboardingDao(clientManagerProvider.get(), devicePersonalizationDaoProvider.get(), groupsDAOProvider.get(), restClientProvider.get(), metricsHelperProvider.get(), loggerProvider.get());
  }

  /**
   * Wraps the given providers without resolving any of them, so no dependency is built until get
   * is called.
   */
  public static OnboardingDao_Factory create(
      Provider<CloudDriveServiceClientManager> clientManagerProvider,
      Provider<DevicePersonalizationDao> devicePersonalizationDaoProvider,
      Provider<GroupsDAO> groupsDAOProvider, Provider<RestClient> restClientProvider,
      Provider<DevicePersonalizationMetricsHelper> metricsHelperProvider,
      Provider<Logger> loggerProvider) {
    return new OnboardingDao_Factory(clientManagerProvider, devicePersonalizationDaoProvider, groupsDAOProvider, restClientProvider, metricsHelperProvider, loggerProvider);
  }
}
