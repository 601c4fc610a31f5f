/*
 * Kinds of recording a metric can be sent as.
 */
package com.amazon.clouddrive.android.core.interfaces;

public enum MetricRecordingType {
    STANDARD,
    CUSTOMER
}
