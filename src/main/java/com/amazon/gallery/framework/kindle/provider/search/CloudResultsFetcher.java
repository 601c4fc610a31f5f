/*
 * Keeps an ordered cache of result pages for one cloud query and extends it by asking the
 * subclass's getPage for 50 results at a time until the page after a target offset is cached.
 * cachedPages is the only state, shared by fetching, reading, attribute updates and deletes.
 * Updates and deletes never refetch: they copy each cached cursor row by row into a new
 * MatrixCursor and have the subclass wrap it through createUpdatedPage. The static helpers turn
 * cloud nodes into MediaItem objects, or into rows in the ALL_PROJECTION column order, which is
 * the same layout the update code copies.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.text.TextUtils;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.extended.model.GroupsData;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.clouddrive.model.ContentProperties;
import com.amazon.clouddrive.model.ImageProperties;
import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.VideoProperties;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.store.LenticularHelper;
import com.amazon.gallery.framework.data.store.RewindHelper;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.comment.ReactionClickHelper;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.mixtape.utils.ISO8601;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Cloud results fetcher provides simple interface to retrieve pages of results of any type T from cloud.
 * It performs paging checks and provides mechanism to cache pages of nodes that have been requested
 * from get nodes response, provides updates to existing pages.
 *
 * @param <T> Type of page to be fetched by the results fetcher.
 */
public abstract class CloudResultsFetcher<T extends SearchResultsPage> {

    /**
     * Log tag, used when a node's created date cannot be parsed.
     */
    public static final String TAG = CloudResultsFetcher.class.getName();

    /**
     * LinkedList to cache previous and next pages, that have been requested.
     */
    public final LinkedList <T> cachedPages = new LinkedList<T>();

    /**
     * Retrieve pages from cloud, until the cached pages cover the page following the target offset.
     *
     * @param targetOffset offset of the page related to query, works with next page or previous page query operations
     * @return true if the first page holds any results
     */
    public boolean getAndCachePages(int targetOffset) throws InterruptedException, CloudDriveException {

        // A negative offset fetches nothing, returns false and leaves the cache as it was.
        if (targetOffset < 0) {
            return false;
        }

        // The first call, and the first call after clearCache, always fetches offset 0, so every
        // later page is reached by stepping from it.
        if (cachedPages.isEmpty()) {
            cachedPages.add(getPage(0, 50));
        }

        // A missing or empty first page means the query has no results, so no more pages are
        // requested. That first page stays in the cache.
        if (cachedPages.getFirst().cursor == null || cachedPages.getFirst().cursor.getCount() <= 0) {
            return false;
        }

        // Fetches until the last cached page starts at or past targetOffset + 50. Example: cached
        // offsets 0 and 50 with targetOffset 100: 50 < 150 fetches 100, 100 < 150 fetches 150,
        // then 150 stops the loop, giving pages 0, 50, 100 and 150.
        while (cachedPages.getLast().offset < (targetOffset + 50)) {
            // The next start is the last page's own offset plus 50, so each cached page is taken
            // to span 50 positions.
            int startIdx = cachedPages.getLast().offset + 50;
            T page = getPage(startIdx, 50);
            // A missing or empty page is read as the end of the results and ends the loop; without
            // the break the same offset would be requested again forever.
            if (page.cursor != null && page.cursor.getCount() > 0) {
                cachedPages.add(page);
            } else {
                break;
            }
        }

        // True whenever the first page has rows, even if no new page was added on this call.
        return true;
    }

    /**
     * Get current pages of search results
     *
     * @return array of the currently cached pages of search results
     */
    public T[] getCurrentPages() {
        // The subclass creates the typed array because a generic T[] cannot be created directly;
        // toArray fills it in cache order.
        T pages[] = instantiatePageArray(cachedPages.size());
        cachedPages.toArray(pages);
        return pages;
    }

    /**
     * Clears the cached results
     */
    public void clearCache() {
        // After this, the next getAndCachePages starts again from offset 0.
        cachedPages.clear();
    }

