/*
 * Lists devices by handing each request to the shared call helper with a lambda that invokes the
 * Retrofit binding created once at construction.
 */
package com.amazon.clouddrive.cdasdk.dps.devices;

import com.amazon.clouddrive.cdasdk.dps.DPSCallUtil;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class DPSDevicesCallsImpl implements DPSDevicesCalls {

    public final DPSCallUtil callUtil;
    public final DPSDevicesRetrofitBinding retrofitBinding;

    public DPSDevicesCallsImpl(final DPSCallUtil callUtil, final Retrofit retrofit) {
        this.callUtil = callUtil;
        this.retrofitBinding = retrofit.create(DPSDevicesRetrofitBinding.class);
    }

    @Override
    public Single<ListDevicesResponse> listDevices(final ListDevicesRequest request) {
        // The lambda passes the request's deviceTypeId and dsn as the binding's two arguments.
        return callUtil.<ListDevicesRequest, ListDevicesResponse>createCallWithQueryParameters(
                "listDevices",
                request,
                parameters -> retrofitBinding.listDevices(
                        request.getDeviceTypeId(), request.getDsn()));
    }

}
