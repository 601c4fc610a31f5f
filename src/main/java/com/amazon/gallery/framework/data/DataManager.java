/*
 * Builds the data bundles that gallery screens consume by running content-provider queries as
 * RxJava Observables and joining each result cursor with timeline, nameline, family-member and
 * account-empty lookups. Cursor queries go through the sqlbrite-wrapped resolver on the io
 * scheduler and watch descendant URIs, so they emit again when the provider reports a change; the
 * side lookups are one-shot fromCallable observables that run again for each emission. Most bundle
 * methods chain with concatMap, so each new cursor triggers fresh side lookups before its bundle
 * is emitted; the group, single-node and search-tag paths use combineLatest instead. Search
 * timelines and facets are parsed from provider cursors by column name, and each cursor parsed
 * that way is closed when parsing ends.
 */
package com.amazon.gallery.framework.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.model.HeroImageListData;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;
import com.amazon.gallery.framework.kindle.util.GalleryInternalContentProviderUtils;
import com.amazon.gallery.framework.model.NamelineEntry;
import com.amazon.gallery.framework.model.NamelineQuery;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.TimelineQuery;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.albums.TagSearchProviderContract;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.squareup.sqlbrite2.BriteContentResolver;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * An rxjava wrapper to fetch the various Cursor, data objects and Observables for UI components
 */
public class DataManager {
    /**
     * Wraps the context's resolver so that every reactive query runs on Schedulers.io() and emits
     * again on change notifications.
     */
    public final BriteContentResolver briteResolver;
    /**
     * Used for direct one-shot queries such as counts and search timelines, which do not emit
     * again when the data changes.
     */
    public final ContentResolver contentResolver;
    /**
     * Passed to the timeline and nameline queries taken from a content configuration.
     */
    public final GalleryDBConnectionManager connectionManager;
    /**
     * Used to turn cursor rows into MediaItem objects; it is also handed to the tag hero-image
     * converter.
     */
    public final MediaItemDao mediaItemDao;
    public final TagDao tagDao;
    /**
     * Only used to fetch a single cloud node for getSingleMediaGalleryData.
     */
    public final GroupsDAO groupsDAO;

    /**
     * The resolver is wrapped once here, and all reactive queries in this class share that wrapper
     * and its io scheduler.
     */
    public DataManager(final Context context, final SqlBrite sqlBrite, final GalleryDBConnectionManager connectionManager, final MediaItemDao mediaItemDao, final TagDao tagDao, final GroupsDAO groupsDAO) {
        this.briteResolver = sqlBrite.wrapContentProvider(context.getContentResolver(), Schedulers.io());
        this.contentResolver = context.getContentResolver();
        this.connectionManager = connectionManager;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.groupsDAO = groupsDAO;
    }

    /**
     * Queries media for the configuration together with its timeline, family members and account state.
     */
    public Observable<MediaGalleryData> getMediaGalleryData(final MediaContentConfiguration config) {
        // For each cursor from getData, the timeline, family members and account-empty flag are
        // fetched one after another; each inner lookup emits once, so each cursor yields exactly
        // one bundle, and concatMap keeps bundles in cursor order.
        return getData(config).concatMap(data -> getTimeline(config).concatMap(timeline -> getFamilyMembers().concatMap(familyMembers -> getIsAccountEmpty().concatMap(isEmpty -> {
            // Setting the position of the original cursor
            data.moveToPosition(config.getInitialPosition() - 1);
            // The cursor was left at initialPosition - 1, so a consumer's first moveToNext lands
            // on the requested row; an initial position of 0 leaves it at -1, before the first
            // row.
            return Observable.just(new MediaGalleryData(data, timeline, familyMembers, isEmpty));
        }))));
    }

    /**
     * Queries media for the {@link MediaContentConfiguration} and converts the result into hero image list data.
     */
    public Observable<HeroImageListData> getHeroImageListData(final MediaContentConfiguration mediaContentConfig) {
        // fromCallable defers the conversion until the inner observable is subscribed; the whole
        // cursor is turned into a media-item list through mediaItemDao.
        return getData(mediaContentConfig).concatMap(data ->
                Observable.fromCallable(() -> new HeroImageListData(SQLiteDaoUtil.cursorToMediaItemsList(data, mediaItemDao)))
        );
    }