    /**
     * Convert mixtape nodes into media item cursor
     * @param context the context
     * @param nodes the list of mixtape nodes
     * @param familyMembersCache the family members cache
     * @param sortType media item sort type
     * @return media item cursor
     */
    public static MatrixCursor convertCloudNodesToMediaItemCursor(Context context, List<NodeExtended> nodes, FamilyMembersCache familyMembersCache, MediaItemSortType sortType, String groupId, GroupsData groupData) {
        // Each row must list its values in exactly the ALL_PROJECTION column order, because addRow
        // matches values to columns by position.
        MatrixCursor mediaItemList = new MatrixCursor(SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION);
        for (final NodeExtended node : nodes) {
            MediaItem mediaItem = convertMixtapeNodeToMediaItem(node, familyMembersCache, sortType, groupId, groupData);
            // Nodes that are not photo or video files convert to null and get no row, so the
            // cursor can have fewer rows than nodes.
            if (mediaItem == null) {
                continue;
            }

            // Either ID may be null; its two columns then hold 0.
            final ObjectID uploadedId = mediaItem.getUploadedObjectId();
            final ObjectID parentId = mediaItem.getParentObjectID();

            // Each ObjectID takes two long columns, least then most significant bits. Booleans are
            // stored as 1 or 0, duration is filled only for videos and is 0 otherwise, and the
            // fixed -1, null and 0 entries fill columns this conversion has no data for.
            Object [] rowData = {
                    -1,
                    mediaItem.getType().ordinal(),
                    mediaItem.getObjectId().getLeastSignificantBits(),
                    mediaItem.getObjectId().getMostSignificantBits(),
                    mediaItem.getNodeId(),
                    mediaItem.getWidth(),
                    mediaItem.getHeight(),
                    mediaItem.getName(),
                    mediaItem.getAssetHash(),
                    mediaItem.getCaption(),
                    mediaItem.getLocalPath(),
                    mediaItem.getDateCreatedMs(),
                    mediaItem.getDateCreatedUTCMs(),
                    mediaItem.getDateModifiedMs(),
                    mediaItem.getDateAddedMs(),
                    null,
                    null,
                    mediaItem.getType() == MediaType.VIDEO ? ((Video)mediaItem).getDuration() : 0L,
                    uploadedId != null ? uploadedId.getLeastSignificantBits() : 0L,
                    uploadedId != null ? uploadedId.getMostSignificantBits() : 0L,
                    mediaItem.getOrientation(),
                    parentId != null ? parentId.getLeastSignificantBits() : 0L,
                    parentId != null ? parentId.getMostSignificantBits() : 0L,
                    mediaItem.getGroupType().value,
                    mediaItem.getSyncState().value,
                    0,
                    mediaItem.getTimestampMs(),
                    mediaItem.getMIMEType(),
                    mediaItem.getEventId(),
                    mediaItem.getFullMd5(),
                    mediaItem.getSize(),
                    mediaItem.isHidden() ? 1 : 0,
                    mediaItem.isFavorite() ? 1 : 0,
                    mediaItem.getSize(),
                    mediaItem.getFamilyArchiveOwner(),
                    mediaItem.getVisualDigest(),
                    mediaItem.getOwnerId(),
                    mediaItem.isInSharedAlbum() ? 1 : 0,
                    mediaItem.getReactionSummary() != null ? mediaItem.getReactionSummary().getCallerReaction() : null,
                    ReactionClickHelper.getQuickReactionsCount(mediaItem.getReactionSummary()),
                    mediaItem.getSharedById(),
                    -1
            };

            mediaItemList.addRow(rowData);
        }

        return mediaItemList;
    }

    /**
     * Same conversion as the cursor method, but it keeps the MediaItem objects and passes no group
     * data, so no reaction summary is attached.
     */
    public static List<MediaItem> convertMixtapeNodesToMediaItemList(List<NodeExtended> nodes, FamilyMembersCache familyMembersCache,
            MediaItemSortType sortType, String groupId) {
        List<MediaItem> results = new ArrayList<>(nodes.size());
        for (NodeExtended node : nodes) {
            MediaItem mediaItem = convertMixtapeNodeToMediaItem(node, familyMembersCache, sortType, groupId, null);
            if (mediaItem == null) {
                continue;
            }
            results.add(mediaItem);
        }
        return results;
    }

