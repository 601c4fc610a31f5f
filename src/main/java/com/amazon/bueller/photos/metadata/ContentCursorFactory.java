/*
 * Turns the query descriptions built by a shared ContentQueryFactory into live Cursors by running
 * them through that factory's ContentProviderClient. Every public builder fetches one Query from
 * the query factory, sometimes fixing the date column to group by, and hands it to the private
 * createCursor, the only place a query actually runs. Results come back synchronously on the
 * calling thread. Null stands for both an unregistered account (the query has no URL) and a
 * RemoteException, so callers must check for null and close any cursor they receive. URIs and the
 * client are read from the query factory at call time, so account changes made there take effect
 * on the next call.
 */
package com.amazon.bueller.photos.metadata;

import android.database.Cursor;
import android.os.RemoteException;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortOrder;

/**
 * Factory to generate Cursors to query the content provider
 */
public class ContentCursorFactory {

    /**
     * Log tag built from the fully qualified class name, used by the error messages in
     * createCursor.
     */
    private static final String TAG = ContentCursorFactory.class.getName();
    /**
     * Source of both the Query objects and the ContentProviderClient. This class keeps no other
     * state, so URI and client changes the query factory makes on account registration show up
     * here without any refresh.
     */
    private ContentQueryFactory contentQueryFactory;

    /**
     * The query factory is stored as given with no null check, so a null one fails on the first
     * build call rather than here.
     */
    public ContentCursorFactory(final ContentQueryFactory contentQueryFactory) {
        this.contentQueryFactory = contentQueryFactory;
    }

    /**
     * Builds a {@link Cursor} that checks whether or not we have any photos or videos at all inside
     * the content provider.
     * @return a {@link Cursor} that checks whether or not we have any photos or videos at all inside.
     */
    public final Cursor buildCursorForHasContent() {
        // The projection is the constant 1, so the cursor carries no real columns and only its row
        // count matters: any row means at least one available image or video file exists.
        return createCursor(contentQueryFactory.getQueryForHasContent());
    }

    /**
     * Builds a {@link Cursor} that checks whether or not we have any favorite photos or videos at all inside
     * the content provider.
     * @return a {@link Cursor} that checks whether or not we have any favorite photos or videos at all inside.
     */
    public final Cursor buildCursorForHasFavorites() {
        // Same row-count check as buildCursorForHasContent, with favorite= 1 added to the
        // selection.
        return createCursor(contentQueryFactory.getQueryForHasFavorites());
    }

