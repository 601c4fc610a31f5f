/*
 * Turns cloud nodes and family data into content provider operations against the per-account URIs
 * of the cloud nodes contract, and sends each call's operations through one applyBatch. A node
 * whose status is PURGED adds a delete by node_id on four tables. Any other node adds an insert of
 * its flattened columns, plus delete-then-insert runs for the parents, labels and group
 * permissions it carries. The family method replaces the family id and member rows wholesale.
 * Batch failures surface as MetadataSyncException, and the family-node path also checks for
 * interruption between owners.
 */
package com.amazon.mixtape.service;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.ContentProperties;
import com.amazon.mixtape.account.MetadataStore;
import com.amazon.mixtape.provider.CloudNodesContract;
import com.amazon.mixtape.sync.MetadataSyncException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes cloud nodes and the family of an account into the cloud nodes provider: one row per node in
 * cloud_nodes, and its parents, labels and groups in their tables. A purged node is removed. All rows of
 * one call are written in one batch.
 */
public class CloudMetadataStore implements MetadataStore {

    /**
     * Used with a one-element argument array holding the node id, so each child-table delete
     * touches only that node's rows.
     */
    private static final String NODE_SELECTION = "node_id = ?";

    private final Context context;
    private final String authority;
    private final String accountId;

    public CloudMetadataStore(Context context, String cloudNodeProviderAuthority, String accountId) {
        // Keeps the application context, so the store does not hold on to a shorter-lived context
        // it was built with.
        this.context = context.getApplicationContext();
        this.authority = cloudNodeProviderAuthority;
        this.accountId = accountId;
    }

