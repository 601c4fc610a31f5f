/*
 * Binds the TV app's metrics helpers, each built directly from a Profiler, plus a grid load-time
 * metrics object that also needs a Metrics sink and a Logger. None of the methods carries a scope
 * annotation, so each request to the graph constructs a fresh helper. The generated per-method
 * factories call these methods and reject null, which these constructors cannot return.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverActivityMetricsHelper;
import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class TvAppMetricsModule {

    /**
     * Takes three graph dependencies, unlike the single-Profiler helpers below; all three must be
     * bound elsewhere for the graph to build.
     */
    @Provides
    public GridViewNavigationLoadTimeMetrics provideGridViewNavigationLoadTimeMetrics(
            final Profiler profiler,
            final Metrics minervaMetrics,
            final Logger logger) {
        return new GridViewNavigationLoadTimeMetrics(profiler, minervaMetrics, logger);
    }

    /**
     * Every helper below follows the same shape: one Profiler in, a new helper out.
     */
    @Provides
    public ThisDayMetricsHelper provideThisDayMetricsHelper(final Profiler profiler) {
        return new ThisDayMetricsHelper(profiler);
    }

    @Provides
    public TvUpsellMetricsHelper provideTvUpsellMetricsHelper(final Profiler profiler) {
        return new TvUpsellMetricsHelper(profiler);
    }

    @Provides
    public TakeoverActivityMetricsHelper provideTakeoverActivityMetricsHelper(final Profiler profiler) {
        return new TakeoverActivityMetricsHelper(profiler);
    }

    @Provides
    public TakeoverChooserMetricsHelper provideTakeoverChooserMetricsHelper(final Profiler profiler) {
        return new TakeoverChooserMetricsHelper(profiler);
    }

    @Provides
    public FullScreenDialogFragmentMetricsHelper provideFullScreenDialogFragmentMetricsHelper(final Profiler profiler) {
        return new FullScreenDialogFragmentMetricsHelper(profiler);
    }

}
