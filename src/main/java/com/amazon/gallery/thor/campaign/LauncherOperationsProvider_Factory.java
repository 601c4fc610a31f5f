/*
 * Dagger factory that supplies LauncherOperationsProvider instances from four dependency
 * providers.
 */
package com.amazon.gallery.thor.campaign;

import android.content.Context;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherOperationsProvider_Factory implements Factory<LauncherOperationsProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<BffClient> bffClientProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<OnboardingDao> onboardingDaoProvider;

  public LauncherOperationsProvider_Factory(Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<OnboardingDao> onboardingDaoProvider) {
    this.contextProvider = contextProvider;
    this.bffClientProvider = bffClientProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.onboardingDaoProvider = onboardingDaoProvider;
  }

  @Override
  public LauncherOperationsProvider get() {
    // Builds a new provider on every call, with no caching, and reads each dependency from its
    // Provider at that moment.
    return provideInstance(contextProvider, bffClientProvider, cloudDriveServiceClientManagerProvider, onboardingDaoProvider);
  }

  /**
   * Static form used by get(); dependencies are passed in constructor order: context, BFF client,
   * cloud drive client manager, onboarding DAO.
   */
  public static LauncherOperationsProvider provideInstance(Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<OnboardingDao> onboardingDaoProvider) {
    return new LauncherOperationsProvider(contextProvider.get(), bffClientProvider.get(), cloudDriveServiceClientManagerProvider.get(), onboardingDaoProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static LauncherOperationsProvider_Factory create(Provider<Context> contextProvider,
      Provider<BffClient> bffClientProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<OnboardingDao> onboardingDaoProvider) {
    return new LauncherOperationsProvider_Factory(contextProvider, bffClientProvider, cloudDriveServiceClientManagerProvider, onboardingDaoProvider);
  }
}