    @Override
    public void saveNodes(List<NodeExtended> nodes) throws MetadataSyncException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (NodeExtended node : nodes) {
            // Always passes true, so parents given on a node replace its stored parents.
            addNodeOperations(operations, node, true);
        }
        apply(operations);
    }

    @Override
    public void saveFamilyNodes(Map<String, List<NodeExtended>> nodesByOwner) throws MetadataSyncException {
        try {
            // Updates parents. An interrupt is put back as the thread's interrupt flag before
            // being wrapped, so callers further up still see it.
            saveFamilyNodes(nodesByOwner, true);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MetadataSyncException("Interrupted while saving nodes", e);
        }
    }

    @Override
    public void saveFamilyNodes(Map<String, List<NodeExtended>> nodesByOwner, boolean updateMediaParents)
            throws MetadataSyncException, InterruptedException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Map.Entry<String, List<NodeExtended>> entry : nodesByOwner.entrySet()) {
            // Thread.interrupted clears the flag as it checks. Because apply runs only after the
            // loop, an interrupt here drops all of this call's operations and writes nothing.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            for (NodeExtended node : entry.getValue()) {
                if (node.getOwnerId() == null) {
                    // The map key fills in the owner only for nodes that lack one; a node that
                    // already names an owner keeps it.
                    node.setOwnerId(entry.getKey());
                }
                addNodeOperations(operations, node, updateMediaParents);
            }
        }
        apply(operations);
    }

    @Override
    public void saveFamily(String familyId, String callerId, List<CustomerInfo> members,
                           List<CustomerInfo> removedMembers) throws MetadataSyncException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri familyIds = CloudNodesContract.FamilyIds.getContentUri(authority, accountId);
        Uri familyMembers = CloudNodesContract.FamilyMembers.getContentUri(authority, accountId);
        // All family id rows are deleted first, and the batch holds the operations in list order.
        // A null familyId therefore leaves the table empty, and a present one leaves the single
        // inserted row.
        operations.add(ContentProviderOperation.newDelete(familyIds).build());
        if (familyId != null) {
            operations.add(ContentProviderOperation.newInsert(familyIds)
                    .withValue("family_id", familyId)
                    .withValue("caller_id", callerId)
                    .build());
        }
        // Members are replaced the same way. Current members go in with removed 0 and removed
        // members with removed 1, both in the same table.
        operations.add(ContentProviderOperation.newDelete(familyMembers).build());
        addMembers(operations, familyMembers, members, false);
        addMembers(operations, familyMembers, removedMembers, true);
        apply(operations);
    }

    private static void addMembers(ArrayList<ContentProviderOperation> operations, Uri uri,
                                   List<CustomerInfo> members, boolean removed) {
        // A null list adds nothing, the same as an empty one.
        if (members == null) {
            return;
        }
        for (CustomerInfo member : members) {
            operations.add(ContentProviderOperation.newInsert(uri)
                    .withValue("customer_id", member.getCustomerId())
                    .withValue("name", member.getName())
                    .withValue("role", member.getRole())
                    .withValue("avatar_node_id", member.getAvatarNodeId())
                    .withValue("avatar_temp_link", member.getAvatarTempLink())
                    .withValue("removed", removed ? 1 : 0)
                    .build());
        }
    }

    private void addNodeOperations(ArrayList<ContentProviderOperation> operations, NodeExtended node,
                                   boolean updateParents) {
        final String nodeId = node.getId();
        // A node without an id cannot be keyed, so it adds no operations.
        if (nodeId == null) {
            return;
        }
        final String[] args = {nodeId};
        Uri nodes = CloudNodesContract.Nodes.getContentUri(authority, accountId);
        Uri parents = CloudNodesContract.NodeParents.getContentUri(authority, accountId);
        Uri labels = CloudNodesContract.NodeLabels.getContentUri(authority, accountId);
        Uri groups = CloudNodesContract.NodeGroups.getContentUri(authority, accountId);

        // A purged node is removed from the nodes table and the three child tables, and none of
        // its other fields are written.
        if ("PURGED".equals(node.getStatus())) {
            operations.add(ContentProviderOperation.newDelete(nodes).withSelection(NODE_SELECTION, args).build());
            operations.add(ContentProviderOperation.newDelete(parents).withSelection(NODE_SELECTION, args).build());
            operations.add(ContentProviderOperation.newDelete(labels).withSelection(NODE_SELECTION, args).build());
            operations.add(ContentProviderOperation.newDelete(groups).withSelection(NODE_SELECTION, args).build());
            return;
        }

        operations.add(ContentProviderOperation.newInsert(nodes).withValues(toValues(node)).build());

        // A null list leaves the stored parent rows untouched, while a non-null one, even if
        // empty, deletes them first. Parents [] clear a node's parents, and [p1, p2] leave exactly
        // two rows. With updateParents false, parents are not touched.
        if (updateParents && node.getParents() != null) {
            operations.add(ContentProviderOperation.newDelete(parents).withSelection(NODE_SELECTION, args).build());
            for (String parentId : node.getParents()) {
                operations.add(ContentProviderOperation.newInsert(parents)
                        .withValue("node_id", nodeId)
                        .withValue("parent_id", parentId)
                        .build());
            }
        }
        // Labels follow the same rule: null keeps the stored rows and a list replaces them, with
        // no flag to turn it off.
        if (node.getLabels() != null) {
            operations.add(ContentProviderOperation.newDelete(labels).withSelection(NODE_SELECTION, args).build());
            for (String label : node.getLabels()) {
                operations.add(ContentProviderOperation.newInsert(labels)
                        .withValue("node_id", nodeId)
                        .withValue("label", label)
                        .build());
            }
        }
        // Same replace rule as labels; only each permission's group id is stored.
        if (node.getGroupPermissions() != null) {
            operations.add(ContentProviderOperation.newDelete(groups).withSelection(NODE_SELECTION, args).build());
            for (com.amazon.clouddrive.extended.model.GroupPermission permission : node.getGroupPermissions()) {
                operations.add(ContentProviderOperation.newInsert(groups)
                        .withValue("node_id", nodeId)
                        .withValue("group_id", permission.getGroupId())
                        .build());
            }
        }
    }

    /**
     * Flattens a node into the cloud_nodes columns, with booleans stored as 1 or 0. The content
     * columns are put only when content properties exist; otherwise they are absent from the
     * values.
     */
    private static ContentValues toValues(NodeExtended node) {
        ContentValues values = new ContentValues();
        values.put("node_id", node.getId());
        values.put("owner_id", node.getOwnerId());
        values.put("family_id", node.getFamilyId());
        values.put("name", node.getName());
        values.put("kind", node.getKind());
        values.put("status", node.getStatus());
        values.put("is_root", node.isRoot() ? 1 : 0);
        values.put("is_shared", node.isShared() ? 1 : 0);
        values.put("created_date", node.getCreatedDate());
        values.put("modified_date", node.getModifiedDate());
        // A missing settings object or a null favorite or hidden flag counts as 0.
        values.put("favorite", node.getSettings() != null && Boolean.TRUE.equals(node.getSettings().isFavorite()) ? 1 : 0);
        values.put("hidden", node.getSettings() != null && Boolean.TRUE.equals(node.getSettings().isHidden()) ? 1 : 0);
        ContentProperties content = node.getContentProperties();
        String sortDate = node.getCreatedDate();
        if (content != null) {
            String type = content.getContentType();
            values.put("content_type", type);
            values.put("content_size", content.getSize());
            values.put("content_version", content.getVersion());
            values.put("content_md5", content.getMd5());
            values.put("content_date", content.getContentDate());
            // Taken from the MIME prefix: image/jpeg gives is_image 1 and is_video 0, and a null
            // type gives 0 for both.
            values.put("is_image", type != null && type.startsWith("image/") ? 1 : 0);
            values.put("is_video", type != null && type.startsWith("video/") ? 1 : 0);
            if (content.getImage() != null) {
                values.put("image_width", content.getImage().getWidth());
                values.put("image_height", content.getImage().getHeight());
            }
            if (content.getVideo() != null) {
                values.put("video_width", content.getVideo().getWidth());
                values.put("video_height", content.getVideo().getHeight());
                values.put("video_duration", content.getVideo().getDuration());
            }
            if (content.getContentDate() != null) {
                // With created date X and content date Y, content_sort_date is Y. Without content
                // properties or without a content date, it falls back to X.
                sortDate = content.getContentDate();
            }
        }
        values.put("content_sort_date", sortDate);
        return values;
    }

    private void apply(ArrayList<ContentProviderOperation> operations) throws MetadataSyncException {
        // An empty list skips the resolver call, for example when every node lacked an id.
        if (operations.isEmpty()) {
            return;
        }
        try {
            context.getContentResolver().applyBatch(authority, operations);
        } catch (RemoteException | OperationApplicationException | RuntimeException e) {
            throw new MetadataSyncException("Failed to store cloud metadata", e);
        }
    }
}
