package com.amazon.clouddrive.cdasdk.prompto;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls of the groups service (Prompto) whose requests are of another service's type, such as the CDS
 * search requests the group search takes.
 */
public class PromptoCustomCallUtil<T> extends CallUtil<T> {

    public PromptoCustomCallUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(T request) {
        // Requests of other services carry their own fields.
    }

    @Override
    public CloudDriveException parseHttpException(HttpException httpException, ResponseBody errorBody) {
        return null;
    }

    @Override
    public SdkMetrics.Service getMetricsService() {
        return SdkMetrics.Service.PROMPTO;
    }
}
