package com.amazon.gallery.thor.metrics;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;

/**
 * Reports app install attributions from mobile ads to the metrics service.
 */
public class AmazonMobileAdsHelper {
    private final Metrics metrics;
    private final Context context;
    private final Logger logger;

    public AmazonMobileAdsHelper(Metrics metrics, Context context, Logger logger) {
        this.metrics = metrics;
        this.context = context;
        this.logger = logger;
    }
}
