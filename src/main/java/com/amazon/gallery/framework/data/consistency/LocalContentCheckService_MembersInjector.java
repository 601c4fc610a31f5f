/*
 * Sets a given UploadCustomerMetrics into a LocalContentCheckService's public field, which the
 * service's statistics task then uses.
 */
package com.amazon.gallery.framework.data.consistency;

import com.amazon.gallery.framework.gallery.metrics.counters.UploadCustomerMetrics;

public final class LocalContentCheckService_MembersInjector {
    public static void injectUploadCustomerMetrics(LocalContentCheckService instance, UploadCustomerMetrics uploadCustomerMetrics) {
        instance.uploadCustomerMetrics = uploadCustomerMetrics;
    }
}
