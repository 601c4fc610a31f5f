package com.amazon.clouddrive.cdasdk.aps;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;
import com.amazon.clouddrive.cdasdk.apacs.common.ResourceVersion;
import com.amazon.clouddrive.cdasdk.aps.common.APSInput;

import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls of the app personalization service (APS); the resource version and platform of a request are part
 * of its path, so they are filled in before the call.
 */
public class APSCallUtil extends CallUtil<APSInput> {

    public static final ResourceVersion DEFAULT_VERSION = ResourceVersion.V1;

    public APSCallUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(APSInput request) {
        if (request.getLang() == null) {
            request.setLang(Locale.getDefault().toString());
        }
        if (request.getResourceVersion() == null) {
            request.setResourceVersion(DEFAULT_VERSION);
        }
        if (request.getDevicePlatform() == null) {
            request.setDevicePlatform(getClientConfig().getApacsDevicePlatform());
        }
    }

    @Override
    public CloudDriveException parseHttpException(HttpException httpException, ResponseBody errorBody) {
        return null;
    }

    @Override
    public SdkMetrics.Service getMetricsService() {
        return SdkMetrics.Service.APS;
    }
}
