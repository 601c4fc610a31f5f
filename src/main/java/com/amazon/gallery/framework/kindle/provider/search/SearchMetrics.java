/*
 * Records search metric events through ComponentProfiler under the component name "Search", each
 * tagged with the current metric page. Every track overload first looks up the current page and
 * drops the event without logging when there is none. The overloads differ in whether they add an
 * extra MetricTag and a count. The category overload turns a GallerySearchCategory into a
 * MetricTag through a fixed map and falls back to the untagged count overload with a warning when
 * the category has no tag.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Metric helper class for Search Component
 */
public class SearchMetrics extends ComponentProfiler {
    public static final String TAG = SearchMetrics.class.getName();
    public enum MetricsEvent {
        SearchStart,
        Search,
        NullAutoComplete,
        ReformulatedSearchQuery,
        AbandonedSearch,
        AppliedFacet,
        RenamePerson,
        MergePeople
    }

    /**
     * Tags are sent by name(), so renaming a constant changes the emitted tag string.
     */
    public enum MetricTag {
        AutoComplete, Generic, RecentSearch, Thing, People, Location, ContentType, Source, Time, Name, Rename,
        was_unnamed, was_named
    }

    /**
     * Filled once in the constructor with an immutable map; categories not put there get no tag.
     */
    public Map<GallerySearchCategory, MetricTag> gallerySearchCategoryToMetricTagMap;

    public SearchMetrics(Profiler profiler) {
        super(profiler, "Search");

        ImmutableMap.Builder<GallerySearchCategory, MetricTag> builder = ImmutableMap.builder();
        builder.put(GallerySearchCategory.LOCATION, MetricTag.Location);
        builder.put(GallerySearchCategory.FACE, MetricTag.People);
        // Both FACE and FAMILY_MEMBER_ID report as People.
        builder.put(GallerySearchCategory.FAMILY_MEMBER_ID, MetricTag.People);
        builder.put(GallerySearchCategory.THING, MetricTag.Thing);
        builder.put(GallerySearchCategory.DATE_YEAR, MetricTag.Time);
        builder.put(GallerySearchCategory.DATE_MONTH, MetricTag.Time);
        // TYPE is reported as Source rather than ContentType.
        builder.put(GallerySearchCategory.TYPE, MetricTag.Source);

        gallerySearchCategoryToMetricTagMap = builder.build();
    }

    public void track(MetricsEvent event) {
        MetricPage currentPage = MetricsHelper.getCurrentPage();
        if (currentPage == null) {
            return;
        }
        trackEvent(event, CustomerMetricsHelper.getPageTag(currentPage));
    }

    public void track(MetricsEvent event, MetricTag extraTag) {
        MetricPage currentPage = MetricsHelper.getCurrentPage();
        if (currentPage == null) {
            return;
        }
        // The page and the extra tag are combined as name strings, while the untagged overloads
        // pass the page itself.
        trackEvent(event, CustomerMetricsHelper.getPageAndExtraTags(currentPage.name(), extraTag.name()));
    }

    public void track(MetricsEvent event, MetricTag extraTag, int count) {
        MetricPage currentPage = MetricsHelper.getCurrentPage();
        if (currentPage == null) {
            return;
        }
        trackEvent(event, CustomerMetricsHelper.getPageAndExtraTags(currentPage.name(), extraTag.name()), count);
    }

    public void track(MetricsEvent event, int count) {
        MetricPage currentPage = MetricsHelper.getCurrentPage();
        if (currentPage == null) {
            return;
        }
        trackEvent(event, CustomerMetricsHelper.getPageTag(currentPage), count);
    }

    /**
     * Example: DATE_MONTH maps to Time, so this calls track(event, Time, count); a category
     * missing from the map is logged and tracked with the page tag only.
     */
    public void track(MetricsEvent event, GallerySearchCategory category, int count) {
        MetricTag tag = gallerySearchCategoryToMetricTagMap.get(category);
        if (tag == null) {
            GLogger.w(TAG, "No Tag mapped for %s. Tracking metric with no Tag", category);
            track(event, count);
        } else {
            track(event, tag, count);
        }
    }
}
