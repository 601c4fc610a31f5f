/*
 * Dagger factory for the presenter. get() asks the Provider for a DAO on each call and builds a
 * new presenter from it, and the static method builds one directly from a DAO the caller already
 * holds.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalizedDevicePresenter_Factory implements Factory<PersonalizedDevicePresenter> {
  private final Provider<DevicePersonalizationDao> daoProvider;

  public PersonalizedDevicePresenter_Factory(Provider<DevicePersonalizationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PersonalizedDevicePresenter get() {
    return newPersonalizedDevicePresenter(daoProvider.get());
  }

  public static PersonalizedDevicePresenter newPersonalizedDevicePresenter(DevicePersonalizationDao dao) {
    return new PersonalizedDevicePresenter(dao);
  }
}
