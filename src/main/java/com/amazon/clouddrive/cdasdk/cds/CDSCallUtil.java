package com.amazon.clouddrive.cdasdk.cds;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls of the cloud drive service (CDS). Its requests carry no common fields to fill, and its errors are
 * reported as the HTTP failures they are.
 */
public class CDSCallUtil<T> extends CallUtil<T> {

    public CDSCallUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(T request) {
        // CDS requests are complete as the caller builds them.
    }

    @Override
    public CloudDriveException parseHttpException(HttpException httpException, ResponseBody errorBody) {
        return null;
    }

    @Override
    public SdkMetrics.Service getMetricsService() {
        return SdkMetrics.Service.CDS;
    }
}
