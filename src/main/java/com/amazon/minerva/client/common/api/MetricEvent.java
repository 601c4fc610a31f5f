/*
 * Wraps a namespaced metric event and forwards every value to a platform-specific adapter that is
 * chosen once, at construction. The FireOS adapter is used when the platform utility reports
 * FireOS, and the Android adapter otherwise. Each add call passes straight through to that
 * adapter. The recording client later takes the adapter back out through getMetricEventDelegate to
 * reach the underlying event.
 */
package com.amazon.minerva.client.common.api;

import com.amazon.minerva.client.common.internal.MetricEventAdapter;
import com.amazon.minerva.client.common.internal.android.AndroidMetricEventAdapter;
import com.amazon.minerva.client.common.internal.fireos.FireOSMetricEventAdapter;
import com.amazon.minerva.client.common.internal.util.DevicePlatformIdentifierUtil;

public class MetricEvent {


    /**
     * Assigned only in the constructor. The Android recording path casts it back to
     * AndroidMetricEventAdapter.
     */
    public MetricEventAdapter mMetricEventDelegate;
    public DevicePlatformIdentifierUtil mDevicePlatformIdentifierUtil;


    /**
     * MetricEvent Constructor
     *
     * @param namespace      Namespace of the metric event
     * @param metricEventKey Event key of the metric event
     */
    public MetricEvent(String namespace, String metricEventKey) {
        mDevicePlatformIdentifierUtil = DevicePlatformIdentifierUtil.getInstance();
        // Depending on the platform, the appropriate MetricEventAdapter is created as the delegate
        if (mDevicePlatformIdentifierUtil.isDevicePlatformFireOS()) {
            mMetricEventDelegate = new FireOSMetricEventAdapter(namespace, metricEventKey);
        }
        else {
            mMetricEventDelegate = new AndroidMetricEventAdapter(namespace, metricEventKey);
        }
    }


    public void addPredefined(Predefined predefined) {
        mMetricEventDelegate.addPredefined(predefined);
    }

    public void addLong(String key, long longVal) {
        mMetricEventDelegate.addLong(key, longVal);
    }

    public void addDouble(String key, double doubleVal) {
        mMetricEventDelegate.addDouble(key, doubleVal);
    }

    public void addString(String key, String val) {
        mMetricEventDelegate.addString(key, val);
    }

    /**
     * AndroidAmazonMinervaAdapter.record casts this result to AndroidMetricEventAdapter, so the
     * event and the client must come from the same platform check.
     */
    public MetricEventAdapter getMetricEventDelegate() {
        return mMetricEventDelegate;
    }


}
