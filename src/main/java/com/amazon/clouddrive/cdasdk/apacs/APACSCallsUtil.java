/*
 * Fills in APACS request defaults and turns APACS error responses into typed exceptions for the
 * shared CallUtil machinery. initRequest only sets fields the caller left null, so explicit values
 * always win. parseHttpException reads the error body as JSON into APACSError and wraps it
 * together with the HTTP exception.
 */
package com.amazon.clouddrive.cdasdk.apacs;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;
import com.amazon.clouddrive.cdasdk.apacs.common.APACSRequest;
import com.amazon.clouddrive.cdasdk.apacs.common.ResourceVersion;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Delegate class to facilitate request initialization and error parsing.
 */
public class APACSCallsUtil extends CallUtil<APACSRequest> {

    public static final String TAG = "APACSCallsUtil";

    public static final ResourceVersion DEFAULT_VERSION = ResourceVersion.V1;

    public APACSCallsUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(final APACSRequest data) {
        // The default is the JVM locale's toString form, for example en_US, rather than a
        // hyphenated language tag such as en-US.
        if (data.getLang() == null) {
            data.setLang(Locale.getDefault().toString());
        }

        if (data.getResourceVersion() == null) {
            data.setResourceVersion(DEFAULT_VERSION);
        }

        if (data.getDevicePlatform() == null) {
            data.setDevicePlatform(getClientConfig().getApacsDevicePlatform());
        }
    }

    @Override
    public CloudDriveException parseHttpException(final HttpException httpException,
                                                  final ResponseBody errorBody) {
        APACSError apacsError = null;
        try {
            final ObjectMapper objectMapper = new ObjectMapper();
            apacsError = objectMapper.readValue(errorBody.byteStream(), APACSError.class);
        } catch (final Exception ex) {
            // Any read or parse failure, including malformed JSON, is logged as a warning and
            // leaves apacsError null instead of propagating.
            getLogger().w(TAG, "Call response body wasn't able to be recognized/processed", ex);
        }

        // A null return means no APACSException could be built, because the body was either
        // unreadable or decoded to null.
        if (apacsError == null) {
            return null;
        }

        return new APACSException(httpException, apacsError);
    }

    @Override
    public SdkMetrics.Service getMetricsService() {
        return SdkMetrics.Service.APACS;
    }
}
