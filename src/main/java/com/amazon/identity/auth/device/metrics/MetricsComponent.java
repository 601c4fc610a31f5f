/*
 * Builds metric identifiers from a fixed component name, a caller-given metric name and a domain
 * looked up once when the object is constructed. The domain comes from the string resource named
 * by METRICS_STRING_DOMAIN_NAME, with DEFAULT_METRICS_DOMAIN passed as the fallback.
 */
package com.amazon.identity.auth.device.metrics;

import android.content.Context;

import com.amazon.identity.auth.device.utils.ResourceHelper;
import com.amazon.identity.platform.metric.PlatformMetricIdentifier;

public class MetricsComponent {
    public static final String DEFAULT_METRICS_DOMAIN = "GenericMetrics";
    public static final String METRICS_STRING_DOMAIN_NAME = "MetricsDomain";
    private final String mComponentName;
    private final String mDomain;

    public MetricsComponent(String componentName, Context context) {
        this.mComponentName = componentName;
        // The domain is resolved only here, so a later change to the resource does not reach this
        // instance.
        this.mDomain = getDomain(context);
    }

    public String getComponent() {
        return this.mComponentName;
    }

    public String getDomain() {
        return this.mDomain;
    }

    public PlatformMetricIdentifier generateMetric(String metricName) {
        return PlatformMetricIdentifier.getInstance(this.mDomain, this.mComponentName, metricName);
    }

    public PlatformMetricIdentifier generateMetric(PlatformMetricIdentifier.Level level, String metricName) {
        // Unlike the one-argument overload, the caller picks the level, and a new identifier is
        // constructed directly.
        return new PlatformMetricIdentifier(level, this.mDomain, this.mComponentName, metricName);
    }

    public static String getDomain(Context context) {
        return ResourceHelper.getStringOrDefault(context, METRICS_STRING_DOMAIN_NAME, DEFAULT_METRICS_DOMAIN);
    }
}
