/*
 * Holds a third-party MetricEvent and copies each value into it. addPredefined translates the
 * common Predefined enum to the third-party enum case by case. Long, double and string values pass
 * through unchanged. getAndroidMetricEvent hands the built event to the client adapter for
 * recording.
 */
package com.amazon.minerva.client.common.internal.android;

import android.util.Log;

import com.amazon.minerva.client.common.api.Predefined;
import com.amazon.minerva.client.common.internal.MetricEventAdapter;
import com.amazon.minerva.client.thirdparty.api.MetricEvent;

public class AndroidMetricEventAdapter implements MetricEventAdapter {

    /**
     * Left null by the no-argument constructor. Every add method writes through it, so it must be
     * assigned before any add call.
     */
    public MetricEvent mAndroidMetricEvent;

    public AndroidMetricEventAdapter(String namespace, String metricEventKey) {
        this.mAndroidMetricEvent = new MetricEvent(namespace, metricEventKey);
    }

    public AndroidMetricEventAdapter() {}

    @Override
    public void addPredefined(Predefined predefined) {
        com.amazon.minerva.client.thirdparty.api.Predefined thirdPartyPredefined;
        // Each case maps to the third-party constant of the same name; for example, MODEL becomes
        // the third-party MODEL. A null predefined makes this switch throw NullPointerException.
        switch (predefined) {
            case SOFTWARE_VERSION:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.SOFTWARE_VERSION;
                break;
            case SOFTWARE_VERSION_FINGERPRINT:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.SOFTWARE_VERSION_FINGERPRINT;
                break;
            case OS_FILE_TAG:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.OS_FILE_TAG;
                break;
            case BUILD_TYPE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.BUILD_TYPE;
                break;
            case PLATFORM:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.PLATFORM;
                break;
            case MODEL:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.MODEL;
                break;
            case HARDWARE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.HARDWARE;
                break;
            case DEVICE_TYPE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.DEVICE_TYPE;
                break;
            case DEVICE_ID:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.DEVICE_ID;
                break;
            case CUSTOMER_ID:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.CUSTOMER_ID;
                break;
            case MARKETPLACE_ID:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.MARKETPLACE_ID;
                break;
            case COUNTRY_OF_RESIDENCE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.COUNTRY_OF_RESIDENCE;
                break;
            case DEVICE_LANGUAGE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.DEVICE_LANGUAGE;
                break;
            case OTA_GROUP_NAME:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.OTA_GROUP_NAME;
                break;
            case TIME_ZONE:
                thirdPartyPredefined = com.amazon.minerva.client.thirdparty.api.Predefined.TIME_ZONE;
                break;
            // Any common constant without a case here is logged and dropped. Nothing is added to
            // the event and no exception is thrown.
            default:
                Log.e("AndroidMetricEventAdapt", "ERROR - " + predefined.name() + " is not supported at this time");
                return;
        }
        // Reached only after a case has assigned thirdPartyPredefined.
        mAndroidMetricEvent.addPredefined(thirdPartyPredefined);
    }

    @Override
    public void addLong(String key, long longVal) {
        mAndroidMetricEvent.addLong(key, longVal);
    }

    @Override
    public void addDouble(String key, double doubleVal) {
        mAndroidMetricEvent.addDouble(key, doubleVal);
    }

    @Override
    public void addString(String key, String val) {
        mAndroidMetricEvent.addString(key, val);
    }

    /**
     * Returns the held event itself. AndroidAmazonMinervaAdapter.record passes it straight to the
     * client, so values added before that call are included.
     */
    public MetricEvent getAndroidMetricEvent() {
        return mAndroidMetricEvent;
    }
}
