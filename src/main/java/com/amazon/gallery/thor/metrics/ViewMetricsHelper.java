/*
 * Records what the user views as events of the "View" component; each public method reduces its
 * argument to an enum name tag and hands it, with the view context, to track.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

/**
 * Metrics of what the user opens: a collection, the favorites or a single media item.
 */
public class ViewMetricsHelper extends MetricsHelper {

    public enum MetricsEvent {
        ViewCollection,
        ViewFavorites,
        ViewMediaItem
    }

    private final ComponentProfiler componentProfiler;

    public ViewMetricsHelper(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, "View");
    }

    public void trackViewCollection(ViewContext viewContext, TagType tagType) {
        // A null tag type gives a null tag, which is left out of the extras.
        track(MetricsEvent.ViewCollection, tagType == null ? null : tagType.name(), viewContext);
    }

    public void trackViewFavorites(ViewContext viewContext) {
        track(MetricsEvent.ViewFavorites, null, viewContext);
    }

    public void trackViewMediaItem(ViewContext viewContext, MediaType mediaType) {
        track(MetricsEvent.ViewMediaItem, mediaType == null ? null : mediaType.name(), viewContext);
    }

    private void track(MetricsEvent event, String tag, ViewContext viewContext) {
        // The given view context's metric page wins; with no context or no page set there, it
        // falls back to the current view context's page, which may also be null.
        final String pageName = viewContext != null && viewContext.getMetricPage() != null
                ? viewContext.getMetricPage().name() : getPageName();
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), tag, pageName));
    }
}
