/*
 * GET request for the first-run experience model on AOSP builds. It has no body and a fixed
 * Android path. Its query parameters describe the device and which permission prompts are still
 * needed. The reply is parsed as GetOnboardingResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetFTUERequest implements BffRequest {
    public final Context context;

    public GetFTUERequest(final Context context) {
        this.context = context;
    }

    @Override
    public void appendToRequest(final Request.Builder requestBuilder) {

    }

    @Override
    public String getPath() {
        // Non-AOSP builds trip DebugAssert and get an empty path.
        if (!BuildFlavors.isAosp()) {
            DebugAssert.fail("GetFTUERequest is only supported on AOSP", null);
            return "";
        }

        if (BuildFlavors.isAosp()) {
            return "/photoapp/v1/experiences/ftue/model/ANDROID";

        }

        return "/photoapp/v1/experiences/ftue/model/FIREOS";
    }

    @Override
    public void appendQueryParameters(final HttpUrl.Builder urlBuilder) {
        // Non-AOSP builds also get no query parameters at all.
        if (!BuildFlavors.isAosp()) {
            DebugAssert.fail("GetFTUERequest is only supported on AOSP", null);
            return;
        }

        urlBuilder.addQueryParameter("accountFeatures", Boolean.TRUE.toString());
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Screen density as a float string, e.g. 2.0 becomes "2.0".
        urlBuilder.addQueryParameter("devicePixelRatio", String.valueOf(metrics.density));
        urlBuilder.addQueryParameter("featureFlags", OnboardingFeature.getSupportedFeatureFlags());

        // Whether to prompt for notifications
        urlBuilder.addQueryParameter("needsNotificationPermission", Boolean.FALSE.toString());

        //Whether to prompt for Autosave
        final boolean autoSaveAcknowledged = AutoSaveManagerImpl.isAutoSaveAcknowledged(context);
        // Inverted acknowledgement: once auto-save has been acknowledged this sends false, so the
        // prompt is requested only before that.
        urlBuilder.addQueryParameter("needsAutoSavePermission", Boolean.toString(!autoSaveAcknowledged));
    }

    @Override
    public BffResponse createResponse() {
        return new GetOnboardingResponse();
    }
}
