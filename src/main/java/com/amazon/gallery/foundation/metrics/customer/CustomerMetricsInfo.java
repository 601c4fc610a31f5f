package com.amazon.gallery.foundation.metrics.customer;

/**
 * Who and what customer metrics are recorded for: the customer, the device and the app.
 * {@link #reset()} drops what was cached, so that the next read looks it up again.
 */
public interface CustomerMetricsInfo {
    String getCustomerId();

    String getCustomerFirstName();

    String getDSN();

    String getClientId();

    String getModel();

    String getPlatform();

    String getAppVersionName();

    void reset();
}
