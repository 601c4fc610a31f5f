package com.amazon.photos.gallery.framework.installreferrer;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;

/**
 * Holds what is needed to attribute the app's install to the ad campaign that led to it (the
 * install referrer), for the application to use at start-up.
 */
public class GooglePlayAdsInstallReferrer {
    public final Context context;
    public final Logger logger;
    public final Profiler profiler;
    public final AmazonMobileAdsHelper amazonMobileAdsHelper;

    public GooglePlayAdsInstallReferrer(Context context, Logger logger, Profiler profiler,
                                        AmazonMobileAdsHelper amazonMobileAdsHelper) {
        this.context = context;
        this.logger = logger;
        this.profiler = profiler;
        this.amazonMobileAdsHelper = amazonMobileAdsHelper;
    }
}
