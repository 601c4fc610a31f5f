package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.view.ViewContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the metrics helpers: builds the extras map that goes with a tracked event, under the
 * keys the metrics writers read ("pageName", "tag", "status").
 */
public class MetricsHelper {

    public static Map<String, String> createMetricsExtra(String eventName, String tag, String pageName) {
        final Map<String, String> extras = new HashMap<>();
        putIfNotNull(extras, "eventName", eventName);
        putIfNotNull(extras, "tag", tag);
        putIfNotNull(extras, "pageName", pageName);
        return extras;
    }

    public static Map<String, String> createMetricsExtra(String eventName, String tag, String pageName, String status) {
        final Map<String, String> extras = createMetricsExtra(eventName, tag, pageName);
        putIfNotNull(extras, "status", status);
        return extras;
    }

    /**
     * The page the user is on, as set on the current view context; null when none is set.
     */
    public static MetricPage getCurrentPage() {
        final ViewContext viewContext = ViewContext.get();
        return viewContext == null ? null : viewContext.getMetricPage();
    }

    public static String getPageName() {
        final MetricPage page = getCurrentPage();
        return page == null ? null : page.name();
    }

    private static void putIfNotNull(Map<String, String> extras, String key, String value) {
        if (value != null) {
            extras.put(key, value);
        }
    }
}
