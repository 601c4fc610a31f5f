/*
 * Each method returns a new mutable HashMap, leaving out a key whose value is null rather than
 * storing null. The enum overloads pass the constant's name to the String versions.
 */
package com.amazon.gallery.framework.metrics.customer;

import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.metrics.MetricTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the extras of customer metrics, under the keys the metrics writers read: "pageName" for
 * the page and "tag" for the extra tag.
 */
public final class CustomerMetricsHelper {

    private CustomerMetricsHelper() {
    }

    public static Map<String, String> getPageTag(String page) {
        Map<String, String> extras = new HashMap<String, String>();
        // A null page gives an empty map, so callers never need a null check on the result.
        if (page != null) {
            extras.put("pageName", page);
        }
        return extras;
    }

    public static Map<String, String> getPageTag(MetricPage page) {
        return getPageTag(page == null ? null : page.name());
    }

    public static Map<String, String> getExtraEventTag(String tag) {
        Map<String, String> extras = new HashMap<String, String>();
        if (tag != null) {
            extras.put("tag", tag);
        }
        return extras;
    }

    /**
     * Reuses getPageTag so both keys sit in one map; for example, a page "P" with a null tag gives
     * only "pageName" = "P".
     */
    public static Map<String, String> getPageAndExtraTags(String page, String tag) {
        Map<String, String> extras = getPageTag(page);
        if (tag != null) {
            extras.put("tag", tag);
        }
        return extras;
    }

    public static Map<String, String> getPageAndExtraTags(MetricPage page, MetricTag tag) {
        // Each enum argument is converted to its name separately, so a null page with a non-null
        // tag still yields the "tag" key.
        return getPageAndExtraTags(page == null ? null : page.name(), tag == null ? null : tag.name());
    }
}
