/*
 * Persists a single sort choice for every collection list and translates between that choice, the
 * sort menu items and the metric events. Writes go through updateSortType, which ignores the
 * content configuration and hands the choice to the base class under COLLECTIONS_ID. The base
 * class stores the enum name in shared preferences and then calls recordMetric. Reads go through
 * getSortTypeForTagType, which returns the stored value, or DATE_DESC when nothing usable is
 * stored.
 */
package com.amazon.gallery.framework.gallery.utils;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.Collections;
import java.util.Map;

/**
 * Sorts of albums, folders and other collections: one sort for all collection lists, newest first
 * unless the user chose otherwise.
 */
public class CollectionSortHelper extends SortHelper<Tag> {
    /**
     * Preference key shared by every tag type, so changing the sort on one collection screen
     * changes it on all of them.
     */
    public static final String COLLECTIONS_ID = "collections";

    /**
     * Each event is recorded with one extra whose value is the constant's name, e.g. SortByName
     * gives {SortType=SortByName}.
     */
    public enum MetricsEvent implements SortMetricsEvent {
        SortByDate,
        SortByName;

        @Override
        public Map<String, String> getSortMetricsExtras() {
            return Collections.singletonMap("SortType", name());
        }
    }

    public CollectionSortHelper(final Context context, final Profiler profiler) {
        super(context, profiler);
    }

    /**
     * tagType is ignored; every type resolves to the same stored key.
     */
    public SortType<Tag> getSortTypeForTagType(final TagType tagType) {
        return getSortTypeForId(COLLECTIONS_ID);
    }

    @Override
    public void updateSortType(final ContentConfiguration<Tag> contentConfiguration, final SortType<Tag> sortType) {
        // The metric is picked from the new sort before the base class stores it.
        updateSortType(COLLECTIONS_ID, sortType, getMetricsEvent(sortType));
    }

    @Override
    public SortType<Tag> getSortTypeForId(final int id) {
        // Only these two menu items are mapped; any other id throws, so a new menu item needs its
        // own branch here.
        if (id == R.id.sort_albums_by_date) {
            return TagSortType.DATE_DESC;
        } else if (id == R.id.sort_albums_by_name) {
            return TagSortType.NAME_ASC;
        }
        throw new IllegalArgumentException("No sort type for given id " + id);
    }

    @Override
    public SortType<Tag> getDefaultSortType(final String itemId) {
        return TagSortType.DATE_DESC;
    }

    @Override
    public SortType<Tag> toEnum(final String enumName) {
        // An unknown name throws IllegalArgumentException, which the base class's getSortTypeForId
        // catches before falling back to the default.
        return TagSortType.valueOf(enumName);
    }

    @Override
    public void recordMetric(final SortMetricsEvent event) {
        if (profiler != null && event != null) {
            // profiler is null when none was passed to the constructor. The event must be this
            // class's MetricsEvent, or the cast throws ClassCastException.
            profiler.trackEvent((MetricsEvent) event, event.getSortMetricsExtras());
        }
    }

    public static MetricsEvent getMetricsEvent(final SortType<Tag> sortType) {
        // Both name orders count as SortByName; every other sort, null included, counts as
        // SortByDate.
        if (sortType == TagSortType.NAME_ASC || sortType == TagSortType.NAME_DESC) {
            return MetricsEvent.SortByName;
        }
        return MetricsEvent.SortByDate;
    }
}
