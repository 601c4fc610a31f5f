/*
 * Request that dismisses the first-run experience. It POSTs a hand-built JSON body carrying the
 * enhanced-search flag and targets the Android FTUE path. It also adds the supported feature flags
 * as a query parameter.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DismissFTUERequest implements BffRequest {
    public final boolean enhancedSearchEnabled;

    public DismissFTUERequest(final boolean enhancedSearchEnabled) {
        this.enhancedSearchEnabled = enhancedSearchEnabled;
    }

    @Override
    public void appendToRequest(final Request.Builder requestBuilder) {
        // The flag goes out as a quoted string, e.g. true gives
        // {"enableEnhancedSearch":"true","appId":"APP_ID_PLACEHOLDER"}.
        String body = "{\"enableEnhancedSearch\":\""
                + Boolean.toString(enhancedSearchEnabled) + "\","
                + "\"appId\":\"APP_ID_PLACEHOLDER\"}";
        requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, body));
    }

    @Override
    public String getPath() {
        // Outside AOSP builds this trips DebugAssert and returns an empty path.
        if (!BuildFlavors.isAosp()) {
            DebugAssert.fail("DismissFTUERequest is only supported on AOSP", null);
            return "";
        }

        if (BuildFlavors.isAosp()) {
            return "/photoapp/v3/experiences/ftue/model/ANDROID";

        }

        return "/photoapp/v3/experiences/ftue/model/FIREOS";
    }

    @Override
    public void appendQueryParameters(HttpUrl.Builder urlBuilder) {
        // Flags come from OnboardingFeature, the same source both onboarding requests use.
        urlBuilder.addQueryParameter("featureFlags", OnboardingFeature.getSupportedFeatureFlags());
    }

    @Override
    public BffResponse createResponse() {
        return new DismissFTUEResponse();
    }
}