    /**
     * Returns null unless the node is a FILE with content properties holding image or video data.
     * Otherwise it builds a new item from the node's fields, dates, size, dimensions, family owner
     * and group data.
     */
    public static MediaItem convertMixtapeNodeToMediaItem(NodeExtended node, FamilyMembersCache familyMembersCache, MediaItemSortType sortType,
            String groupId, GroupsData groupData) {

        if (!"FILE".equals(node.getKind())) {
            return null;
        }

        ContentProperties contentProperties = node.getContentProperties();
        if (contentProperties == null) {
            return null;
        }

        ImageProperties imageProperties = contentProperties.getImage();
        VideoProperties videoProperties = contentProperties.getVideo();

        if (imageProperties == null && videoProperties == null) {
            return null;
        }

        // When a node has both image and video properties, it is treated as a video.
        boolean isVideo = (videoProperties != null);

        MediaType type = (isVideo) ? MediaType.VIDEO : MediaType.PHOTO;

        ObjectID objectId = CDSUtil.getObjectId(node.getId());

        // A null name becomes an empty string before the lenticular and rewind name checks.
        String nodeName = StringUtils.defaultString(node.getName());

        GroupType groupType = GroupType.NONE;
        // The lenticular check comes first, so a name that matches both gets LENTICULAR.
        if (LenticularHelper.isLenticular(nodeName)) {
            groupType = GroupType.LENTICULAR;
        } else if (RewindHelper.getInstance().isRewindPhoto(nodeName)) {
            groupType = GroupType.REWIND;
        }

        // The DAO picks the item class from type and group type; the cast to Video further down
        // relies on VIDEO items being Video instances.
        MediaItem mediaItem = PhotosApplication.getAppComponent().getMediaItemDao().create(type, groupType);
        mediaItem.setTags(new HashSet<>());
        mediaItem.setEventId(0L);
        mediaItem.setProperties(Collections.emptySet());
        mediaItem.setMetadata(new HashMap<>());
        mediaItem.setObjectId(objectId);
        mediaItem.setNodeId(node.getId());
        mediaItem.setName(nodeName);
        mediaItem.setMIMEType(contentProperties.getContentType());

        Settings settings = node.getSettings();
        // Hidden and favorite are set only when the settings object and the flag are both present;
        // otherwise the item keeps the values it was created with.
        if(settings != null) {
            if(settings.isHidden() != null) {
                mediaItem.setHidden(settings.isHidden());
            }

            if(settings.isFavorite() != null) {
                mediaItem.setFavorite(settings.isFavorite());
            }
        }

        // The content version is narrowed to an int and becomes 0 when absent.
        mediaItem.setAssetHash(contentProperties.getVersion() != null ? contentProperties.getVersion().intValue() : 0);

        // The same UTC value fills both created-date fields.
        long createdUTCmillis = DateUtils.getDateCreatedUTCMsFromNode(node);
        mediaItem.setDateCreatedMs(createdUTCmillis);
        mediaItem.setDateCreatedUTCMs(createdUTCmillis);

        String nodeDateAdded = node.getCreatedDate();
        long dateAdded = 0;
        // dateAdded stays 0 when the created date is missing or the parser returns a negative
        // value.
        if (nodeDateAdded != null) {
            final long parsedDateAdded = ISO8601.getUnixTimestampFromString(nodeDateAdded);
            if (parsedDateAdded < 0) {
                GLogger.e(TAG, "Failed to parse date added " + nodeDateAdded);
            } else {
                dateAdded = parsedDateAdded;
            }
        }

        // A null sort type is handled as DATE_ADDED_DESC, so the date gets the time-zone shift
        // below.
        if (sortType == null) {
            sortType = MediaItemSortType.DATE_ADDED_DESC;
        }

        // Date-added sorts shift the parsed date into the current time zone. Collection sorts
        // replace it with the last-modified time of the permission for the given group, or keep
        // the raw value when no group matches. Any other sort type keeps the raw parsed value.
        switch (sortType) {
            case DATE_ADDED_ASC:
            case DATE_ADDED_DESC:
                dateAdded = DateUtils.applyCurrentTimeZone(dateAdded);
                break;
            case DATE_ADDED_TO_COLLECTION_ASC:
            case DATE_ADDED_TO_COLLECTION_DESC:
                // Use the time the node was added to the given group
                if (groupId != null) {
                    List<GroupPermission> groupPermissions = node.getGroupPermissions();
                    for (GroupPermission groupPermission : groupPermissions) {
                        // Only the first permission whose group ID matches is used.
                        if (groupId.equals(groupPermission.getGroupId())) {
                            dateAdded = DateUtils.getCDSUTCMsFromString(groupPermission.getLastModifiedTime());
                            break;
                        }
                    }
                }
        }

        mediaItem.setDateAddedMs(dateAdded);
        mediaItem.setTimestampMs(MediaItemUtil.createTimestamp(mediaItem));
        // The one content size fills both the local size and the cloud size.
        mediaItem.setSize(contentProperties.getSize());
        mediaItem.setCloudSize(contentProperties.getSize());

        // Width comes from the video properties when the item is a video and from the image
        // properties otherwise, and is 0 when missing; height below follows the same rule.
        int w = 0;
        if (isVideo) {
            if (videoProperties.getWidth() != null) {
                w = videoProperties.getWidth();
            }
        }
        else {
            if (imageProperties.getWidth() != null) {
                w = imageProperties.getWidth();
            }
        }
        mediaItem.setWidth(w);

        int h = 0;
        if (isVideo) {
            if (videoProperties.getHeight() != null) {
                h = videoProperties.getHeight();
            }
        }
        else {
            if (imageProperties.getHeight() != null) {
                h = imageProperties.getHeight();
            }
        }
        mediaItem.setHeight(h);

        if (isVideo) {
            Video video = (Video) mediaItem;

            // Duration is in seconds here and may be missing for videos, in which case it stays 0.
            // Example: 12 seconds becomes 12000 ms.
            long duration = 0;
            if (videoProperties.getDuration() != null) {
                duration = videoProperties.getDuration().longValue();
            }
            duration *= 1000; // convert to millis
            video.setDuration(duration);
        }

        // Items built from cloud nodes are always marked SYNCED.
        mediaItem.setSyncState(SyncState.SYNCED);

        mediaItem.setFullMd5(contentProperties.getMd5());
        // Nodes with no family ID get owner -1. Otherwise the node's owner ID is mapped to a local
        // family member ID through the cache.
        if (TextUtils.isEmpty(node.getFamilyId())) {
            mediaItem.setFamilyArchiveOwner(-1);
        } else {
            int ownerId = familyMembersCache.getLocalIdForFamilyMember(node.getOwnerId());
            mediaItem.setFamilyArchiveOwner(ownerId);
        }

        mediaItem.setOwnerId(node.getOwnerId());

        // For a group, the first matching permission decides the shared-album flag (true when its
        // album ID list is non-empty) and, if any are listed, takes the first sharer ID.
        if (groupId != null) {
            List<GroupPermission> groupPermissions = node.getGroupPermissions();
            for (GroupPermission groupPermission : groupPermissions) {
                if (groupId.equals(groupPermission.getGroupId())) {
                    mediaItem.setInSharedAlbum(groupPermission.getAlbumIds() != null && !groupPermission.getAlbumIds().isEmpty());
                    if (!CollectionUtils.isEmpty(groupPermission.getSharedByIds())) {
                        mediaItem.setSharedById(groupPermission.getSharedByIds().get(0));
                    }
                    break;
                }
            }
        }
        // The reaction summary is looked up by owner and node ID in the group's summary map; a
        // missing map or key leaves the item without one.
        String key = constructReactionSummaryKey(node.getOwnerId(), node.getId());
        if (groupData != null && groupData.getReactionSummaries() != null &&
                groupData.getReactionSummaries().getSummaryMap() != null) {
            Map<String, ReactionSummary> map = groupData.getReactionSummaries().getSummaryMap();
            if (map.containsKey(key)) {
                mediaItem.setReactionSummary(map.get(key));
            }
        }

        return mediaItem;
    }

