/*
 * Records the EnterPrintsHome event through a ComponentProfiler. The event extras carry the name
 * of the page currently shown in ViewContext, or "More" when no page is set.
 */
package com.amazon.gallery.thor.app.prints;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class PrintsLaunchMetricsHelper extends MetricsHelper {

    public enum MetricsEvent {
        EnterPrintsHome
    }

    public ComponentProfiler profiler;

    public PrintsLaunchMetricsHelper(Profiler profiler) {
        // Wraps the given profiler, tagging every event with this class.
        this.profiler = new ComponentProfiler(profiler, PrintsLaunchMetricsHelper.class);
    }

    public final String getOpenPageName() {
        final MetricPage currentPage = ViewContext.get().getMetricPage();
        // A null current page is reported as "More".
        return currentPage == null ? "More" : currentPage.name();
    }


    public void trackLaunchPrintsBuilder() {
        profiler.trackEvent(MetricsEvent.EnterPrintsHome, MetricsHelper.createMetricsExtra(MetricsEvent.EnterPrintsHome.name(), null, getOpenPageName()));
    }
}
