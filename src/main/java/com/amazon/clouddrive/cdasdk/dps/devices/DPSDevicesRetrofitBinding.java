package com.amazon.clouddrive.cdasdk.dps.devices;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit binding of the device calls of the device personalization service.
 */
public interface DPSDevicesRetrofitBinding {

    @GET("devices")
    Single<ListDevicesResponse> listDevices(@Query("deviceTypeId") String deviceTypeId, @Query("dsn") String dsn);
}