    /**
     * Queries tags for the {@link TagContentConfiguration} and converts the result into hero image list data
     * with the given converter.
     */
    public Observable<HeroImageListData> getTagHeroImageListData(final TagContentConfiguration tagContentConfig, final TagToHeroImageConverter converter, final int limit) {
        // Conversion is delegated entirely to the supplied converter, which receives the cursor
        // together with both DAOs.
        return getData(tagContentConfig).concatMap(data ->
                Observable.fromCallable(() -> converter.convertTagToHeroImageListData(data, mediaItemDao, tagDao))
        );
    }

    /**
     * Fetches filtered media together with its search timeline.
     *
     * @return Media Gallery Data with timelines for grid
     */
    public Observable<MediaGalleryData> getFilteredGalleryData(SearchConfiguration configuration, SearchContext searchContext, Uri contentUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Same chain as getMediaGalleryData, but the timeline comes from the search provider
        // rather than the configuration, and no initial cursor position is set.
        return getData(contentUri, projection, selection, selectionArgs, sortOrder).concatMap(data -> getFilteredGalleryDataTimeline(configuration, searchContext).concatMap(timeline -> getFamilyMembers().concatMap(familyMembers -> getIsAccountEmpty().concatMap(isEmpty -> Observable.just(new MediaGalleryData(data, timeline, familyMembers, isEmpty))))));
    }

    /**
     * Fetches collection content without timeline or family members.
     */
    public Observable<MediaGalleryData> getCollectionContentGalleryData(SearchConfiguration configuration, SearchContext searchContext, Uri contentUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The bundle carries null for timeline and family members, so its consumers must handle
        // both being absent.
        return getData(contentUri, projection, selection, selectionArgs, sortOrder).concatMap(data -> getIsAccountEmpty().concatMap(isEmpty -> Observable.just(new MediaGalleryData(data, null, null, isEmpty))));
    }

