/*
 * Persists the media sort for each screen. The all-photos screen and search results share ALL_ID,
 * and each album has its own key built from its tag. updateSortType picks the key from the
 * configuration's tag, and the base class stores the enum name and records the metric. getIdList
 * turns tags into those same keys, in the List form that the base class's deleteSortTypeWithId
 * accepts.
 */
package com.amazon.gallery.framework.gallery.utils;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sorts of photos and videos: all photos are stored under "all", the items of an album under the
 * album's own id. Newest first unless the user chose otherwise.
 */
public class MediaSortHelper extends SortHelper<MediaItem> {
    /**
     * Key used when the content has no tag; search sort changes also write here.
     */
    public static final String ALL_ID = "all";

    public enum MetricsEvent implements SortMetricsEvent {
        SortByDateTaken,
        SortByDateUploaded;

        @Override
        public Map<String, String> getSortMetricsExtras() {
            return Collections.singletonMap("SortType", name());
        }
    }

    /**
     * Without a profiler the base class leaves profiler null, so recordMetric records nothing.
     */
    public MediaSortHelper(final Context context) {
        this(context, null);
    }

    public MediaSortHelper(final Context context, final Profiler profiler) {
        super(context, profiler);
    }

    /**
     * The tag must be non-null; a node id of abc gives the key tag_abc.
     */
    public static String getSortIdForTag(final Tag tag) {
        return "tag_" + tag.getNodeId();
    }

    /**
     * Keeps the iteration order and any duplicates; an empty collection gives an empty list.
     */
    public static List<String> getIdList(final Collection<Tag> tags) {
        final List<String> ids = new ArrayList<>();
        for (final Tag tag : tags) {
            ids.add(getSortIdForTag(tag));
        }
        return ids;
    }

    /**
     * The sort chosen on the search results becomes the sort of all photos.
     */
    public void onSearchSortTypeChanged(final MediaItemSortType sortType) {
        // Writing under ALL_ID means the all-photos screen opens with the sort last picked in
        // search.
        updateSortType(ALL_ID, sortType, getMetricsEvent(sortType));
    }

    @Override
    public void updateSortType(final ContentConfiguration<MediaItem> contentConfiguration,
                               final SortType<MediaItem> sortType) {
        // Untagged content falls back to the shared all-photos key.
        final Tag tag = contentConfiguration.getTag();
        updateSortType(tag != null ? getSortIdForTag(tag) : ALL_ID, sortType, getMetricsEvent(sortType));
    }

    @Override
    public SortType<MediaItem> getSortTypeForId(final int id) {
        // The photo and memories menus map onto the same two sort types.
        if (id == R.id.sort_photos_by_date_taken || id == R.id.sort_memories_by_date_taken) {
            return MediaItemSortType.TIME_STAMP_DESC;
        } else if (id == R.id.sort_photos_by_date_uploaded || id == R.id.sort_memories_by_date_created) {
            return MediaItemSortType.DATE_ADDED_DESC;
        }
        throw new IllegalArgumentException("No sort type for given id " + id);
    }

    @Override
    public SortType<MediaItem> getDefaultSortType(final String itemId) {
        // itemId is ignored: every screen, album or not, defaults to newest date taken first.
        return MediaItemSortType.TIME_STAMP_DESC;
    }

    @Override
    public SortType<MediaItem> toEnum(final String enumName) {
        // Unknown names throw IllegalArgumentException, which the base class turns into the
        // default sort.
        return MediaItemSortType.valueOf(enumName);
    }

    @Override
    public void recordMetric(final SortMetricsEvent event) {
        if (profiler != null && event != null) {
            // Skips the null event that getMetricsEvent returns for unmapped sorts; any non-null
            // event must be this class's MetricsEvent for the cast to succeed.
            profiler.trackEvent((MetricsEvent) event, event.getSortMetricsExtras());
        }
    }

    public static MetricsEvent getMetricsEvent(final SortType<MediaItem> sortType) {
        // Sorts outside these four return null, so they are still stored but no metric is
        // recorded.
        if (sortType == MediaItemSortType.TIME_STAMP_DESC || sortType == MediaItemSortType.TIME_STAMP_ASC) {
            return MetricsEvent.SortByDateTaken;
        } else if (sortType == MediaItemSortType.DATE_ADDED_DESC || sortType == MediaItemSortType.DATE_ADDED_ASC) {
            return MetricsEvent.SortByDateUploaded;
        }
        return null;
    }
}
