package com.amazon.gallery.framework.gallery.metrics;

import android.os.SystemClock;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Times how long the grid takes to show its images after the user navigates within it: from the
 * navigation until every item on screen has loaded. A session that is left before then is
 * dropped.
 */
public class GridViewNavigationLoadTimeMetrics extends MinervaComponentProfiler {

    public enum NavigationSource {
        Timeline
    }

    public enum MetricsEvent {
        GridViewNavigationLoadTime
    }

    public final Set<ItemViewHolder<?>> visibleHolders = new HashSet<>();
    /** Start of the running session; 0 when none runs. */
    public long sessionStartTime;
    public ViewContext viewContext;
    public NavigationSource navigationSource;

    public GridViewNavigationLoadTimeMetrics(final Profiler profiler, final Metrics minervaMetrics, final Logger logger) {
        super(profiler, GridViewNavigationLoadTimeMetrics.class.getSimpleName(), minervaMetrics, logger);
    }

    public synchronized void onNavigated(final ViewContext viewContext, final NavigationSource navigationSource) {
        this.viewContext = viewContext;
        this.navigationSource = navigationSource;
        this.sessionStartTime = SystemClock.uptimeMillis();
    }

    public synchronized void updateViewHolderVisibility(final ItemViewHolder<?> holder, final boolean visible) {
        if (visible) {
            visibleHolders.add(holder);
        } else {
            visibleHolders.remove(holder);
        }
    }

    /**
     * Called when an image of the grid has loaded; the session ends once all on screen have.
     */
    public synchronized void onGridViewLoaded() {
        if (sessionStartTime == 0) {
            return;
        }
        for (final ItemViewHolder<?> holder : visibleHolders) {
            if (holder.isLoading()) {
                return;
            }
        }
        final Map<String, String> extras = new HashMap<>();
        extras.put("ViewContext", String.valueOf(viewContext));
        extras.put("NavigationSource", String.valueOf(navigationSource));
        trackTimer(MetricsEvent.GridViewNavigationLoadTime, SystemClock.uptimeMillis() - sessionStartTime, extras);
        invalidateSession();
    }

    public synchronized void invalidateSession() {
        sessionStartTime = 0;
    }
}
