/*
 * Supplies settings presenters: create wraps a provider of the DAO, and each get asks that
 * provider for a DAO and builds a new presenter from it, so this factory never reuses a presenter.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePersonalizationSettingsPresenter_Factory implements Factory<DevicePersonalizationSettingsPresenter> {

  /**
   * The provider is untyped, so get must cast its result; a provider yielding anything but a
   * DevicePersonalizationDao fails there with a ClassCastException.
   */
  private final Provider dpsDAOProvider;

  private DevicePersonalizationSettingsPresenter_Factory(final Provider dpsDAOProvider) {
    this.dpsDAOProvider = dpsDAOProvider;
  }

  @Override
  public DevicePersonalizationSettingsPresenter get() {
    return newDevicePersonalizationSettingsPresenter((DevicePersonalizationDao) dpsDAOProvider.get());
  }

  public static DevicePersonalizationSettingsPresenter_Factory create(
      final Provider dpsDAOProvider) {
    return new DevicePersonalizationSettingsPresenter_Factory(dpsDAOProvider);
  }

  public static DevicePersonalizationSettingsPresenter newDevicePersonalizationSettingsPresenter(
      final DevicePersonalizationDao dpsDao) {
    return new DevicePersonalizationSettingsPresenter(dpsDao);
  }
}
