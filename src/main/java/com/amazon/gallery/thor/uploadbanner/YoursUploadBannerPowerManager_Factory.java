/*
 * Builds YoursUploadBannerPowerManager instances for Dagger. Both get and the static
 * provideInstance construct the manager with its no-argument constructor and then set its
 * globalBusHelper field through the members injector, so the bus is in place before setup
 * subscribes to it.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoursUploadBannerPowerManager_Factory implements Factory<YoursUploadBannerPowerManager> {
  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public YoursUploadBannerPowerManager_Factory(Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public YoursUploadBannerPowerManager get() {
    return provideInstance(globalBusHelperProvider);
  }

  public static YoursUploadBannerPowerManager provideInstance(Provider<GlobalBusHelper> globalBusHelperProvider) {
    YoursUploadBannerPowerManager instance = new YoursUploadBannerPowerManager();
    // The field is set after construction, so nothing in the manager's constructor may use
    // globalBusHelper; each call asks the provider again.
    YoursUploadBannerPowerManager_MembersInjector.injectGlobalBusHelper(instance, globalBusHelperProvider.get());
    return instance;
  }

  public static YoursUploadBannerPowerManager_Factory create(Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new YoursUploadBannerPowerManager_Factory(globalBusHelperProvider);
  }
}
