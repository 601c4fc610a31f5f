/*
 * Locates the upload handler service and builds intents addressed to it, one action for metrics
 * uploads and one for log uploads. Callers first get a factory from findUploadService and then ask
 * it for an intent that carries a tag and an anonymity flag. Both builders use the same two extra
 * keys and differ only in the action.
 */
package com.amazon.dcp.metrics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.framework.DCPIntentFactory;

/**
 * This factory knows how to create intents to send to the UploadMetricsMessageHandler service.
 */
class UploadServiceIntentFactory extends DCPIntentFactory {

    private static final String UPLOAD_SERVICE_CLASS_NAME = "com.amazon.dcp.metrics.UploadMetricsMessageHandler";

    public UploadServiceIntentFactory(ComponentName componentName) {
        super(componentName);
    }

    public static UploadServiceIntentFactory findUploadService(Context context) {
        // findDCPComponent and SERVICE_FINDER come from the parent class. A null component means
        // the service was not found, and the caller then gets null instead of a factory.
        ComponentName component = findDCPComponent(context, UPLOAD_SERVICE_CLASS_NAME, SERVICE_FINDER);
        if (component != null) {
            return new UploadServiceIntentFactory(component);
        } else {
            return null;
        }
    }

    public Intent buildUploadMetricsIntent(String tag, UploadServiceHelper.UploadIdentity uploadIdentity) {
        Intent intent = buildIntent("com.amazon.dcp.metrics.UPLOAD_METRICS");
        intent.putExtra("com.amazon.dcp.metrics.UPLOAD_TAG", tag);
        // The flag is true only for the Anonymous identity. Any other identity, including null,
        // yields false.
        intent.putExtra("com.amazon.dcp.metrics.UPLOAD_ANONYMOUS",
                uploadIdentity == UploadServiceHelper.UploadIdentity.Anonymous);
        return intent;
    }

    public Intent buildUploadLogsIntent(String tag, UploadServiceHelper.UploadIdentity uploadIdentity) {
        Intent intent = buildIntent("com.amazon.dcp.metrics.UPLOAD_LOGS");
        intent.putExtra("com.amazon.dcp.metrics.UPLOAD_TAG", tag);
        intent.putExtra("com.amazon.dcp.metrics.UPLOAD_ANONYMOUS",
                uploadIdentity == UploadServiceHelper.UploadIdentity.Anonymous);
        return intent;
    }
}
