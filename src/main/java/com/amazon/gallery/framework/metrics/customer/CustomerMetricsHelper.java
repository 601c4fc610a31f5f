package com.amazon.gallery.framework.metrics.customer;

public class CustomerMetricsHelper {
}
