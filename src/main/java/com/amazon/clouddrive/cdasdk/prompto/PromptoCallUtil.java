/*
 * Fits the groups service into CallUtil for PromptoServiceCustomerRequest and its subclasses, such
 * as GroupRequest. parseHttpException gives null for each error, and calls are tagged PROMPTO for
 * SdkMetrics.
 */
package com.amazon.clouddrive.cdasdk.prompto;

import com.amazon.clouddrive.cdasdk.CallUtil;
import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.CloudDriveException;
import com.amazon.clouddrive.cdasdk.SdkMetrics;
import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceCustomerRequest;

import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls of the groups service (Prompto); a request without a language gets the device's.
 */
public class PromptoCallUtil extends CallUtil<PromptoServiceCustomerRequest> {

    public PromptoCallUtil(ClientConfig clientConfig) {
        super(clientConfig);
    }

    @Override
    public void initRequest(PromptoServiceCustomerRequest request) {
        // Only a null lang is replaced; a value the caller set is kept.
        if (request.getLang() == null) {
            // Locale.toString joins language and country with an underscore, so a US English
            // default gives "en_US". The request is changed in place, so a reused request keeps
            // this value even if the default locale later changes.
            request.setLang(Locale.getDefault().toString());
        }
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
