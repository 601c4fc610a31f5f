/*
 * Dagger factory for Customer3PAppInfoDAO: create wraps a provider in a factory, get and
 * provideInstance read that provider to build the DAO, and newCustomer3PAppInfoDAO builds one from
 * a client passed in directly.
 */
package com.amazon.gallery.framework.gallery;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new Customer3PAppInfoDAO on each get() call, from the current value of each provider.
 */
public final class Customer3PAppInfoDAO_Factory implements Factory<Customer3PAppInfoDAO> {
  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public Customer3PAppInfoDAO_Factory(
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
  }

  @Override
  public Customer3PAppInfoDAO get() {
    return provideInstance(cloudDriveServiceClientManagerProvider);
  }

  public static Customer3PAppInfoDAO provideInstance(
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    // The provider is asked at this moment, so each DAO gets whatever client the provider supplies
    // at that call.
    return new Customer3PAppInfoDAO(cloudDriveServiceClientManagerProvider.get());
  }

  public static Customer3PAppInfoDAO_Factory create(
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider) {
    return new Customer3PAppInfoDAO_Factory(cloudDriveServiceClientManagerProvider);
  }

  /**
   * Takes the client itself, so no provider is consulted.
   */
  public static Customer3PAppInfoDAO newCustomer3PAppInfoDAO(
      CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    return new Customer3PAppInfoDAO(cloudDriveServiceClientManager);
  }
}
