package com.amazon.clouddrive.cdasdk;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.cdasdk.apacs.common.DevicePlatform;

/**
 * What every SDK call shares: where to log, where metrics go, and the platform APACS calls name.
 */
public class ClientConfig {
    private final Logger logger;
    private final Metrics metrics;
    private final DevicePlatform apacsDevicePlatform;

    public ClientConfig(Logger logger, Metrics metrics, DevicePlatform apacsDevicePlatform) {
        this.logger = logger;
        this.metrics = metrics;
        this.apacsDevicePlatform = apacsDevicePlatform;
    }

    public Logger getLogger() {
        return logger;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public DevicePlatform getApacsDevicePlatform() {
        return apacsDevicePlatform;
    }
}
