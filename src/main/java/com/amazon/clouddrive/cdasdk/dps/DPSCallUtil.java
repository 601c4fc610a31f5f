/*
 * Fits the device personalization service into CallUtil for DPSRequest and its subclasses, such as
 * DPSCollectionsRequest. Requests pass through initRequest unchanged, parseHttpException gives
 * null for every HTTP error instead of a service-specific CloudDriveException, and calls are
 * tagged DPS for SdkMetrics.
 */
package com.amazon.clouddrive.cdasdk.dps;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;
import com.amazon.clouddrive.cdasdk.dps.common.DPSRequest;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls of the device personalization service (DPS).
 */
public class DPSCallUtil extends CallUtil<DPSRequest> {

    public DPSCallUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(DPSRequest request) {
        // DPS requests carry only the fields the caller sets.
    }

    @Override
    public CloudDriveException parseHttpException(HttpException httpException, ResponseBody errorBody) {
        return null;
    }

    @Override
    public SdkMetrics.Service getMetricsService() {
        return SdkMetrics.Service.DPS;
    }
}
