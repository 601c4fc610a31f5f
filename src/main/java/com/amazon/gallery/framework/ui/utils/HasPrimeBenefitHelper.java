/*
 * Constructing it creates a ComponentProfiler for this class from the given Profiler; it keeps no
 * fields and has no other members.
 */
package com.amazon.gallery.framework.ui.utils;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public class HasPrimeBenefitHelper {

    public HasPrimeBenefitHelper(Profiler profiler,
                                 CloudDriveServiceClientManager cloudDriveServiceClientManager) {
        new ComponentProfiler(profiler, HasPrimeBenefitHelper.class);
    }
}