    /**
     * Fetches filtered group media together with its group timeline.
     *
     * @return Media Gallery data with timelines for grid
     */
    public Observable<MediaGalleryData> getGroupFilteredGalleryData(SearchConfiguration configuration, SearchContext searchContext, Uri contentUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Checked here so that a null argument throws right away at call time and not later inside
        // the subscription.
        Preconditions.checkNotNull(configuration);
        Preconditions.checkNotNull(searchContext);
        Preconditions.checkNotNull(contentUri);
        // getGroupFilteredGalleryDataTimeline always returns a list, falling back to an empty one,
        // so the Optional here is present and an empty list passes through as an empty timeline
        // rather than null.
        return getGroupFilteredGalleryData(getGroupFilteredGalleryDataTimeline(configuration, searchContext).map(Optional::fromNullable), contentUri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Variant with no search context: it supplies an absent Optional, so every bundle it emits
     * carries null timelines.
     */
    public Observable<MediaGalleryData> getGroupFilteredGalleryData(Uri contentUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // just() emits the absent value once and completes; the concatMap downstream subscribes to
        // it again for each cursor.
        final Observable<Optional<List<TimelineEntry<MediaItem>>>> nullableGroupTimelineObservable = Observable.just(Optional.<List<TimelineEntry<MediaItem>>>absent());
        Preconditions.checkNotNull(contentUri);
        return getGroupFilteredGalleryData(nullableGroupTimelineObservable, contentUri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * combineLatest emits only after all three sources have produced a value; family members and
     * account state emit once, so their values are reused for every later cursor emission. A null
     * cursor ends the stream with an error through getNonEmptyData. The lambda's second parameter
     * holds the family-member list and is passed into MediaGalleryData's third slot.
     */
    public final Observable<MediaGalleryData> getGroupFilteredGalleryData(Observable<Optional<List<TimelineEntry<MediaItem>>>> groupFilteredGalleryDataTimeline, Uri contentUri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return Observable.combineLatest(
                getNonEmptyData(contentUri, projection, selection, selectionArgs, sortOrder).concatMap(data -> groupFilteredGalleryDataTimeline.map(timelines ->
                        // absent timelines are passed on as null
                        CursorWithOptionalTimelines.of(data, timelines.isPresent() ? timelines.get() : null))),
                getFamilyMembers(),
                getIsAccountEmpty(),
                (data, timeline, isEmpty) -> new MediaGalleryData(data.data, data.nullableTimelines, timeline, isEmpty));
    }

    /**
     * Fetches a single cloud node and converts it into a media item cursor for the gallery.
     */
    public Observable<MediaGalleryData> getSingleMediaGalleryData(final Context context, final String clusterId, final String nodeId, final MediaItemSortType mediaItemSortType, final FamilyMembersCache resolver, final String requestor) {
        // The fetched node is wrapped in a one-element list and converted into a media-item
        // cursor; the bundle has no timeline, and it is emitted once all three sources have
        // produced a value.
        return Observable.combineLatest(
                groupsDAO.getNode(clusterId, nodeId).map(cloudElement -> CloudResultsFetcher.convertCloudNodesToMediaItemCursor(context, Collections.singletonList(cloudElement), resolver, mediaItemSortType, requestor, null)),
                getFamilyMembers(),
                getIsAccountEmpty(),
                (data, familyMembers, isEmpty) -> new MediaGalleryData(data, null, familyMembers, isEmpty));
    }

    /**
     * Queries media for the {@link MediaContentConfiguration} without timeline or family members.
     */
    public Observable<MediaGalleryData> getFilteredGalleryData(final MediaContentConfiguration mediaContentConfig) {
        // With no sort type the order string is null, so the provider's default ordering applies;
        // the account-empty flag is fixed at false and no query is run for it.
        return getData(mediaContentConfig.getContentUri(), mediaContentConfig.getProjection(), mediaContentConfig.getSelection(), mediaContentConfig.getSelectionArgs(), mediaContentConfig.getSortType() != null ? mediaContentConfig.getSortType().getSortOrder().getOrderByString() : null).concatMap(data -> Observable.just(new MediaGalleryData(data, null, null, false)));
    }

    /**
     * Queries only the newest matching media item.
     */
    public Observable<MediaGalleryData> peekGalleryData(MediaContentConfiguration config) {
        // " LIMIT 1" is appended to the timestamp-descending order string, so only the single
        // newest matching row is requested; the account-empty flag is fixed at false.
        return getData(config.getContentUri(), config.getProjection(), config.getSelection(), config.getSelectionArgs(), MediaItemSortType.TIME_STAMP_DESC.getSortOrder().getOrderByString() + " LIMIT 1").concatMap(data -> getFamilyMembers().map(familyMembers -> new MediaGalleryData(data, null, familyMembers, false)));
    }

    /**
     * Queries tags for the {@link TagContentConfiguration} together with timeline and nameline.
     */
    public Observable<TagGalleryData> getTagGalleryData(final TagContentConfiguration tagContentConfig) {
        // Unlike the media paths this uses flatMap, so if the cursor emits again before the
        // lookups finish, bundles from different cursors can interleave; it is also the only path
        // that loads a nameline.
        return getData(tagContentConfig).flatMap(cursor -> getTimeline(tagContentConfig).concatMap(timeline -> getNameline(tagContentConfig).concatMap(nameline -> getFamilyMembers().concatMap(familyMembers -> getIsAccountEmpty().concatMap(isEmpty -> Observable.just(new TagGalleryData(cursor, timeline, nameline, familyMembers, isEmpty)))))));
    }

    /* ***************************** BEGIN SEARCH FEATURE OPERATIONS *****************************/

    /**
     * Note: Even though we are using the same variable names(uri, selection, etc) as in other query
     * method, the intended usage and values will be different.
     */
    public Observable<TagGalleryData> getFilteredTagGalleryData(SearchContext searchContext, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each cursor is joined with the tag timeline, family members and account state, and each
        // of those emits once, so one bundle is emitted per cursor; the nameline slot is null.
        // sortOrder serves both as the query order and as the input that picks the tag timeline
        // type.
        return getData(uri, projection, selection, selectionArgs, sortOrder).flatMap(allData ->
                Observable.combineLatest(
                        getFilteredTagGalleryDataTimeline(searchContext, sortOrder),
                        getFamilyMembers(),
                        getIsAccountEmpty(),
                        (timeline, familyMembers, isEmpty) -> new TagGalleryData(allData, timeline, null, familyMembers, isEmpty)));
    }

    /**
     * Fetch Aggregations (by category) of Search Results.
     * Aggregations are derived from the {@link GallerySearchCategory values}.
     * (i.e., People, Locations, Things, etc.)
     */
    public Observable<Map<GallerySearchCategory, List<SearchFacetAggregation>>> getSearchResultFacets(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each emitted cursor is turned into facets, and convertCursorToFacets closes the cursor.
        return getData(uri, projection, selection, selectionArgs, sortOrder).map(this::convertCursorToFacets);
    }

    /* ***************************** BEGIN HELPER METHODS FOR NONFILTERED QUERY OPERATIONS *****************************/

    public Observable<Cursor> getData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The true flag makes the query also watch descendant URIs; each trigger runs the query on
        // the io scheduler, and the subscriber owns and must close each emitted cursor.
        return briteResolver.createQuery(uri, projection, selection, selectionArgs, sortOrder, true).flatMap(sqlQuery -> {
            Cursor cursor = sqlQuery.run();
            if (cursor != null) {
                return Observable.just(cursor);
            } else {
                // A null cursor is dropped without ending the stream, so that trigger emits
                // nothing downstream.
                return Observable.empty();
            }
        });
    }

    public Observable<Cursor> getNonEmptyData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Same query as getData, except that a null cursor ends the stream with an error instead
        // of being skipped.
        return briteResolver.createQuery(uri, projection, selection, selectionArgs, sortOrder, true).flatMap(sqlQuery -> {
            Cursor cursor = sqlQuery.run();
            if (cursor != null) {
                return Observable.just(cursor);
            }
            return Observable.error(new IllegalStateException("Cursor should not be null"));
        });
    }

    public QueryObservable getDataQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns the raw query stream for callers that want to run or map each query themselves.
        return briteResolver.createQuery(uri, projection, selection, selectionArgs, sortOrder, true);
    }

    public <T> Observable<Integer> getAllItemCount(ContentConfiguration<T> config) {
        // A one-shot count taken when subscribed; it does not update when the data changes.
        return Observable.fromCallable(() -> GalleryInternalContentProviderUtils.getCount(contentResolver, config.getContentUri(), config.getSelection(), config.getSelectionArgs()));
    }

    public Observable<Boolean> getIsAccountEmpty() {
        // True only when the cloud item count is exactly 0; it is evaluated freshly on each
        // subscription.
        return Observable.fromCallable(() -> GalleryInternalContentProviderUtils.getCloudItemCount(contentResolver, GalleryInternalContentProvider.MediaItem.CONTENT_URI) == 0);
    }

    public <T extends Persistable> Observable<List<TimelineEntry<T>>> getTimeline(ContentConfiguration<T> config) {
        return Observable.fromCallable(() -> {
            TimelineQuery timelineQuery = config.getTimelineQuery();
            if (timelineQuery != null) {
                List<TimelineEntry<T>> timeline = timelineQuery.get(connectionManager);
                // With an ascending timestamp sort, a no-date entry that comes first is moved to
                // the end; for example entries [N, A, B], where N has no date, become [A, B, N].
                if (CollectionUtils.isNotEmpty(timeline) && MediaItemSortType.TIME_STAMP_ASC.equals(config.getSortType()) && timeline.get(0).isNoDate()) {
                    timeline.add(timeline.remove(0));
                }
                // A null result from the query becomes an empty list; the reorder check above is
                // already guarded against null by isNotEmpty.
                return timeline == null ? (List<TimelineEntry<T>>) Collections.EMPTY_LIST : timeline;
            }
            // A configuration without a timeline query simply gets an empty timeline.
            return Collections.emptyList();
        });
    }

    public final <T extends Persistable> Observable<List<NamelineEntry<T>>> getNameline(ContentConfiguration<T> config) {
        return Observable.fromCallable(() -> {
            NamelineQuery namelineQuery = config.getNamelineQuery();
            if (namelineQuery != null) {
                // Unlike getTimeline, the query result is returned exactly as given, with no
                // reordering.
                return namelineQuery.get(connectionManager);
            }
            return Collections.emptyList();
        });
    }

    /* ***************************** END HELPER METHODS FOR NONFILTERED QUERY OPERATIONS *****************************/

    /* ***************************** BEGIN HELPER METHODS FOR FILTERED QUERY OPERATIONS *****************************/

    public final Observable<List<TimelineEntry<MediaItem>>> getFilteredGalleryDataTimeline(SearchConfiguration configuration, SearchContext context) {
        return Observable.fromCallable(() -> {
            // The timeline URI encodes the search configuration and context; the provider answers
            // with one row per timeline entry.
            Uri timelineUrl = SearchProviderContract.TimelineEntries.buildTimelineEntriesUri(configuration, context);
            Cursor cursor = contentResolver.query(timelineUrl, null, null, null, null);
            // On Android an empty cursor reports isAfterLast as true, so both a null result and an
            // empty result close what exists and return an empty list.
            if (cursor == null || cursor.isAfterLast()) {
                CDSUtil.closeCursorQuietly(cursor);
                return Collections.emptyList();
            }
            try {
                List<TimelineEntry<MediaItem>> timelineMediaItemsEntries = new ArrayList<>(cursor.getCount());
                // Column indexes are looked up once before the loop; getColumnIndex returns -1 for
                // a column the cursor lacks.
                int cursorDateIndex = cursor.getColumnIndex("date");
                int cursorCountIndex = cursor.getColumnIndex("count");
                int cursorSortIndex = cursor.getColumnIndex("sort");
                int cursorOwnersIndex = cursor.getColumnIndex("owners");
                int cursorYourNotInFamilyIndex = cursor.getColumnIndex("count_your_not_in_family");
                int cursorYourTotalIndex = cursor.getColumnIndex("count_your_total");
                int cursorFamilyTotalIndex = cursor.getColumnIndex("count_family_total");
                while (cursor.moveToNext()) {
                    final int cursorDate = cursor.getInt(cursorDateIndex);
                    final int cursorCount = cursor.getInt(cursorCountIndex);
                    TimelineEntry<MediaItem> timelineEntry = TimelineUtils.getTimelineEntry(cursorDate, cursorCount);
                    // The sort column holds a MediaItemSortType constant name; an unknown name
                    // makes valueOf throw, which fails the observable.
                    timelineEntry.setSortType(MediaItemSortType.valueOf(cursor.getString(cursorSortIndex)));
                    // collecting list of family members belonging to all timelineEntry
                    String[] familyMemberIds = TextUtils.split(cursor.getString(cursorOwnersIndex), ",");
                    // The set removes duplicate ids, so "3,3" adds a single member.
                    final Set<Integer> familyIds = new HashSet<>();
                    for (String ownerId : familyMemberIds) {
                        familyIds.add(Integer.parseInt(ownerId));
                    }
                    timelineEntry.addFamilyMembers(familyIds);
                    // Copies the per-entry counts for own items outside the family, own items in
                    // total and family items in total.
                    timelineEntry.setYourItemsNotInFamilyCount(cursor.getInt(cursorYourNotInFamilyIndex));
                    timelineEntry.setTotalYourItemsCount(cursor.getInt(cursorYourTotalIndex));
                    timelineEntry.setTotalFamilyItemsCount(cursor.getInt(cursorFamilyTotalIndex));
                    timelineMediaItemsEntries.add(timelineEntry);
                }
                return timelineMediaItemsEntries;
            } finally {
                // Runs even when parsing throws, so the cursor is never left open.
                CDSUtil.closeCursorQuietly(cursor);
            }
        });
    }

    /**
     * Same parsing as getFilteredGalleryDataTimeline, but each entry also carries an event id, and
     * owners are kept as group-member strings.
     */
    public final Observable<List<TimelineEntry<MediaItem>>> getGroupFilteredGalleryDataTimeline(SearchConfiguration configuration, SearchContext context) {
        return Observable.fromCallable(() -> {
            Uri timelineUrl = SearchProviderContract.TimelineEntries.buildTimelineEntriesUri(configuration, context);
            Cursor cursor = contentResolver.query(timelineUrl, null, null, null, null);
            if (cursor == null || cursor.isAfterLast()) {
                CDSUtil.closeCursorQuietly(cursor);
                return Collections.emptyList();
            }
            try {
                List<TimelineEntry<MediaItem>> timelineMediaItemsEntries = new ArrayList<>(cursor.getCount());
                int cursorDateIndex = cursor.getColumnIndex("date");
                int cursorCountIndex = cursor.getColumnIndex("count");
                int cursorSortIndex = cursor.getColumnIndex("sort");
                int cursorOwnersIndex = cursor.getColumnIndex("owners");
                int cursorGroupEventIndex = cursor.getColumnIndex("eventId");
                while (cursor.moveToNext()) {
                    final int cursorDate = cursor.getInt(cursorDateIndex);
                    final int cursorCount = cursor.getInt(cursorCountIndex);
                    final int cursorEventIndex = cursor.getInt(cursorGroupEventIndex);
                    // Group entries are built with the event id in addition to the date and count.
                    TimelineEntry<MediaItem> timelineEntry = TimelineUtils.getGroupMediaTimelineEntry(cursorDate, cursorCount, cursorEventIndex);
                    timelineEntry.setSortType(MediaItemSortType.valueOf(cursor.getString(cursorSortIndex)));
                    // collecting list of group members belonging to all timelineEntry
                    String[] groupMemberIds = TextUtils.split(cursor.getString(cursorOwnersIndex), ",");
                    // Ids stay as strings without parsing, and any duplicates collapse into one.
                    final Set<String> groupIds = new HashSet<>(Arrays.asList(groupMemberIds));
                    timelineEntry.addGroupMembers(groupIds);
                    timelineMediaItemsEntries.add(timelineEntry);
                }
                return timelineMediaItemsEntries;
            } finally {
                CDSUtil.closeCursorQuietly(cursor);
            }
        });
    }

    public final Observable<List<TimelineEntry<Tag>>> getFilteredTagGalleryDataTimeline(SearchContext searchContext, String sortOrder) {
        // The tag sort type is derived from the same order string used for the tag query.
        TagSortType tagSortType = TagSortType.getSortTypeFromSortOrderString(sortOrder);
        // Tags sorted by name have no timeline
        if (tagSortType == TagSortType.NAME_ASC) {
            // noinspection unchecked
            return Observable.just(Collections.emptyList());
        }

        // Querying is deferred until subscription; a name sort returns earlier and never reaches
        // the provider.
        return Observable.fromCallable(() -> {
            // Unlike the media timelines, this URI is built only from the search context.
            Uri timelineUrl = TagSearchProviderContract.TimelineEntries.buildTimelineEntriesUri(searchContext);
            Cursor cursor = contentResolver.query(timelineUrl, null, null, null, null);
            if (cursor == null || cursor.isAfterLast()) {
                CDSUtil.closeCursorQuietly(cursor);
                return Collections.emptyList();
            }
            try {
                List<TimelineEntry<Tag>> tagTimelineEntryList = new ArrayList<>(cursor.getCount());
                int cursorDateIndex = cursor.getColumnIndex("date");
                int cursorCountIndex = cursor.getColumnIndex("count");
                int cursorSortIndex = cursor.getColumnIndex("sort");
                while (cursor.moveToNext()) {
                    final int cursorDate = cursor.getInt(cursorDateIndex);
                    final int cursorCount = cursor.getInt(cursorCountIndex);
                    TimelineEntry<Tag> tagTimelineEntry = TimelineUtils.getTagTimelineEntry(cursorDate, cursorCount);
                    // The sort column must hold a TagSortType constant name, otherwise valueOf
                    // throws and the observable fails.
                    tagTimelineEntry.setSortType(TagSortType.valueOf(cursor.getString(cursorSortIndex)));
                    tagTimelineEntryList.add(tagTimelineEntry);
                }
                return tagTimelineEntryList;
            } finally {
                CDSUtil.closeCursorQuietly(cursor);
            }
        });
    }

    public Observable<List<FamilyMember>> getFamilyMembers() {
        // A new FamilyMemberUtil reads the members afresh on each subscription.
        return Observable.fromCallable(() -> new FamilyMemberUtil(contentResolver).getFamilyMembers());
    }

    /**
     * Converts result {@link Cursor} to Search Results {@link Map}.
     * Each category contains a list of aggregations for that category.
     */
    public final Map<GallerySearchCategory, List<SearchFacetAggregation>> convertCursorToFacets(Cursor cursor) {
        // A null or empty cursor is closed and produces an empty map.
        if (cursor == null || cursor.isAfterLast()) {
            CDSUtil.closeCursorQuietly(cursor);
            return Collections.emptyMap();
        }

        // initialize values
        Map<GallerySearchCategory, List<SearchFacetAggregation>> aggregationsResult = new EnumMap<>(GallerySearchCategory.class);
        // Column indexes are resolved on the first row only, then reused for every row after it.
        boolean isHeaderRead = false;
        int cursorCategoryIndex = -1;
        int cursorMatchIndex = -1;
        int cursorCountIndex = -1;
        int cursorLocationId = -1;
        int cursorNodeIdIndex = -1;
        int cursorNodeIdOwnerIndex = -1;
        try {
            while (cursor.moveToNext()) {
                if (!isHeaderRead) {
                    // Determine item indexes based on column names
                    cursorCategoryIndex = cursor.getColumnIndex("category");
                    cursorMatchIndex = cursor.getColumnIndex("keyword");
                    cursorCountIndex = cursor.getColumnIndex("count");

                    cursorLocationId = cursor.getColumnIndex("metadata_id");
                    cursorNodeIdIndex = cursor.getColumnIndex("node_id");
                    cursorNodeIdOwnerIndex = cursor.getColumnIndex("owner_id");

                    isHeaderRead = true;
                }
                // Cursor.getString() returns string as defined in GallerySearchCategory, legacy
                // from GallerySearchCategory Enum
                final GallerySearchCategory category = GallerySearchCategory.valueOf(cursor.getString(cursorCategoryIndex));
                final String match = cursor.getString(cursorMatchIndex);
                final int count = cursor.getInt(cursorCountIndex);
                // The metadata_id column is read for every row, but its meaning depends on the
                // category: a location id for LOCATION, a cluster name for FACE, a thing id for
                // THING.
                final String locationId = cursor.getString(cursorLocationId);
                final String nodeId = cursor.getString(cursorNodeIdIndex);
                final String nodeIdOwnerId = cursor.getString(cursorNodeIdOwnerIndex);

                // Rows are grouped by category, and each category's list is created the first time
                // that category appears.
                List<SearchFacetAggregation> aggregations = aggregationsResult.get(category);

                if (aggregations == null) {
                    aggregations = new ArrayList<>();
                    aggregationsResult.put(category, aggregations);
                }

                final SearchFacetAggregation aggregation = new SearchFacetAggregation(category);
                aggregation.setMatch(match);
                aggregation.setCount(count);
                SearchMetadata metadata = null;
                if (category == GallerySearchCategory.LOCATION) {
                    metadata = new SearchMetadata();
                    metadata.withLocationId(locationId);
                    metadata.withNodeId(nodeId);
                    metadata.withNodeOwnerId(nodeIdOwnerId);
                } else if (category == GallerySearchCategory.FACE) {
                    metadata = new SearchMetadata();
                    metadata.withClusterName(locationId);
                } else if (category == GallerySearchCategory.THING) {
                    metadata = new SearchMetadata();
                    metadata.withThingId(locationId);
                }
                // Categories other than LOCATION, FACE and THING get null metadata.
                aggregation.setMetadata(metadata);
                aggregations.add(aggregation);
            }
        } finally {
            // The cursor is closed before sorting, because sorting works only on the aggregation
            // objects already built.
            CDSUtil.closeCursorQuietly(cursor);
        }

        // Sort aggregations
        for (GallerySearchCategory category : aggregationsResult.keySet()) {
            final List<SearchFacetAggregation> aggregations = aggregationsResult.get(category);
            if (aggregations != null && !aggregations.isEmpty()) {
                // Each category's list is sorted in place by the rule for that category.
                SearchFacetAggregation.sortAggregationsForCategory(category, aggregations);
            }
        }
        return aggregationsResult;
    }

    /**
     * Create a List of {@link MediaItem} items from result {@link Cursor}
     */
    public List<MediaItem> convertCursorToItems(Cursor cursor) {
        // A null or empty cursor is closed and produces an empty list.
        if(cursor == null || cursor.isAfterLast()) {
            CDSUtil.closeCursorQuietly(cursor);
            return Collections.emptyList();
        }

        try {
            List<MediaItem> items = new ArrayList<>(cursor.getCount());
            // Rewinds to before the first row so that every row is converted, whatever position an
            // earlier reader left the cursor at.
            cursor.moveToPosition(-1);
            while(cursor.moveToNext())
                items.add(SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao));
            return items;
        } finally {
            // The cursor is closed here, so the caller must not read it afterward.
            CDSUtil.closeCursorQuietly(cursor);
        }
    }

