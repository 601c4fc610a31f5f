/*
 * Answers the weblab check for visual digest on every call by asking the weblab provider for its
 * current treatment.
 */
package com.amazon.gallery.thor.deduplication;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;

/**
 * Whether deduplication compares photos by visual digest (weblab
 * AMAZON_PHOTOS_ANDROID_VISUAL_DIGEST_221515) instead of by MD5.
 */
public class VisualDigestWeblabHelper {
    private final GetWeblabAndRecordTriggerProvider weblabProvider;
    private final ComponentProfiler profiler;

    public VisualDigestWeblabHelper(GetWeblabAndRecordTriggerProvider weblabProvider, ComponentProfiler profiler) {
        this.weblabProvider = weblabProvider;
        this.profiler = profiler;
    }

    public boolean isVisualDigestEnabled() {
        // Only the exact treatment "T1" enables visual digest; null, an empty string or any other
        // treatment returns false.
        return "T1".equals(weblabProvider.getSynchronousWeblabTreatment());
    }
}
