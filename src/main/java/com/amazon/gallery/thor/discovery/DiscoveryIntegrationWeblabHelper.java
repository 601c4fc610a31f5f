/*
 * The constructor only checks its two arguments and throws IllegalArgumentException if either is
 * null. Neither argument is stored, so an instance carries no state.
 */
package com.amazon.gallery.thor.discovery;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.weblab.WeblabManager;

public class DiscoveryIntegrationWeblabHelper {
    public DiscoveryIntegrationWeblabHelper(WeblabManager weblabManager, ComponentProfiler metricsManager) {
        if (weblabManager == null) {
            throw new IllegalArgumentException("weblabManager is null");
        }
        if (metricsManager == null) {
            throw new IllegalArgumentException("componentProfiler is null");
        }
    }
}