    /**
     * Builds a {@link Cursor} for all the FILE nodes in the
     * content provider.
     * @return A {@link Cursor} for all the FILE nodes in the
     * content provider.
     */
    public final Cursor buildCursorForAllMediaItems(final SortOrder sortOrder,
                                                    final FilterManager.FilterOptions filterOptions) {
        // With FAVORITES_FILTER only favorites are returned; any other filter value, including
        // null, gives all available images and videos. The sort order must not be null, because
        // the query factory calls getOrderByString on it.
        return createCursor(contentQueryFactory.getQueryForAllMediaItems(sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the nodeIds of all the FILE nodes in the
     * content provider.
     * @return A {@link Cursor} for the nodeIds of all the FILE nodes in the
     * content provider.
     */
    public final Cursor buildCursorForAllMediaNodeIds(final SortOrder sortOrder) {
        // Projects only node_id, keeping the cursor narrow when callers need identity and order
        // but no metadata.
        return createCursor(contentQueryFactory.getQueryForAllMediaNodeIds(sortOrder));
    }

    /**
     * Builds a {@link Cursor} for nodeIds and asset hashes for all the FILE nodes in the
     * content provider.
     * @return A {@link Cursor} for nodeIds and asset hashes for all the FILE nodes in the
     * content provider.
     */
    public final Cursor buildCursorForAllNodeIdsAndAssetHash(final SortOrder sortOrder) {
        // Rows carry node_id and content_version only, under the same selection as the full media
        // query.
        return createCursor(contentQueryFactory.getQueryForAllNodeIdsAndAssetHash(sortOrder));
    }

    /**
     * Builds a {@link Cursor} for all the video FILE nodes in
     * the content provider.
     * @return a {@link Cursor} for all the video FILE nodes in
     * the content provider
     */
    public final Cursor buildCursorForAllVideoItems(final SortOrder sortOrder,
                                                    final FilterManager.FilterOptions filterOptions) {
        // Same filter rule as buildCursorForAllMediaItems, but the selection keeps only rows with
        // is_video= 1.
        return createCursor(contentQueryFactory.getQueryForAllVideoItems(sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the nodeIds of all the video FILE nodes in
     * the content provider.
     * @return a {@link Cursor} for the nodeIds of all the video FILE nodes in
     * the content provider
     */
    public final Cursor buildCursorForAllVideoNodeIds(final SortOrder sortOrder) {
        // Unfiltered, node_id only, restricted to videos.
        return createCursor(contentQueryFactory.getQueryForAllVideoNodeIds(sortOrder));
    }

    /**
     * Builds a {@link Cursor} for all the Tags.
     * @return a {@link Cursor} for all the Tags.
     */
    public final Cursor buildCursorForAllTags(final SortOrder sortOrder) {
        // Runs against the parent URI rather than the node URI and selects available FOLDER rows,
        // so the columns are those of PARENT_PROJECTION.
        return createCursor(contentQueryFactory.getQueryForAllTags(sortOrder));
    }

    /**
     * Builds a {@link Cursor} for the timeline of all the FILE nodes in the content provider.
     * Timeline is built based on the contentDate of the Nodes.
     * @return a {@link Cursor} for the timeline of all the FILE nodes in the content provider.
     */
    public final Cursor buildCursorForAllTimelineContentDates(final SortOrder sortOrder,
                                                              final FilterManager.FilterOptions filterOptions) {
        // Fixes the grouping column to content_sort_date. Each result row has a label made of the
        // year and month part of that date and a count of matching files; for example, a date of
        // 2015-06-12T08:00:00.000Z falls under label 2015-06. TimelineCursorQueryImpl reads these
        // label and count columns.
        return createCursor(
                contentQueryFactory.getQueryForAllTimelineDates("content_sort_date",
                        sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the timeline of all the FILE nodes in the content provider.
     * Timeline is built based on the Uploaded dates (createdDate) of the Nodes.
     * @return a {@link Cursor} for the timeline of all the FILE nodes in the content provider.
     */
    public final Cursor buildCursorForAllTimelineUploadedDates(final SortOrder sortOrder,
                                                               final FilterManager.FilterOptions filterOptions) {
        // Identical to the content-date variant, except that the months come from created_date.
        return createCursor(
                contentQueryFactory.getQueryForAllTimelineDates("created_date",
                        sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the timeline of all the video nodes of type FILE in the content provider.
     * Timeline is built based on the contentDate of the Nodes.
     * @return a {@link Cursor} for the timeline of all the video nodes of type FILE in the content provider.
     */
    public final Cursor buildCursorForVideoTimelineContentDates(final SortOrder sortOrder,
                                                                final FilterManager.FilterOptions filterOptions) {
        // Video-only timeline grouped by content_sort_date; the favorites filter adds favorite= 1.
        return createCursor(
                contentQueryFactory.getQueryForVideoTimelineDates("content_sort_date",
                        sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the timeline of all the video nodes of type FILE in the content provider.
     * @return a {@link Cursor} for the timeline of all the video nodes of type FILE in the content provider.
     * Timeline is built based on the uploaded dates (createdDate) of the Nodes.
     */
    public final Cursor buildCursorForVideoTimelineUploadedDates(final SortOrder sortOrder,
                                                                 final FilterManager.FilterOptions filterOptions) {
        // Video-only timeline grouped by created_date.
        return createCursor(
                contentQueryFactory.getQueryForVideoTimelineDates("created_date",
                        sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for the timeline of all the tags.
     * Timeline is built based on the sort dates of the tags.
     * @return a {@link Cursor} for the timeline of all the tags.
     */
    public final Cursor buildCursorForAllTagsTimelineSortDates(final SortOrder sortOrder) {
        // Tags are grouped by their sort_date column on the parent URI; tags have no filter
        // option.
        return createCursor(contentQueryFactory.getQueryForAllTagsTimelineDates("sort_date",
                sortOrder));
    }

    /**
     * Builds a {@link Cursor} for a single photo that restricts the cursor to one row corresponding to the given id.
     * @return a {@link Cursor} for a single photo that restricts the cursor to one row corresponding to the given id.
     */
    public final Cursor buildCursorForMediaItem(final String nodeId) {
        // The node id travels as a selection argument bound to the ? placeholder. A row appears
        // only if that node is an available image or video file.
        return createCursor(contentQueryFactory.getQueryForMediaItem(nodeId));
    }

    /**
     * Builds a {@link Cursor} that checks whether or not a given Album Exists.
     * @return a {@link Cursor} that checks whether or not a given Album Exists.
     */
    public final Cursor buildCursorForTagHasContent(final String tagId) {
        // The tag id goes into a selection argument. The cursor is non-empty only if an available
        // FOLDER with that node_id exists.
        return createCursor(contentQueryFactory.getQueryForTagHasContent(tagId));
    }

    /**
     * Builds a {@link Cursor} for a single album that restricts the cursor to one row corresponding to the given id.
     * @return a {@link Cursor} for a single album that restricts the cursor to one row corresponding to the given id.
     */
    public final Cursor buildCursorForTag(final String tagId) {
        // Returns PARENT_PROJECTION columns for the one folder whose node_id matches, or an empty
        // cursor when none does.
        return createCursor(contentQueryFactory.getQueryForTag(tagId));
    }

    /**
     * Builds a {@link Cursor} for a single album name that restricts the cursor to one row corresponding to the given id.
     * @return A {@link Cursor} for a single album name that restricts the cursor to one row corresponding to the given id.
     */
    public final Cursor buildCursorForTagName(final String tagId) {
        // Unlike the other tag lookups, this one appends the id to the node URI path and applies
        // no selection. It returns the name and is_root columns for whatever node sits at that
        // path.
        return createCursor(contentQueryFactory.getQueryForTagName(tagId));
    }

    /**
     * Builds a {@link Cursor} for a photos inside a single Album/Tag.
     * @return a {@link Cursor} for a photos inside a single Album/Tag.
     */
    public final Cursor buildCursorForMediaItemsFromTag(final String tagId, final SortOrder sortOrder,
                                                        final FilterManager.FilterOptions filterOptions) {
        // Queries the children URI of the given tag, with the same favorites rule as the all-media
        // query.
        return createCursor(contentQueryFactory.getQueryForMediaItemsFromTag(tagId, sortOrder, filterOptions));
    }

    /**
     * Builds a {@link Cursor} for NodeIds of photos inside a single Album/Tag.
     * @return a {@link Cursor} for NodeIds of photos inside a single Album/Tag.
     */
    public final Cursor buildCursorForNodeIdsFromTag(final String tagId, final SortOrder sortOrder) {
        // Node ids only, for available image or video files under the tag.
        return createCursor(contentQueryFactory.getQueryForNodeIdsFromTag(tagId, sortOrder));
    }

    /**
     * Builds a {@link Cursor} for NodeIds of videos inside a single Album/Tag.
     * @return a {@link Cursor} for NodeIds of videos inside a single Album/Tag.
     */
    public final Cursor buildCursorForVideoNodeIdsFromTag(final String tagId, final SortOrder sortOrder) {
        // Node ids only, for available video files under the tag.
        return createCursor(contentQueryFactory.getQueryForVideoNodeIdsFromTag(tagId, sortOrder));
    }

    /**
     * Builds a {@link Cursor} for a single photo from an Album/Tag. This serves as the Tag's representative photo.
     * @return a {@link Cursor} for a single photo from an Album/Tag. This serves as the Tag's representative photo.
     */
    public final Cursor buildCursorForCoverPhoto(final String nodeId) {
        // The parameter is passed on as the tag id whose children are queried. The query sets no
        // limit and no sort order, so every available child comes back in the order the provider
        // chooses.
        return createCursor(contentQueryFactory.getQueryForCoverPhoto(nodeId));
    }

    /**
     * Every builder above funnels into this method.
     */
    private Cursor createCursor(final ContentQueryFactory.Query query) {
        Cursor cursor;
        try {
            // A null URL means the query factory has no account: its URIs are null before
            // registration and after deregistration. No provider call is attempted, and null is
            // returned.
            if(query.url == null) {
                GLogger.e(TAG, "Querying but account not registered");
                cursor = null;
            }
            else{
                // Uses the client the query factory currently holds. The caller owns the returned
                // cursor and must close it.
                cursor = contentQueryFactory.getContentProviderClient().query(query.url, query.projection,
                        query.selection, query.selectionArgs, query.sortOrder);
            }
        } catch (RemoteException e) {
            // A RemoteException from the provider is logged and turned into null, the same result
            // as the unregistered case, so callers cannot tell the two apart.
            GLogger.ex(TAG, "Error while querying content provider client", e);
            cursor = null;
        }
        return cursor;
    }
}
