/*
 * Names a metric by its event name; callers such as SdkMetrics pass lambdas.
 */
package com.amazon.clouddrive.android.core.interfaces;

public interface MetricName {
    String getEventName();
}
