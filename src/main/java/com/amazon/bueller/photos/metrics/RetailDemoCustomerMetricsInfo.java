/*
 * Reuses the device serial and client id lookups of ElizaCusomerMetricsInfo but reports no
 * customer id, returning null from getCustomerId on every call.
 */
package com.amazon.bueller.photos.metrics;

import android.content.Context;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;

public final class RetailDemoCustomerMetricsInfo extends ElizaCusomerMetricsInfo {
    public RetailDemoCustomerMetricsInfo(Context context, AuthenticationManager authManager, RestClient restClient) {
        super(context, authManager, restClient);
    }

    public final String getCustomerId() {
        return null;
    }
}
