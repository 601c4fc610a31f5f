/*
 * Dagger factory for DevicePersonalizationDao: get and provideInstance read the client manager
 * from its provider and build a new DAO on every call, while create only wraps the provider.
 */
package com.amazon.gallery.thor.app.model;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePersonalizationDao_Factory implements Factory<DevicePersonalizationDao> {
  public final Provider<CloudDriveServiceClientManager> clientManagerProvider;

  public DevicePersonalizationDao_Factory(
      Provider<CloudDriveServiceClientManager> clientManagerProvider) {
    this.clientManagerProvider = clientManagerProvider;
  }

  @Override
  public DevicePersonalizationDao get() {
    return provideInstance(clientManagerProvider);
  }

  public static DevicePersonalizationDao provideInstance(
      Provider<CloudDriveServiceClientManager> clientManagerProvider) {
    // The provider is asked once per DAO built, at construction time.
    return new DevicePersonalizationDao(clientManagerProvider.get());
  }

  public static DevicePersonalizationDao_Factory create(
      Provider<CloudDriveServiceClientManager> clientManagerProvider) {
    return new DevicePersonalizationDao_Factory(clientManagerProvider);
  }
}
