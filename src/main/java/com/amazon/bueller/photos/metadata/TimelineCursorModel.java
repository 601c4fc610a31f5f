/*
 * Runs timeline queries through a ContentCursorFactory and remembers the last result for each
 * query in a map keyed by the query itself. get always runs the query and overwrites the cached
 * entry; getCached only reads the map and returns null for a query never run. Both lock on the
 * map, so a slow query blocks concurrent cache reads.
 */
package com.amazon.bueller.photos.metadata;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.TimelineQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class responsible for querying the cursors for the Timeline query and storing the result in a
 * Map.
 */
public final class TimelineCursorModel {

    // access needs to be synchronized
    public final Map<TimelineQuery, List<TimelineEntry>> cache =
            new HashMap<TimelineQuery, List<TimelineEntry>>();

    private final ContentCursorFactory contentCursorFactory;

    /**
     * Creates a new TimelineCursorModel that runs its queries on the given factory.
     */
    public TimelineCursorModel(final ContentCursorFactory contentCursorFactory) {
        this.contentCursorFactory = contentCursorFactory;
    }

    /**
     * The query must be a TimelineCursorQueryImpl because it is cast before running. Map keys rely
     * on that class's equals and hashCode over dataSet and sortOrder.
     */
    public final List<TimelineEntry> get(final TimelineQuery query) {
        synchronized(cache) {
            List<TimelineEntry> result = ((TimelineCursorQueryImpl)query).get(contentCursorFactory);
            cache.put(query, result);
            return result;
        }
    }

    /**
     * Never runs a query; returns null when get has not stored a result for an equal query.
     */
    public final List<TimelineEntry> getCached(final TimelineQuery query) {
        synchronized(cache) {
            List<TimelineEntry> result = cache.get(query);
            return result;
        }
    }

    public interface ChangeListener {
        public void onTimelineChanged(final List<TimelineEntry> entries);
    }
}
