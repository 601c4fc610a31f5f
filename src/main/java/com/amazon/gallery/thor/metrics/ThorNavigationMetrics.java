package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;

/**
 * The app's navigation metrics: the gallery's, recorded through the app's profiler.
 */
public class ThorNavigationMetrics extends NavigationMetrics {

    public ThorNavigationMetrics(final Profiler profiler) {
        super(profiler);
    }
}