    /* ***************************** END HELPER METHODS FOR FILTERED QUERY OPERATIONS *****************************/

    public static final class CursorWithOptionalTimelines {
        /**
         * An immutable pair of a required cursor and a timeline list whose null value means no
         * timeline; the group path uses it to carry both values into combineLatest.
         */
        public final Cursor data;
        public final List<TimelineEntry<MediaItem>> nullableTimelines;

        public CursorWithOptionalTimelines(Cursor data, List<TimelineEntry<MediaItem>> nullableTimelines) {
            // The constructor rejects a null cursor, so data is never null once built.
            if(data == null) throw new IllegalArgumentException("data is null");
            this.data = data;
            this.nullableTimelines = nullableTimelines;
        }

        public static CursorWithOptionalTimelines of(Cursor data, List<TimelineEntry<MediaItem>> nullableTimelines) {
            return new CursorWithOptionalTimelines(data, nullableTimelines);
        }

        public Cursor getData() {
            return this.data;
        }

        public List<TimelineEntry<MediaItem>> getNullableTimelines() {
            return this.nullableTimelines;
        }

        /**
         * Equality requires both the cursor and the timeline list to be equal, and two null
         * timeline lists count as equal.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CursorWithOptionalTimelines)) return false;
            final CursorWithOptionalTimelines other = (CursorWithOptionalTimelines)o;
            final Object thisData = this.getData();
            final Object otherData = other.getData();
            if (thisData == null ? otherData != null : !thisData.equals(otherData)) return false;
            final Object thisTimelines = this.getNullableTimelines();
            final Object otherTimelines = other.getNullableTimelines();
            if (thisTimelines == null ? otherTimelines != null : !thisTimelines.equals(otherTimelines))
                return false;
            return true;
        }

        /**
         * Mixes the cursor and timeline hashes with the multiplier 59, using 43 for a null: with
         * null timelines the result is (59 + h) * 59 + 43, where h is the cursor's hash.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object thisData = this.getData();
            result = result * PRIME + (thisData == null ? 43 : thisData.hashCode());
            final Object thisTimelines = this.getNullableTimelines();
            result = result * PRIME + (thisTimelines == null ? 43 : thisTimelines.hashCode());
            return result;
        }

        public String toString() {
            // Shows both fields, using the cursor's and the list's own string forms.
            return "DataManager.CursorWithOptionalTimelines(data=" + this.getData() + ", nullableTimelines=" + this.getNullableTimelines() + ")";
        }
    }

    /**
     * Reads the query parameters from the configuration; without a sort type the sort order is
     * null and the provider's default order applies.
     */
    public <T extends Persistable> Observable<Cursor> getData(ContentConfiguration<T> config) {
        String sort = null;
        if(config.getSortType() != null)
            sort = config.getSortType().getSortOrder().getOrderByString();
        return getData(config.getContentUri(), config.getProjection(), config.getSelection(), config.getSelectionArgs(), sort);
    }
    /**
     * Lets each caller decide how a tag cursor becomes hero-image data; both DAOs are passed in so
     * it can load tags and media items.
     */
    public interface TagToHeroImageConverter {
        /**
         * Builds {@link HeroImageListData} from a tag result {@link Cursor}
         */
        HeroImageListData convertTagToHeroImageListData(Cursor cursor, MediaItemDao mediaItemDao, TagDao tagDao);
    }

}
