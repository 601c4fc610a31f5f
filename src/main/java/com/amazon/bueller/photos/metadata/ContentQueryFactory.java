/*
 * Builds a description of every content provider query the photo screens need, and owns the
 * account-specific URIs and the ContentProviderClient those queries run against. Each getQueryFor
 * method combines one of three URIs (nodes, parents or a tag's children) with a projection, a
 * selection string, optional bound arguments and the ORDER BY text from a SortOrder. It returns a
 * Query holder that ContentCursorFactory or ContentLoaderFactory then executes. prepare derives
 * the URIs and acquires the client from the current account id; it runs at construction and on
 * each account registration. reset releases the client and clears the node, parent and children URIs on
 * deregistration.
 */
package com.amazon.bueller.photos.metadata;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.mixtape.provider.CloudNodesContract;

/**
 * Factory to generate Queries for the content provider
 */
public class ContentQueryFactory implements AccountChangeListener {

    /**
     * Full column set for media rows, used by every query that returns file metadata rather than
     * just ids.
     */
    public static final String[] NODE_PROJECTION = new String[] {
            "is_video",
            "name",
            "node_id",
            "content_type",
            "content_size",
            "content_version",
            "content_sort_date",
            "created_date",
            "image_width",
            "image_height",
            "video_width",
            "video_height",
            "video_duration",
            "favorite"
    };

    /**
     * Columns for folder rows read through the parent URI, including the count and is_root values
     * supplied per folder.
     */
    public static final String[] PARENT_PROJECTION = new String[] {
            "name",
            "node_id",
            "created_date",
            "sort_date",
            "count",
            "is_root"
    };

    /**
     * Single-column projection for id-only queries, which keeps cursors small when only identity
     * and order are needed.
     */
    public static final String[] NODE_ID_PROJECTION = new String[] {
            "node_id",
    };

    /**
     * Pairs node_id with content_version for getQueryForAllNodeIdsAndAssetHash.
     */
    public static final String[] NODE_ID_CONTENT_VERSION_PROJECTION = new String[] {
            "node_id",
            "content_version"
    };

    /*
     * Returns entry with name column
     * which is the name of the node
     * with the node id provided
     */
    public static final String[] NODE_PARENT_NAME_PROJECTION = new String[] {
            "name",
            "is_root"
    };

    /**
     * Holder class for the URL, projections, selection, selection arguments and sort order of a query
     */
    protected final class Query {
        /**
         * Null when no account is registered; both executing factories check this before running
         * anything.
         */
        Uri url;
        String[] projection;
        String selection;
        String[] selectionArgs;
        /**
         * ORDER BY text taken from SortOrder.getOrderByString, or null when the query leaves
         * ordering to the provider.
         */
        String sortOrder;

        /**
         * Fields are package-private and mutable, and the arrays are stored by reference as given.
         */
        Query(final Uri url, final String[] projection, final String selection,
              final String[] selectionArgs, final String sortOrder) {
            this.url = url;
            this.projection = projection;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.sortOrder = sortOrder;
        }
    }

    private final String TAG = ContentQueryFactory.class.getName();
    private Context context;
    private AuthenticationManager authenticationManager;
    /**
     * Base URI for nodes of the current account. It is set by prepare and cleared by reset, and
     * the null-URL checks in the executing factories depend on it.
     */
    private Uri nodeUri;
    /**
     * Folder-listing URI used by the tag queries; null until prepare finds an account and again
     * after reset.
     */
    private Uri parentUri;
    /**
     * Base from which getChildrenUri builds per-tag URIs by appending the tag id.
     */
    private Uri childrenUri;
    /**
     * Client acquired for the node URI's provider and shared by every ContentCursorFactory call;
     * released and nulled by reset.
     */
    private ContentProviderClient contentProviderClient;

    /**
     * prepare runs before this object registers as a listener, so the URIs reflect the account
     * present at construction. Later registrations and deregistrations call prepare and reset.
     */
    public ContentQueryFactory(final Context context, final AuthenticationManager authenticationManager) {
        this.context = context;
        this.authenticationManager = authenticationManager;
        prepare();

        // Registers for account callbacks so the URIs and client follow the current account.
        AccountChangeListeners.add(this, AccountChangeListeners.Priorities.CONTENT_QUERY_FACTORY);
    }

