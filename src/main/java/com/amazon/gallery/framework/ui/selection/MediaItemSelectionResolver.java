/*
 * Expands a map of per-day selections into the media items actually selected. For each day,
 * selections holding only explicit item sets are returned as they are. When any selection is fully
 * selected or partially unselected, every source with a content configuration is queried for that
 * day's items minus excluded ids, and each fetched item is kept only if the shared selection or a
 * matching unique selection reports it selected. Results from all days are then sorted newest
 * first, and resolveTimelineSelection runs all of this inside an Observable.
 */
package com.amazon.gallery.framework.ui.selection;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.google.common.base.Strings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MediaItemSelectionResolver extends TimelineSelectionResolver<MediaItem> {

    public static final String TAG = MediaItemSelectionResolver.class.getName();
    public final MediaItemDao mediaItemDao;

    /**
     * Constructs MediaItemSelectionResolver.
     *
     * @param contentResolver
     */
    public MediaItemSelectionResolver(ContentResolver contentResolver, MediaItemDao mediaItemDao) {
        super(contentResolver);
        this.mediaItemDao = mediaItemDao;
    }

    @Override
    public Observable<List<MediaItem>> resolveTimelineSelection(
            Map<CommonTimeline, CommonTimelineSelection<MediaItem>> selectionMap,
            SortType<MediaItem> sortType,
            ItemContextResolver<MediaItem> itemContextResolver) {

        // The work runs only on subscription, on whatever thread subscribes; it emits one list and
        // then completes, and an exception thrown inside reaches subscribers as onError.
        return Observable.create(emitter -> {
            emitter.onNext(doResolveTimelineSelection(selectionMap, sortType, itemContextResolver));
            emitter.onComplete();
        });
    }

    public final List<MediaItem> doResolveTimelineSelection(Map<CommonTimeline, CommonTimelineSelection<MediaItem>> selectionMap,
                                                 SortType<MediaItem> sortType, ItemContextResolver<MediaItem> itemContextResolver) {

        List<MediaItem> results = new ArrayList<>();

        for (Map.Entry<CommonTimeline, CommonTimelineSelection<MediaItem>> entry : selectionMap.entrySet()) {
            CommonTimelineSelection<MediaItem> selection = entry.getValue();
            CommonTimeline commonTimeline = entry.getKey();
            // Each day is resolved on its own; map order does not matter because everything is
            // sorted again below.
            results.addAll(doResolveTimelineSelection(commonTimeline, selection, sortType, itemContextResolver));
        }

        sortMediaItemsByDateTakenDesc(results);

        return results;
    }

    public final List<MediaItem> doResolveTimelineSelection(
            CommonTimeline commonTimeline,
            CommonTimelineSelection<MediaItem> commonTimelineSelection,
            SortType<MediaItem> sortType,
            ItemContextResolver<MediaItem> itemContextResolver) {

        List<MediaItem> results = new ArrayList<>();

        List<TimelineSelection<MediaItem>> allSelections = new ArrayList<>();
        allSelections.addAll(commonTimelineSelection.getUniqueSelections());
        allSelections.add(commonTimelineSelection.getSharedSelection());

        // If any selection is fully selected or partially unselected, the item sets are not
        // enough, and the day's items are fetched from the provider instead.
        boolean hasInvertableSelections = allSelections.stream().anyMatch(selection -> {
            return selection.getSelectionMode() == SelectionMode.FullySelected ||
                    selection.getSelectionMode() == SelectionMode.PartiallyUnselected;
        });

        if (!hasInvertableSelections) {
            // there are no partial selections or remainders. Directly add the item sets
            for (TimelineSelection<MediaItem> selection: allSelections) {
                // On this path no query runs and the exclusion lists are not consulted.
                results.addAll(selection.getItemSet());
            }
            return results;
        }

        // get exclusion list
        List<MediaItem> exclusionItems = new ArrayList<>();
        for (TimelineSelection<MediaItem> selection: allSelections) {
            // Exclusions of every partially unselected selection, including the shared one, are
            // merged and applied to every source's query below, so an id excluded in one selection
            // is left out of all queries.
            if (selection.getSelectionMode() == SelectionMode.PartiallyUnselected) {
                exclusionItems.addAll(selection.getExclusionItemSet());
            }
        }

        // get all items for this timeline
        Set<MediaItem> allItems = new LinkedHashSet<>();
        // The LinkedHashSet keeps first-seen order and drops items returned by more than one
        // source. Sources without a content configuration, and the shared selection, which has no
        // source, contribute only their own item sets.
        for (TimelineSelection<MediaItem> selection: allSelections) {
            TimelineSelectionSource<MediaItem> source = selection.getSelectionSource();
            if (source != null) {
                ContentConfiguration<MediaItem> mediaItemContentConfiguration = source.getContentConfiguration();
                if (mediaItemContentConfiguration != null) {
                    String timelineWhereClause = buildQueryClause(commonTimeline.getTimelineTimestamp(),exclusionItems, sortType, mediaItemContentConfiguration);
                    if (!timelineWhereClause.isEmpty()) {
                        // These query results are not yet filtered by selection; the loop below
                        // decides for each item.
                        allItems.addAll(runDbQuery(timelineWhereClause, mediaItemContentConfiguration));
                    }
                } else {
                    // no content configuration to query, use the selection's own items
                    allItems.addAll(selection.getItemSet());
                }
            } else {
                // the shared selection has no source
                allItems.addAll(selection.getItemSet());
            }
        }

        // determine which, if any, items are selected
        for (MediaItem mediaItem: allItems) {
            // Shared items are judged only by the shared selection; other items by the first
            // unique selection whose source uniquely matches them and which selects them, and the
            // break keeps an item from being added twice.
            if (itemContextResolver.isSharedItem(mediaItem)) {
                if (commonTimelineSelection.getSharedSelection().isItemSelected(mediaItem)) {
                    results.add(mediaItem);
                }
            } else {
                for (TimelineSelection<MediaItem> selection: commonTimelineSelection.getUniqueSelections()) {
                    if (itemContextResolver.uniquelyMatches(mediaItem, selection.getSelectionSource())
                            && selection.isItemSelected(mediaItem)) {
                        results.add(mediaItem);
                        break;
                    }
                }
            }
        }

        return results;
    }

    public static void sortMediaItemsByDateTakenDesc(List<MediaItem> mediaItems) {
        Collections.sort(mediaItems, (m1, m2) -> {
            // Newest timestamp first, with ties broken by newest date added; e.g. timestamps 9000
            // and 5000 order as 9000, 5000, and two items at 5000 added at 20 and 10 order as 20,
            // 10. Long.compare avoids the overflow a subtraction could hit, and the sort is
            // stable, so full ties keep their input order.
            int compare = Long.compare(m2.getTimestampMs(), m1.getTimestampMs());
            if (compare == 0) {
                compare = Long.compare(m2.getDateAddedMs(), m1.getDateAddedMs());
            }
            return compare;
        });
    }

    /**
     * Builds the SQL query for the passed-in timestamp
     * Here is an example query this would return
     *
     * <timeline column> IN (<timeline entries>) AND id NOT IN (<exclusions>) AND <content selection>
     */
    public static String buildQueryClause(String timestamp, List<MediaItem> exclusions, SortType<MediaItem> sortType, ContentConfiguration<MediaItem> mediaItemContentConfiguration) {
        // The cast requires sortType to be a MediaItemSortType. E.g. timestamp 123, a date-added
        // sort, exclusions with ids 7 and 9 and content selection x give "timeline_date_added IN
        // (123) AND id NOT IN (7, 9) AND x".
        String timelineClause = String.format(Locale.US, "%s IN (", getTimelineColumnKey((MediaItemSortType) sortType));
        timelineClause += timestamp;
        timelineClause += ")";

        StringBuilder whereClauseBuilder = new StringBuilder();
        if (!exclusions.isEmpty()) {
            whereClauseBuilder.append(String.format(Locale.US, " AND %s NOT IN (", "id"));
            // The closing parenthesis follows the last id and ", " separates the others; with no
            // exclusions the whole NOT IN part is left out.
            for (int i = 0; i < exclusions.size(); i++) {
                MediaItem excludedItem = exclusions.get(i);
                whereClauseBuilder.append(excludedItem.getId());
                if (i == exclusions.size() - 1) {
                    whereClauseBuilder.append(")");
                } else {
                    whereClauseBuilder.append(", ");
                }
            }
        }

        // append the content configuration's own selection
        StringBuilder contentSelectionBuilder = new StringBuilder();
        String contentSelection = mediaItemContentConfiguration.getSelection();
        // Only the content selection can hold ? placeholders, bound by the configuration's
        // selection args in runDbQuery; the timestamp and ids are written into the text.
        if (!Strings.isNullOrEmpty(contentSelection)) {
            contentSelectionBuilder.append(" AND ");
            contentSelectionBuilder.append(contentSelection);
        }

        return timelineClause + whereClauseBuilder.toString() + contentSelectionBuilder.toString();
    }


    public final Collection<MediaItem> runDbQuery(String whereClause, ContentConfiguration<MediaItem> mediaItemContentConfiguration) {
        List<MediaItem> results = new ArrayList<>();
        Cursor cursor = null;
        String sortOrder = null;
        // Without a sort type, a null sort order is passed and the provider's default order
        // applies.
        if (mediaItemContentConfiguration.getSortType() != null) {
            sortOrder = mediaItemContentConfiguration.getSortType().getSortOrder().getOrderByString();
        }
        try {
            cursor = contentResolver.query(mediaItemContentConfiguration.getContentUri(), mediaItemContentConfiguration.getProjection(), whereClause, mediaItemContentConfiguration.getSelectionArgs(),
                    sortOrder);
            results = SQLiteDaoUtil.cursorToMediaItemsList(cursor, mediaItemDao);
        } catch (SQLiteException sE) {
            GLogger.ex(TAG, "Error querying for timeline selection", sE);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    public static String getTimelineColumnKey(MediaItemSortType sortType) {
        // Both date-added sorts read timeline_date_added; every other sort type reads
        // timeline_time_stamp.
        switch (sortType) {
            case DATE_ADDED_ASC:
            case DATE_ADDED_DESC:
                return "timeline_date_added";
            default:
                return "timeline_time_stamp";
        }
    }
}