    /**
     * Example: owner "o1" and ID "n2" give "nodes/o1/n2".
     */
    public static String constructReactionSummaryKey(String ownerId, String id) {
        return "nodes/" + ownerId + "/" + id;
    }

    public abstract T[] instantiatePageArray(int size);

    /**
     * Must return the results starting at offset; getAndCachePages treats a null or empty cursor
     * as the end of the results.
     */
    public abstract T getPage(int offset, int count) throws InterruptedException, CloudDriveException;

    /**
     * Wraps a rebuilt cursor with the page's offset and counts; the update and delete methods
     * rebuild every cached page through it.
     */
    public abstract T createUpdatedPage(Cursor updatedCursor, int offset, int pageNodeCount, long totalCount);

    public int updateFamilyArchiveOwnerForResults(Set<String> cloudIds, int ownerId) {
        // Callers pass -1 to clear the owner, the same value convertMixtapeNodeToMediaItem uses
        // for non-family nodes.
        return updateAttributesForResults(cloudIds, "family_archive_owner", ownerId);
    }

    public int updateFavoriteAttributeForResults(Set<String> cloudIds, boolean isFavorite) {
        // The favorite flag is stored as 1 or 0.
        return updateAttributesForResults(cloudIds, "favorite", isFavorite ? 1 : 0);
    }