    /**
     * @return a {@link Query} object that checks if we have any photos or videos at all inside
     * the content provider
     */
    public final Query getQueryForHasContent() {
        // The constant projection and the LIMIT 1 at the end of the selection make this an
        // existence test. The base filter (kind FILE, status AVAILABLE, image or video) is the
        // same one the media-list queries use.
        return new Query(nodeUri, new String[]{"1"},
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1) LIMIT 1",
                null, null);
    }

    /**
     * @return a {@link Query} object that checks if we have any favorite photos or videos at all inside
     * the content provider
     */
    public final Query getQueryForHasFavorites() {
        return new Query(nodeUri, new String[]{"1"},
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1) and " +
                        "favorite= 1 LIMIT 1",
                null, null);
    }

    /**
     * @return A {@link Query} object for all the FILE nodes in the content provider.
     */
    public final Query getQueryForAllMediaItems(final SortOrder sortOrder,
                                                final FilterManager.FilterOptions filterOptions) {
        Query query;
        // Only FAVORITES_FILTER adds favorite= 1. NO_FILTER, any other value and null all take the
        // unfiltered branch.
        if(filterOptions == FilterManager.FilterOptions.FAVORITES_FILTER) {
            query = new Query(nodeUri, NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1) and " +
                            "favorite= 1",
                    null, sortOrder.getOrderByString() + "");
        } else {
            query = new Query(nodeUri, NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1)",
                    null, sortOrder.getOrderByString() + "");
        }
        return query;
    }

    /**
     * @return A {@link Query} object for all the FILE nodeIds in the content provider.
     */
    public final Query getQueryForAllMediaNodeIds(final SortOrder sortOrder) {
        // Same selection as the unfiltered media query but with only node_id, so under the same
        // sort order the ids line up with the rows the full query returns.
        return new Query(nodeUri, NODE_ID_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1)",
                null, sortOrder.getOrderByString() + "");
    }

    /**
     * @return A {@link Query} object for nodeIds and asset hashes for all the FILE nodes in the content provider.
     */
    public final Query getQueryForAllNodeIdsAndAssetHash(final SortOrder sortOrder) {
        return new Query(nodeUri, NODE_ID_CONTENT_VERSION_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1)",
                null, sortOrder.getOrderByString() + "");
    }

    /**
     * @return a {@link Query} object for all the video FILE nodes in the content provider.
     */
    public final Query getQueryForAllVideoItems(final SortOrder sortOrder,
                                                final FilterManager.FilterOptions filterOptions) {
        Query query;
        // Video queries test is_video= 1 alone, while media queries accept is_image= 1 or
        // is_video= 1.
        if(filterOptions == FilterManager.FilterOptions.FAVORITES_FILTER) {
            query = new Query(nodeUri, NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "is_video= 1 and favorite= 1",
                    null, sortOrder.getOrderByString());
        } else {
            query = new Query(nodeUri, NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "is_video= 1",
                    null, sortOrder.getOrderByString());
        }
        return query;
    }

    /**
     * @return a {@link Query} object for the nodeIds of all the video FILE nodes in the content provider.
     */
    public final Query getQueryForAllVideoNodeIds(final SortOrder sortOrder) {
        return new Query(nodeUri, NODE_ID_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "is_video= 1",
                null, sortOrder.getOrderByString());
    }

    /**
     * @return a {@link Query} object for all the Tags
     */
    public final Query getQueryForAllTags(final SortOrder sortOrder) {
        // Tags are available FOLDER rows under the parent URI; there is no filter variant.
        return new Query(parentUri, PARENT_PROJECTION,
                "status= 'AVAILABLE' and kind= 'FOLDER'",
                null, sortOrder.getOrderByString());
    }

    /**
     * @param tagId the Tags's Node Id
     * @param sortOrder the sort order of the photos
     * @return a {@link Query} object for photos inside a single Album/Tag
     */
    public final Query getQueryForMediaItemsFromTag(final String tagId, final SortOrder sortOrder,
                                                    final FilterManager.FilterOptions filterOptions) {
        Query query;
        // Same favorites rule as getQueryForAllMediaItems, applied to the children URI of the tag.
        if(filterOptions == FilterManager.FilterOptions.FAVORITES_FILTER) {
            query = new Query(getChildrenUri(tagId), NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1) and " +
                            "favorite= 1",
                    null, sortOrder.getOrderByString());
        } else {
            query = new Query(getChildrenUri(tagId), NODE_PROJECTION,
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1)",
                    null, sortOrder.getOrderByString());
        }
        return query;
    }

    /**
     * @return a {@link Query} object for nodeIds of photos inside a single Album/Tag
     */
    public final Query getQueryForNodeIdsFromTag(final String tagId, final SortOrder sortOrder) {
        // Id-only form of the unfiltered tag media query.
        return new Query(getChildrenUri(tagId), NODE_ID_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1)",
                null, sortOrder.getOrderByString());
    }

    /**
     * @return a {@link Query} object for nodeIds of videos inside a single Album/Tag
     */
    public final Query getQueryForVideoNodeIdsFromTag(final String tagId, final SortOrder sortOrder) {
        // Id-only query for video children of the tag.
        return new Query(getChildrenUri(tagId), NODE_ID_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "is_video= 1",
                null, sortOrder.getOrderByString());
    }

    /**
     * @param dateColumn the date column with which to group the result
     * @param sortOrder the sort order of the photos
     * @return a {@link Query} object for the timeline of all the FILE nodes in the content provider.
     */
    public final Query getQueryForAllTimelineDates(final String dateColumn, final SortOrder sortOrder,
                                                   final FilterManager.FilterOptions filterOptions) {
        // Null dates and "1970-01-01T00:00:00.000Z" are grouped under the label "0000-00".
        String timelineY_M_Format = "case when " + dateColumn + " is null or " + dateColumn +
                " = '1970-01-01T00:00:00.000Z' then '0000-00' else substr(" + dateColumn + ", 0, 8) end label" +
                ", count(*) count";

        // The projection is a single SQL expression that yields two columns, label and count, and
        // the selection ends with group by label, so each row is one year-month bucket. SQLite's
        // substr with a start of 0 returns one character fewer than requested, so substr(date, 0,
        // 8) keeps seven: 2015-06-12T08:00:00.000Z becomes 2015-06. dateColumn is pasted into the
        // SQL as-is, so it must be a column name; the callers pass content_sort_date or
        // created_date.
        Query query;
        if(filterOptions == FilterManager.FilterOptions.FAVORITES_FILTER) {
            // In the favorites branch, favorite= 1 goes before group by label, which must stay at
            // the end of the selection.
            query = new Query(nodeUri, new String[]{timelineY_M_Format},
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1) and " +
                            "favorite= 1 group by label",
                    null, sortOrder.getOrderByString());
        } else {
            query = new Query(nodeUri, new String[]{timelineY_M_Format},
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "(is_image= 1 or is_video= 1) group by " +
                            "label",
                    null, sortOrder.getOrderByString());
        }
        return query;
    }

    /**
     * @param dateColumn the date column with which to group the result
     * @param sortOrder the sort order of the photos
     * @return a {@link Query} object for the timeline of all the video FILE nodes in the content provider.
     */
    public final Query getQueryForVideoTimelineDates(final String dateColumn, final SortOrder sortOrder,
                                                     final FilterManager.FilterOptions filterOptions) {
        // Null dates and "1970-01-01T00:00:00.000Z" are grouped under the label "0000-00".
        String videoTimelineFormat = "case when " + dateColumn + " is null or " + dateColumn +
                " = '1970-01-01T00:00:00.000Z' then '0000-00' else substr(" + dateColumn + ", 0, 8) end label" +
                ", count(*) count";

        // Same bucketing as getQueryForAllTimelineDates, restricted to is_video= 1.
        Query query;
        if(filterOptions == FilterManager.FilterOptions.FAVORITES_FILTER) {
            query = new Query(nodeUri, new String[]{videoTimelineFormat},
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "is_video= 1 and favorite= 1 group by label",
                    null, sortOrder.getOrderByString());
        } else {
            query = new Query(nodeUri, new String[]{videoTimelineFormat},
                    "kind= 'FILE' and status= 'AVAILABLE' and " +
                            "is_video= 1 group by label",
                    null, sortOrder.getOrderByString());
        }
        return query;
    }

    /**
     * @param dateColumn the date column with which to group the result
     * @param sortOrder the sort order of the photos
     * @return a {@link Query} object for the timeline of all the tags.
     */
    public final Query getQueryForAllTagsTimelineDates(final String dateColumn, final SortOrder sortOrder) {
        // Null dates and "1970-01-01T00:00:00.000Z" are grouped under the label "0000-00".
        String tagTimelineFormat = "case when " + dateColumn + " is null or " + dateColumn +
                " = '1970-01-01T00:00:00.000Z' then '0000-00' else substr(" + dateColumn + ", 0, 8) end label" +
                ", count(*) count";

        // Tags are bucketed on the parent URI; the only caller passes sort_date as dateColumn.
        return new Query(parentUri, new String[]{tagTimelineFormat},
                "status= 'AVAILABLE' and kind= 'FOLDER' group by " +
                        "label",
                null, sortOrder.getOrderByString());
    }

    /**
     * @param itemId the photo's Node Id
     * @return a {@link Query} object for a single photo that restricts the cursor to one row corresponding to the given id.
     */
    public final Query getQueryForMediaItem(final String itemId) {
        // itemId is bound through selectionArgs to the ? placeholder. There is no sort order
        // because at most one row can match the id.
        return new Query(nodeUri, NODE_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' and " +
                        "(is_image= 1 or is_video= 1)" +
                        " and node_id = ?",
                new String[]{itemId}, null);
    }

    /**
     * @param id the album's Node Id
     * @return a {@link Query} object that checks if the album has content or not.
     */
    public final Query getQueryForTagHasContent(final String id) {
        // The constant 1 projection with LIMIT 1 makes this an existence test for one available
        // folder.
        return new Query(parentUri, new String[] {"1"},
                "status= 'AVAILABLE' and kind= 'FOLDER'" +
                        " and node_id = ? LIMIT 1",
                new String[]{id}, null);
    }

    /**
     * @param id the album's Node Id
     * @return a {@link Query} object for a single album that restricts the cursor to one row corresponding to the given id.
     */
    public final Query getQueryForTag(final String id) {
        // Full folder columns for the available folder with the given node_id.
        return new Query(parentUri, PARENT_PROJECTION, "status= 'AVAILABLE' and " +
                "kind= 'FOLDER'" + " and node_id = ?",
                new String[]{id}, null);
    }

    /**
     * @param tagId the folder/album's Node Id
     * @return a {@link Query} object for a single folder name that restricts the cursor to one row corresponding to the given id.
     */
    public final Query getQueryForTagName(final String tagId) {
        // Appends the tag id as a path segment of the node URI and uses no selection or arguments,
        // so status and kind are not checked here.
        return new Query(nodeUri == null ? null : nodeUri.buildUpon().appendPath(tagId).build(), NODE_PARENT_NAME_PROJECTION,
                null, null, null);
    }

    /**
     * @param tagId the folder's Node Id
     * @return a {@link Query} object for a single photo inside a folder. This serves as
     * the folder's representative photo.
     */
    public final Query getQueryForCoverPhoto(final String tagId) {
        // No sort order and no limit: every available image or video child of the tag comes back.
        return new Query(getChildrenUri(tagId), NODE_PROJECTION,
                "kind= 'FILE' and status= 'AVAILABLE' " +
                        "and (is_image= 1 or is_video= 1)",
                null, null);
    }

    /**
     * Null before an account is registered, after deregistration, or when the resolver finds no
     * provider for the node URI.
     */
    public final ContentProviderClient getContentProviderClient() {
        return contentProviderClient;
    }

    public final Uri getNodeUri() {
        return nodeUri;
    }

    public final Uri getParentUri() {
        return parentUri;
    }

    /**
     * Builds a new URI on each call by appending id as a path segment to childrenUri, or returns
     * null while childrenUri is unset.
     */
    public final Uri getChildrenUri(final String id) {
        return childrenUri == null ? null : childrenUri.buildUpon().appendPath(id).build();
    }

    /**
     * Always resets first, so a previously acquired client is released before a new one is
     * acquired; repeated calls never hold two clients.
     */
    private void prepare() {
        reset();
        String accountId = authenticationManager.getAccountId();
        if(accountId != null) {
            // The node, parent and children URIs all combine the same authority with the account
            // id, so every query is scoped to one account.
            nodeUri = CloudNodesContract.Nodes.getContentUri("com.amazon.mixtape.bueller.photos.cloud", accountId);
            // The parent and children URIs come from the same CloudNodesContract call, differing
            // only in the table name, cloud_media_parents or cloud_node_children.
            parentUri = CloudNodesContract.getTableContentUri("com.amazon.mixtape.bueller.photos.cloud", accountId,
                    "cloud_media_parents");
            childrenUri = CloudNodesContract.getTableContentUri("com.amazon.mixtape.bueller.photos.cloud", accountId,
                    "cloud_node_children");

            // Acquire a client for the provider behind the node URI
            contentProviderClient =
                    context.getContentResolver().acquireContentProviderClient(nodeUri);
            // Only parentUri is checked. Its absence is logged, but the node URI and client are
            // kept.
            if(parentUri == null) {
                GLogger.e(TAG, "ParentURI is coming back as null");
            }
        } else {
            // Without an account id everything stays as reset left it, so queries built afterwards
            // carry a null URL.
            GLogger.e(TAG, "Account ID is null");
        }
    }

    /**
     * The client is released before the field is nulled. nodeUri, parentUri and childrenUri become
     * null so that the executing factories skip queries.
     */
    private void reset() {
        nodeUri = null;
        parentUri = null;
        childrenUri = null;
        if(contentProviderClient != null) {
            contentProviderClient.release();
            contentProviderClient = null;
        }
    }

    @Override
    public final void onAccountRegistered() {
        // Re-derives the URIs and the client for the newly registered account.
        prepare();
    }

    @Override
    public final void onAccountDeregistered() {
        // Drops the URIs and releases the client; queries built until the next registration have a
        // null URL.
        reset();
    }
}
