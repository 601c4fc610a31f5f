/*
 * Loads one device's settings through the DAO and hands the result to the RxPresenter base through
 * loadData.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import androidx.annotation.NonNull;

import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import org.apache.commons.collections4.CollectionUtils;

/**
 * This presenter manages state for a device personalization device settings fragment.
 */
public class DevicePersonalizationSettingsPresenter extends RxPresenter<DeviceSettingsResponse> {
  private final DevicePersonalizationDao dpsDAO;

  public DevicePersonalizationSettingsPresenter(@NonNull final DevicePersonalizationDao dpsDAO) {
    this.dpsDAO = dpsDAO;
  }

  public void loadSettings(final Device device) {
    loadData(dpsDAO.getDeviceSettings(device));
  }

  @Override
  public boolean isDataEmpty(final DeviceSettingsResponse data) {
    // A null response, or one whose provider collections are null or empty, counts as empty.
    return data == null || CollectionUtils.isEmpty(data.getProviderCollections());
  }
}