    /**
     * Rebuilds every cached page, setting attributeToUpdate to value on rows whose node_id is in
     * cloudIds; offsets and counts stay the same. Returns the number of rows changed, so an ID
     * found in two pages counts twice.
     */
    public int updateAttributesForResults(Set<String> cloudIds, String attributeToUpdate, int value) {

        List<T> updatedPages = new ArrayList<T>(cachedPages.size());

        int count = 0;
        int idColIdx = -1;
        for (T page : cachedPages) {

            Cursor pageCursor = page.cursor;
            // The node_id column index is read once, from the first page, and reused for all
            // pages.
            if (idColIdx < 0) {
                idColIdx = pageCursor.getColumnIndex("node_id");
            }

            MatrixCursor updatedCursor = new MatrixCursor(SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION);
            // Rewinds before the scan; on an empty cursor isAfterLast is already true, so the page
            // is rebuilt with no rows.
            pageCursor.moveToFirst();
            while (!pageCursor.isAfterLast()) {

                String cloudId = pageCursor.getString(idColIdx);

                ContentValues rowValues = new ContentValues();
                // The whole row is copied so that unchanged columns carry over to the new cursor.
                DatabaseUtils.cursorRowToContentValues(pageCursor, rowValues);

                if (cloudIds.contains(cloudId)) {
                    rowValues.put(attributeToUpdate, value);
                    count++;
                }

                addMediaItemContentValuesToCursor(updatedCursor, rowValues);

                pageCursor.moveToNext();
            }

            updatedPages.add(createUpdatedPage(updatedCursor, page.offset, page.pageNodeCount, page.totalNodeCount));
        }

        // The old pages are replaced only after the loop, so the list is not changed while it is
        // being iterated.
        if (!updatedPages.isEmpty()) {
            cachedPages.clear();
            cachedPages.addAll(updatedPages);
        }

        return count;
    }


    /**
     * Drops rows whose node_id is in cloudIds and rebuilds each page with its node count reduced
     * and its offset moved back. The new total is the first page's total minus the size of
     * cloudIds, whether or not each ID was found. Returns how many rows were removed.
     */
    public int deleteResults(Set<String> cloudIds) {
        List<T> updatedPages = new ArrayList<T>(cachedPages.size());

        int count = 0;
        int idColIdx = -1;
        long newTotalCount = -1;
        int currentOffset = 0;

        for (T page : cachedPages) {

            Cursor pageCursor = page.cursor;
            if (idColIdx < 0) {
                idColIdx = pageCursor.getColumnIndex("node_id");
            }

            if (newTotalCount < 0) {
                // Set once, from the first page, and shared by all rebuilt pages.
                newTotalCount = page.totalNodeCount - cloudIds.size();
            }

            MatrixCursor updatedCursor = new MatrixCursor(SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION);
            pageCursor.moveToFirst();

            int removedCount = 0;
            while (!pageCursor.isAfterLast()) {

                String cloudId = pageCursor.getString(idColIdx);

                if (!cloudIds.contains(cloudId)) {

                    ContentValues rowValues = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(pageCursor, rowValues);
                    addMediaItemContentValuesToCursor(updatedCursor, rowValues);
                } else {
                    count++;
                    removedCount++;
                }

                pageCursor.moveToNext();
            }

            // Example: two pages of 50 with 2 rows removed from the first become page 0 with 48
            // nodes and page 48 with 50 nodes.
            int newPageCount = page.pageNodeCount - removedCount;
            updatedPages.add(createUpdatedPage(updatedCursor, currentOffset, newPageCount, newTotalCount));
            currentOffset += newPageCount;
        }

        if (!updatedPages.isEmpty()) {
            cachedPages.clear();
            cachedPages.addAll(updatedPages);
        }

        return count;
    }

    /**
     * Values go in ALL_PROJECTION order; a column that values lacks gets null, because
     * ContentValues.get returns null for missing keys.
     */
    public static void addMediaItemContentValuesToCursor(MatrixCursor updatedCursor, ContentValues values) {
        MatrixCursor.RowBuilder rowBuilder = updatedCursor.newRow();
        for (String col : SearchProviderContract.MediaItemSearchResults.ALL_PROJECTION) {
            rowBuilder.add(values.get(col));
        }
    }

}
