/*
 * Keeps each album tag's set of shared group ids in step with the server and with the local sync
 * store. fetchAllFromCDSAndPersist starts a one-off background thread that pages through album
 * nodes from GroupsDAO and writes each node's group permissions onto its tag. fetchAllAndPersist
 * instead reads the whole node-groups table of the sync content provider for the active account
 * and rewrites the group ids of the known album tags. fetchForAlbum reads the group ids of a
 * single node, and all three stop early when no account is active.
 */
package com.amazon.gallery.thor.app.groups.sqlite;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.utils.IdUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortClause;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.albums.AlbumRetriever;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.mixtape.provider.CloudNodesContract;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlbumGroupRetriever {

    public static final String TAG = AlbumGroupRetriever.class.getName();

    public final Context context;

    public final AuthenticationManager authenticationManager;

    public final TagDao tagDao;

    public final GroupsDAO groupsDAO;

    public final AccountStateManager accountStateManager;

    /**
     * Columns requested from the node-groups URI; the readers below look up node_id and group_id
     * by name.
     */
    public static final String[] PROJECTION = new String[]{
            "_id",
            "event_id",
            "node_id",
            "group_id"};

    public AlbumGroupRetriever(Context context,
                               AuthenticationManager authenticationManager,
                               TagDao tagDao,
                               GroupsDAO groupsDAO,
                               AccountStateManager accountStateManager) {
        this.context = context;
        this.authenticationManager = authenticationManager;
        this.tagDao = tagDao;
        this.groupsDAO = groupsDAO;
        this.accountStateManager = accountStateManager;
    }

    /**
     * Runs the backfill only for an active account whose GROUPS feature is enabled. The task goes
     * to a new single-thread executor that is shut down right after submit, so the queued task
     * still runs but the thread ends afterwards and the caller returns at once.
     */
    public void fetchAllFromCDSAndPersist() {
        if (authenticationManager.hasActiveAccount()
                && accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(() -> {
                GLogger.i(TAG, "Backfilling album group relations...");
                persistAlbumGroupRelationFromCDS(0);
            });
            executor.shutdown();
        }
    }

    /**
     * Reads one page of album nodes from offset. For each node that has group permissions, it
     * replaces the tag's group ids with the set of permission group ids, so a group listed twice
     * is stored once; nodes with null or empty permissions are left alone. A service or interrupt
     * failure is logged and ends paging there, and earlier pages stay written.
     */
    public final void persistAlbumGroupRelationFromCDS(int offset) {
        try {
            ListNodesExtendedResponse listNodesExtendedResponse =  groupsDAO.getAlbumNodes(offset);

            for (NodeExtended node : listNodesExtendedResponse.getData()) {
                if (node.getGroupPermissions() != null && !node.getGroupPermissions().isEmpty()) {
                    Tag tag = tagDao.getTagByNodeId(node.getId());
                    Set<String> groupIds = new HashSet<>();
                    for (GroupPermission permission : node.getGroupPermissions()) {
                        groupIds.add(permission.getGroupId());
                    }
                    tagDao.updateTagGroupIds(groupIds, tag, false);
                }
            }
            // Fetch the next page while more album nodes remain
            if(!listNodesExtendedResponse.getData().isEmpty()
                    && listNodesExtendedResponse.getData().size() + offset < listNodesExtendedResponse.getCount()){
                // Moves the offset on by the page size. For example, offset 0 with 50 nodes
                // returned and a count of 120 leads to calls at 50 and 100, which stop once 100 +
                // 20 reaches 120. An empty page also stops the recursion, so it cannot repeat the
                // same offset.
                persistAlbumGroupRelationFromCDS(offset + listNodesExtendedResponse.getData().size());
            }
        }
        catch (CloudDriveException | InterruptedException e) {
            GLogger.ex(TAG, "Error performing listNodes call to fetch group permissions from CDS", e);
        }
    }

    /**
     * Returns the distinct group ids held for one node. It returns null when no account is active
     * or the query throws a RemoteException, and an empty set when no rows or no cursor come back.
     */
    public Set<String> fetchForAlbum(String nodeId) {
        if (!authenticationManager.hasActiveAccount()) {
            return null;
        }

        final Uri uri = CloudNodesContract.NodeGroups.getContentUri(
                context.getResources().getString(R.string.mixtape_sync_authority),
                authenticationManager.getAccountId());
        ContentProviderClient cpc = context.getContentResolver().acquireContentProviderClient(uri);
        Set<String> groupIds = new HashSet<>();
        Cursor cursor = null;
        try {
            // Matches this node's rows whose event_id appears among the node's own cloud_nodes
            // rows, which is why nodeId is bound to both placeholders.
            String selection = "node_id = ?" +
                    " AND event_id IN (" +
                    "SELECT event_id" +
                    " FROM cloud_nodes" +
                    " WHERE node_id= ?)";
            String[] selectionArgs = {nodeId, nodeId};
            String orderBy = new SortOrder("_id", SortOrder.Order.ASC).getOrderByString();
            cursor = cpc.query(uri, PROJECTION, selection, selectionArgs, orderBy);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    groupIds.add(cursor.getString(cursor.getColumnIndex("group_id")));
                }
            }
        } catch (RemoteException ex) {
            GLogger.ex(TAG, "Error while querying content provider client", ex);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the client is released on success and also after the early null
            // return in the catch.
            cpc.release();
        }

        return groupIds;
    }

    /**
     * Rebuilds the group ids of every existing visual collection tag from the full node-groups
     * table. It returns before any query when there is no account or no album.
     */
    public void fetchAllAndPersist() {
        if (!authenticationManager.hasActiveAccount()) {
            return;
        }

        List<Tag> existingAlbums = AlbumRetriever.getExistingVisualCollections(context, tagDao);
        if (existingAlbums == null || existingAlbums.isEmpty()) {
            return;
        }

        // Keys each album by the node id derived from the two halves of its object id. Each entry
        // starts with an empty set, so an album with no matching rows has its group ids cleared,
        // provided the table returned at least one row.
        Map<String, Pair<Tag, Set<String>>> tagsByNodeId = new HashMap<>(existingAlbums.size());
        for (Tag tag : existingAlbums) {
            ObjectID objectID = tag.getObjectId();
            tagsByNodeId.put(IdUtils.objectIdToNodeId(objectID.getMostSignificantBits(),
                    objectID.getLeastSignificantBits()), new Pair<>(tag, new HashSet<>()));
        }

        final Uri uri = CloudNodesContract.NodeGroups.getContentUri(
                context.getResources().getString(R.string.mixtape_sync_authority),
                authenticationManager.getAccountId());
        ContentProviderClient cpc = context.getContentResolver().acquireContentProviderClient(uri);
        Cursor cursor = null;
        try {
            String orderBy = new SortOrder(
                    new SortClause("event_id", SortOrder.Order.DESC),
                    new SortClause("_id", SortOrder.Order.ASC))
                    .getOrderByString();
            cursor = cpc.query(uri, PROJECTION, null, null, orderBy);
            // With a null or empty cursor nothing below runs: tags keep their current group ids
            // and no change is announced.
            if (cursor != null && cursor.moveToFirst()) {
                int nodeIdIndex = cursor.getColumnIndex("node_id");
                int groupIdIndex = cursor.getColumnIndex("group_id");
                while (!cursor.isAfterLast()) {
                    String nodeId = cursor.getString(nodeIdIndex);
                    // Rows for nodes that are not local albums are skipped.
                    Pair<Tag, Set<String>> existingTagWithGroupIds = tagsByNodeId.get(nodeId);
                    if (existingTagWithGroupIds != null) {
                        String groupId = cursor.getString(groupIdIndex);
                        existingTagWithGroupIds.second.add(groupId);
                    }
                    cursor.moveToNext();
                }

                // Update groupIds for each album tag
                for (Pair<Tag, Set<String>> tagWithGroupIds : tagsByNodeId.values()) {
                    if (tagWithGroupIds.first != null) {
                        // Sets the group ids on the Tag objects from the album list as well as
                        // writing them to storage.
                        tagWithGroupIds.first.setGroupIds(tagWithGroupIds.second);
                        tagDao.updateTagGroupIds(tagWithGroupIds.second, tagWithGroupIds.first, false);
                    }
                }
                // Notifies observers of the internal tag URI once for the whole batch.
                if (!tagsByNodeId.isEmpty()) {
                    context.getContentResolver().notifyChange(GalleryInternalContentProvider.Tag.CONTENT_URI, null);
                }
            }
        } catch (RemoteException ex) {
            GLogger.ex(TAG, "Error while querying content provider client", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            cpc.release();
        }
    }
}
