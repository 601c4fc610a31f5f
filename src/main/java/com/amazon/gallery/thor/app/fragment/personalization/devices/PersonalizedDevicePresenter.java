/*
 * Presenter that feeds the DAO's device list with default settings into RxPresenter's loading
 * flow. loadPersonalizedDevices starts the load, and isDataEmpty treats a null response, or one
 * without devices, as empty.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import androidx.annotation.NonNull;

import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

import org.apache.commons.collections4.CollectionUtils;

public class PersonalizedDevicePresenter extends RxPresenter<ListDevicesResponse> {

    public final DevicePersonalizationDao dpsDAO;

    public PersonalizedDevicePresenter(@NonNull DevicePersonalizationDao dpsDAO) {
        this.dpsDAO = dpsDAO;
    }

    public void loadPersonalizedDevices() {
        loadData(dpsDAO.listDevicesWithDefaultSettings());
    }

    @Override
    public boolean isDataEmpty(ListDevicesResponse data) {
        return data == null || CollectionUtils.isEmpty(data.getDevices());
    }
}
